/*
 * Binds the second-level rows, as view type 1, under a root recommendation: the book name, plus
 * the book's types for recommended entries or its last-read chapter otherwise. The read-now button
 * opens the reader at the stored progress, records a tracking event and posts a sticky
 * CloseHomeRecommendEvent, which EventBus keeps for subscribers that register later. Clicks on the
 * row itself do nothing.
 */
package com.teltavik.manga.page.novel.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltavik.manga.R;
import com.teltavik.manga.base.tracker.TrackerManager;
import com.teltavik.manga.base.utils.StringToListUtils;
import com.teltavik.manga.page.main.event.CloseHomeRecommendEvent;
import com.teltavik.manga.page.novel.ReadBookActivity;
import com.teltavik.manga.page.novel.bean.SecondRecommendBean;

import org.greenrobot.eventbus.EventBus;

public class SecondRecommendProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_item_recommend_right;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
        if (baseNode == null) {
            return;
        }

        SecondRecommendBean mEntity = (SecondRecommendBean) baseNode;
        AppCompatTextView tvBookName = baseViewHolder.getView(R.id.tv_book_name);
        AppCompatTextView tvLastRead = baseViewHolder.getView(R.id.tv_last_read);
        AppCompatTextView tvReadNow = baseViewHolder.getView(R.id.tv_read_now);

        tvBookName.setText(mEntity.getBookName());
        if (mEntity.isRecommend()) {
            // When types is null the text is left as it was, so a recycled view can still show the
            // previous row's text.
            if (mEntity.getTypes() != null) {
                // The types are joined with a space separator.
                tvLastRead.setText(StringToListUtils.listToString(mEntity.getTypes(), ' '));
            }
        } else {
            String s = "Last read: Chapters " + mEntity.getProgress();
            tvLastRead.setText(s);
        }
        // Replaced on every bind so the listener always uses this row's entity.
        tvReadNow.setOnClickListener((v) -> {
            ReadBookActivity.start(getContext(), mEntity.getBookId(), mEntity.getProgress());
            TrackerManager.track("discover_click", "ContinueReading");
            EventBus.getDefault().postSticky(new CloseHomeRecommendEvent(true));
        });

    }


    @Override
    public void onClick(BaseViewHolder baseViewHolder, View view, BaseNode baseNode, int position) {

    }
}
