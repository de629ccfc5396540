/*
 * Tag adapter whose item views show a tag name with a delete icon. Tapping the icon removes that
 * tag from the data and rebuilds the TagView through setData. The listener is told once the list
 * becomes empty. getTags returns the same list object that deletions modify.
 */
package com.teltavik.manga.page.author;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.page.author.model.bean.BookTagBean;

import java.util.List;

public class DeleteTagAdapter extends BaseTagAdapter<BookTagBean> {

    private final Context mContext;
    private OnTagClearListener mListener;

    public DeleteTagAdapter(Context context) {
        mContext = context;
    }

    @Override
    public View getItemView(BookTagBean bookTagBean) {

        final View v = View.inflate(mContext, R.layout.tag_delete_item, null);
        final TextView tag = v.findViewById(R.id.tv_tag);
        final ImageView delete = v.findViewById(R.id.iv_delete);

        tag.setText(bookTagBean.tagName);
        // The view's tag carries its bean, so the delete handler removes the item that view shows.
        v.setTag(bookTagBean);

        delete.setOnClickListener(v1 -> {
            if (v.getTag() != null && v.getTag() instanceof BookTagBean) {
                // remove matches by equals, so with duplicate beans only the first match goes; the
                // list given to setData is modified in place.
                mData.remove((BookTagBean) v.getTag());
                // Rebuilds all item views from the shortened list and passes them to
                // TagView.addViews.
                setData(mData);
                // The listener fires after the last tag is removed; ObjectUtils.isEmpty counts
                // null or size zero as empty.
                if (ObjectUtils.isEmpty(mData) && mListener != null) {
                    mListener.onTagClear();
                }
            }
        });

        return v;
    }

    public List<BookTagBean> getTags() {
        return mData;
    }

    public void setListener(OnTagClearListener listener) {
        mListener = listener;
    }

    public interface OnTagClearListener {
        void onTagClear();
    }
}
