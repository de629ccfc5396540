/*
 * Holds a chapter row's name, state and update-time text views, looked up once per created row,
 * for ChapterListAdapter to fill on each bind.
 */
package com.teltavik.manga.page.author.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.manga.R;

class ChapterListHolder extends RecyclerView.ViewHolder {
    View mContent;
    TextView mChapterName;
    TextView mChapterState;
    TextView mChapterUpdateTime;


    public ChapterListHolder(View itemView) {
        super(itemView);
        // The whole row view is kept as mContent, which is the view the adapter attaches its click
        // listener to.
        this.mContent = itemView;
        mChapterName = (TextView) itemView.findViewById(R.id.tv_chapter_name);
        mChapterState = (TextView) itemView.findViewById(R.id.tv_chapter_state);
        mChapterUpdateTime = (TextView) itemView.findViewById(R.id.tv_chapter_update_time);
    }
}
