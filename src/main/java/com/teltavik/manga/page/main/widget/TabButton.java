/*
 * Tab item layout with setters for its icon and label children.
 */
package com.teltavik.manga.page.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teltavik.manga.R;

public class TabButton extends LinearLayout {
    private ImageView ivTab;
    private TextView tvTab;

    public TabButton(Context context) {
        super(context);
    }

    public TabButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TabButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TabButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The children are looked up only after inflation finishes, so the button must be inflated
     * from XML that contains iv_tab and tv_tab; if it is built in code without them, the fields
     * stay null and the setters throw.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivTab = findViewById(R.id.iv_tab);
        tvTab = findViewById(R.id.tv_tab);
    }

    public void setTabText(String text) {
        tvTab.setText(text);
    }

    /**
     * Takes a drawable resource id and sets it as the ImageView's background, not its image
     * source.
     */
    public void setTabImage(int image) {
        ivTab.setBackgroundResource(image);
    }
}
