/*
 * Row of six image radios for the reading background, one for night and five page styles, kept as
 * a single-choice group through each view's selected state. A click on an unselected radio selects
 * only that radio, writes the choice to BookConfig and tells the OnPageStyleChangeListener.
 * upPageStyle and upNightMode work the other way round, reading BookConfig to redraw the selection
 * from outside. The initial selection comes from BookConfig's night flag at construction.
 */
package com.teltavik.manga.page.novel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavik.manga.R;
import com.teltavik.manga.page.novel.config.BookConfig;
import com.teltavik.manga.page.novel.model.PageStyle;

public class BookPageStyleSelector extends ConstraintLayout {
    //夜间模式
    private ImageView ivRadioNight;
    //样式0
    private ImageView ivRadio0;
    //样式1
    private ImageView ivRadio1;
    //样式2
    private ImageView ivRadio2;
    //样式3
    private ImageView ivRadio3;
    //样式4
    private ImageView ivRadio4;
    //页面样式改变监听
    private OnPageStyleChangeListener mOnPageStyleChangeListener;

    public BookPageStyleSelector(Context context) {
        super(context);
        initView(context);
    }

    public BookPageStyleSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookPageStyleSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化View
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_book_page_style_selector, this);
        ivRadioNight = findViewById(R.id.iv_radio_night);
        ivRadio0 = findViewById(R.id.iv_radio_0);
        ivRadio1 = findViewById(R.id.iv_radio_1);
        ivRadio2 = findViewById(R.id.iv_radio_2);
        ivRadio3 = findViewById(R.id.iv_radio_3);
        ivRadio4 = findViewById(R.id.iv_radio_4);

        ivRadioNight.setOnClickListener(view -> onClick(view));
        ivRadio0.setOnClickListener(view -> onClick(view));
        ivRadio1.setOnClickListener(view -> onClick(view));
        ivRadio2.setOnClickListener(view -> onClick(view));
        ivRadio3.setOnClickListener(view -> onClick(view));
        ivRadio4.setOnClickListener(view -> onClick(view));

        upPageStyle(BookConfig.get().isNightMode());
    }

    private void onClick(View view) {
        // Clicking the radio that is already selected returns here, so BookConfig is not written
        // and the listener is not called.
        if (view.isSelected()) {
            return;
        }
        ivRadioNight.setSelected(false);
        ivRadio0.setSelected(false);
        ivRadio1.setSelected(false);
        ivRadio2.setSelected(false);
        ivRadio3.setSelected(false);
        ivRadio4.setSelected(false);
        view.setSelected(true);

        // BG_0 is the style used if the id matches none of the cases.
        PageStyle pageStyle = PageStyle.BG_0;
        switch (view.getId()) {
            case R.id.iv_radio_night:
                pageStyle = PageStyle.BG_NIGHT;
                break;
            case R.id.iv_radio_0:
                pageStyle = PageStyle.BG_0;
                break;
            case R.id.iv_radio_1:
                pageStyle = PageStyle.BG_1;
                break;
            case R.id.iv_radio_2:
                pageStyle = PageStyle.BG_2;
                break;
            case R.id.iv_radio_3:
                pageStyle = PageStyle.BG_3;
                break;
            case R.id.iv_radio_4:
                pageStyle = PageStyle.BG_4;
                break;

        }
        // Night only sets the night flag and leaves the stored page style as it was; any other
        // style clears the flag and stores that style.
        if (pageStyle == PageStyle.BG_NIGHT) {
            BookConfig.get().setNightMode(true);
        } else {
            BookConfig.get().setNightMode(false);
            BookConfig.get().setPageStyle(pageStyle);
        }

        if (mOnPageStyleChangeListener != null) {
            // Example: tapping iv_radio_2 sends (false, BG_2), and tapping iv_radio_night sends
            // (true, BG_NIGHT).
            mOnPageStyleChangeListener.onPageStyleChanged(pageStyle == PageStyle.BG_NIGHT, pageStyle);
        }
    }

    /**
     * Selects the radio matching BookConfig.getPageStyle for the given night flag and clears none
     * of the others; upNightMode deselects all first so that exactly one stays selected.
     */
    public void upPageStyle(boolean isNightMode) {
        PageStyle pageStyle = BookConfig.get().getPageStyle(isNightMode);
        switch (pageStyle) {
            case BG_NIGHT:
                ivRadioNight.setSelected(true);
                break;
            case BG_0:
                ivRadio0.setSelected(true);
                break;
            case BG_1:
                ivRadio1.setSelected(true);
                break;
            case BG_2:
                ivRadio2.setSelected(true);
                break;
            case BG_3:
                ivRadio3.setSelected(true);
                break;
            case BG_4:
                ivRadio4.setSelected(true);
                break;
        }
    }

    /**
     * Every radio is deselected before upPageStyle runs, so the previous choice does not stay lit
     * beside the new one.
     */
    public void upNightMode(boolean isNightMode) {
        ivRadioNight.setSelected(false);
        ivRadio0.setSelected(false);
        ivRadio1.setSelected(false);
        ivRadio2.setSelected(false);
        ivRadio3.setSelected(false);
        ivRadio4.setSelected(false);

        upPageStyle(isNightMode);
        // In night mode every radio is drawn at half opacity but stays clickable; day mode
        // restores full opacity.
        if (isNightMode) {
            ivRadioNight.setAlpha(0.5f);
            ivRadio0.setAlpha(0.5f);
            ivRadio1.setAlpha(0.5f);
            ivRadio2.setAlpha(0.5f);
            ivRadio3.setAlpha(0.5f);
            ivRadio4.setAlpha(0.5f);
        } else {
            ivRadioNight.setAlpha(1.0f);
            ivRadio0.setAlpha(1.0f);
            ivRadio1.setAlpha(1.0f);
            ivRadio2.setAlpha(1.0f);
            ivRadio3.setAlpha(1.0f);
            ivRadio4.setAlpha(1.0f);
        }
    }

    /**
     * Only one listener is kept: a new call replaces the old one, and null stops the
     * notifications.
     */
    public void setOnPageStyleChangeListener(OnPageStyleChangeListener Listener) {
        this.mOnPageStyleChangeListener = Listener;
    }

    public interface OnPageStyleChangeListener {
        //页面样式改变
        void onPageStyleChanged(boolean isNightMode, PageStyle pageStyle);
    }
}
