/*
 * Grid cell at the end of the shelf for adding books; it is a ConstraintLayout that adds no
 * behaviour of its own beyond the three standard view constructors.
 */
package com.teltavik.manga.page.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 书架末尾的“添加书籍”格子
 */
public class ShelfAddItemView extends ConstraintLayout {

    public ShelfAddItemView(Context context) {
        super(context);
    }

    public ShelfAddItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShelfAddItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
