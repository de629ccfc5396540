/*
 * Wraps a CommonRecyclerViewAdapter and, when enabled, adds one row after its items showing a
 * centred "The End" text. Every other position, view type, creation and binding is passed to the
 * inner adapter, so positions below the inner count map one-to-one.
 */
package com.teltavik.manga.base.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.teltavik.manga.base.commonlist.CommonRecyclerViewAdapter;

/**
 * 在列表末尾追加 "到底了" 的尾部视图
 */
public class CommonEndWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept apart from the inner adapter's types; CommonRecyclerViewAdapter does not override
     * getItemViewType, so it reports the default type 0.
     */
    private static final int TYPE_END = Integer.MAX_VALUE;
    private final CommonRecyclerViewAdapter<?> mInnerAdapter;
    private boolean mShowEndView;

    public CommonEndWrapperAdapter(CommonRecyclerViewAdapter<?> innerAdapter) {
        mInnerAdapter = innerAdapter;
    }

    public void showEndView(boolean show) {
        // A full refresh is needed because the item count changes by one.
        mShowEndView = show;
        notifyDataSetChanged();
    }

    private boolean isEndPosition(int position) {
        // With 5 inner items and the flag on, only position 5 is the end row; with the flag off no
        // position matches.
        return mShowEndView && position == mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return isEndPosition(position) ? TYPE_END : mInnerAdapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_END) {
            TextView endView = new TextView(parent.getContext());
            endView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            endView.setGravity(Gravity.CENTER);
            int padding = ConvertUtils.dp2px(16);
            endView.setPadding(padding, padding, padding, padding);
            endView.setText("The End");
            return new RecyclerView.ViewHolder(endView) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The end row gets its fixed text when created, so nothing is bound for it.
        if (!isEndPosition(position)) {
            mInnerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + (mShowEndView ? 1 : 0);
    }
}
