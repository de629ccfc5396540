/*
 * Binds InboxEvent items into data-binding rows and passes row taps to an optional listener.
 * setData swaps in a whole new list with a full refresh. addData appends to the current list and
 * reports only the inserted range.
 */
package com.teltavik.manga.page.mine.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.manga.R;
import com.teltavik.manga.databinding.LayoutInboxEventItemBinding;
import com.teltavik.manga.page.mine.bean.InboxEvent;

import java.util.ArrayList;

public class InboxEventAdapter extends RecyclerView.Adapter<InboxEventAdapter.InboxEventHolder> {

    private ArrayList<InboxEvent> mData = new ArrayList<>();
    private OnItemClickListener mListener;

    /**
     * Keeps the caller's list itself, so later addData calls add to that same list. A null list
     * makes getItemCount throw.
     */
    public void setData(ArrayList<InboxEvent> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<InboxEvent> data) {
        mData.addAll(data);
        // The inserted range starts at the old size. For example, adding 5 to 10 items reports an
        // insert at 10 with count 5.
        notifyItemRangeInserted(mData.size() - data.size(), data.size());
    }

    @NonNull
    @Override
    public InboxEventHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InboxEventHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_inbox_event_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull InboxEventHolder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class InboxEventHolder extends RecyclerView.ViewHolder {
        private final LayoutInboxEventItemBinding mBinding;

        public InboxEventHolder(LayoutInboxEventItemBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        public void bind(InboxEvent data) {
            mBinding.setEvent(data);
            // The listener is read when the tap happens, so a listener set after binding still
            // receives clicks.
            mBinding.getRoot().setOnClickListener(v -> {
                if (mListener != null) mListener.onItemClick(data);
            });
            // Applies the binding right away, so a reused row does not briefly show the previous
            // event.
            mBinding.executePendingBindings();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(InboxEvent event);
    }
}
