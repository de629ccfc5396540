/*
 * Generic list adapter that inflates one layout for every row and hands each item to the row's
 * root view, which must implement ItemView. Items live in an internal list that updateList
 * replaces and appendList extends, each followed by a full refresh. A row click is turned into the
 * row's current position and item and passed to the registered listener.
 */
package com.teltavik.manga.base.commonlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器: 列表项布局的根 View 实现 ItemView<T>
 */
public class CommonRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int mItemLayoutRes;
    private final LayoutInflater mInflater;
    private final List<T> mData = new ArrayList<>();
    private OnRecyclerViewItemClickListner<T> mListener;

    public interface OnRecyclerViewItemClickListner<T> {
        void onItemClick(View view, RecyclerView recyclerView, int position, T item);
    }

    public CommonRecyclerViewAdapter(int itemLayoutRes, Context context) {
        mItemLayoutRes = itemLayoutRes;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Walks up the parents until a RecyclerView is found; returns null if the chain ends without
     * one.
     */
    public static RecyclerView getParentRecyclerView(View child) {
        ViewParent parent = child.getParent();
        while (parent != null && !(parent instanceof RecyclerView)) {
            parent = parent.getParent();
        }
        return (RecyclerView) parent;
    }

    public void setOnRecyclerItemClickListner(OnRecyclerViewItemClickListner<T> listener) {
        mListener = listener;
    }

    public void updateList(List<T> list) {
        // Items are copied into the internal list; a null list simply clears the data.
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void appendList(List<T> list) {
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(mItemLayoutRes, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(v -> {
            // The position is read at click time because holders are reused; a row being removed
            // (position -1) or outside the data is ignored.
            int position = holder.getAdapterPosition();
            if (mListener != null && position >= 0 && position < mData.size()) {
                mListener.onItemClick(v, getParentRecyclerView(v), position, mData.get(position));
            }
        });
        return holder;
    }

    /**
     * Throws ClassCastException if the layout's root view does not implement ItemView.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ItemView<T>) holder.itemView).bindData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
