/*
 * Sets horizontal item offsets in a RecyclerView based on the adapter position modulo 3.
 */
package com.teltavik.manga.base.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;

public class ReadLastSpacesDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example: position 7 gives remainder 1 and gets a right offset; remainder 0 gets a left
        // offset and remainder 2 gets none. Both offsets convert 0dp, so they are zero pixels.
        int i = parent.getChildAdapterPosition(view) % 3;
        if (i == 1) {
            outRect.right = ConvertUtils.dp2px(0);
        } else if (i != 2) {
            outRect.left = ConvertUtils.dp2px(0);
        }
    }
}
