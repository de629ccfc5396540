/*
 * Shows a book's chapters in a RecyclerView, in stored order or reversed, with each row's title,
 * review-state badge and update time. setData replaces the list and setReverse flips the order,
 * and both refresh the whole list. Row taps go to an optional OnItemClickListener with the bound
 * position and chapter.
 */
package com.teltavik.manga.page.author.view;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.utils.TimeUtils;
import com.teltavik.manga.page.author.model.bean.ChapterBean;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 章节列表
 */
public class ChapterListAdapter extends RecyclerView.Adapter<ChapterListHolder> {

    private ArrayList<ChapterBean> mDate = new ArrayList<>();

    private boolean isReverse = false;


    public ChapterListAdapter() {
    }

    /**
     * Null or empty input is ignored, so the previous chapters stay on screen. Otherwise the given
     * list is held by reference, not copied.
     */
    public void setData(ArrayList<ChapterBean> chapterBeans) {
        if (!ObjectUtils.isEmpty(chapterBeans)) {
            this.mDate = chapterBeans;
            notifyDataSetChanged();
        }
    }

    public void setReverse(boolean isReverse) {
        this.isReverse = isReverse;
        notifyDataSetChanged();
    }

    @Override
    public ChapterListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chapter_list_item, parent, false);
        return new ChapterListHolder(view);
    }

    @Override
    public void onBindViewHolder(ChapterListHolder holder, int position) {
        if (ObjectUtils.isEmpty(mDate)) {
            return;
        }
        // Reverse mode counts positions from the end: with 5 chapters, position 0 binds index 4
        // and position 4 binds index 0.
        ChapterBean chapterBean = isReverse ? mDate.get(mDate.size() - 1 - position) : mDate.get(position);
        // States below 4 put the chapter number in front of the title, so index 3 titled Intro
        // reads "3 Intro". Other states show the bare title.
        if (chapterBean.state < 4) {
            holder.mChapterName.setText(String.format(Locale.getDefault(), "%d %s", chapterBean.chapterIndex, chapterBean.title));
        } else {
            holder.mChapterName.setText(chapterBean.title);
        }

        // The badge is visible only for states 1, 2 and 3. State 2 gets the fail background and
        // #FF4747 text, while states 1 and 3 get the under-review background and #FF9008 text.
        holder.mChapterState.setVisibility((
                chapterBean.state == 2 ||
                        chapterBean.state == 1 ||
                        chapterBean.state == 3) ? View.VISIBLE : View.GONE);
        holder.mChapterState.setText(chapterBean.getState());
        holder.mChapterState.setBackgroundResource(chapterBean.state == 2 ? R.drawable.shape_book_state_fail : R.drawable.shape_book_state_under_review);
        holder.mChapterUpdateTime.setText(String.format(Locale.getDefault(), "Update in  %s", TimeUtils.format(chapterBean.createAt, "yyyy.MM.dd HH:mm")));
        holder.mChapterState.setTextColor(Color.parseColor(chapterBean.state == 1 || chapterBean.state == 3 ? "#FF9008" : "#FF4747"));
        holder.mContent.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(position, chapterBean);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDate.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, ChapterBean chapterBean);
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}
