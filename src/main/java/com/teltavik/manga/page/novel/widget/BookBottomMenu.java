/*
 * Reader bottom bar with three buttons: chapter list, night-mode toggle and settings. Every tap
 * goes through onClick, which forwards it to the BottomMenuAction set by setBottomMenuAction. The
 * night toggle first updates the local flag, the icons and BookConfig through upNightMode, then
 * reports the new state. At construction the bar syncs to BookConfig's night flag, and it swallows
 * every touch.
 */
package com.teltavik.manga.page.novel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.page.novel.config.BookConfig;

public class BookBottomMenu extends ConstraintLayout {

    /**
     * Starts false, and upNightMode compares against it, so a stored day setting never triggers a
     * restyle at construction.
     */
    private boolean isNightMode;

    @BindView(R.id.iv_category)
    ImageView ivCategory;
    @BindView(R.id.iv_night)
    ImageView ivNight;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;

    public BookBottomMenu(Context context) {
        super(context);
        initView(context);
    }

    public BookBottomMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookBottomMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // Attaching to this view returns this view as the root, so ButterKnife finds the three
        // icons among its children; the bound fields can't be private because the binding class
        // assigns them directly.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_book_bottom_menu, this, true);
        ButterKnife.bind(this, root);
        setBackgroundResource(R.drawable.shape_book_bottom_menu);
        setMinHeight(ConvertUtils.dp2px(60));
        // Only a stored value of true changes anything here: it switches icons and background to
        // the night set and writes true back to BookConfig.
        upNightMode(BookConfig.get().isNightMode());
        initListener();
    }

    private void initListener() {
        ivCategory.setOnClickListener(this::onClick);
        ivNight.setOnClickListener(this::onClick);
        ivSetting.setOnClickListener(this::onClick);

    }

    /**
     * With no BottomMenuAction set, category and setting taps do nothing, while a night tap still
     * restyles the bar and updates BookConfig.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_category:
                if (mMenuAction != null) {
                    mMenuAction.openChapterList();
                }
                break;
            case R.id.iv_night:
                // Flip before notifying so the callback gets the updated value; from day mode,
                // isNightMode becomes true and upNightMode(true) is sent.
                upNightMode(!isNightMode);
                if (mMenuAction != null) {
                    mMenuAction.upNightMode(isNightMode);
                }
                break;
            case R.id.iv_setting:
                if (mMenuAction != null) {
                    mMenuAction.openSetting();
                }
                break;
        }
    }

    public void setNightModeStyle(boolean isNight) {
        if (isNight) {
            ivCategory.setImageResource(R.drawable.ic_book_chapter_night);
            ivNight.setImageResource(R.drawable.ic_book_night_on);
            ivSetting.setImageResource(R.drawable.ic_book_setting_night);
            setBackgroundResource(R.drawable.shape_book_bottom_menu_night);
        } else {
            ivCategory.setImageResource(R.drawable.ic_book_chapter);
            ivNight.setImageResource(R.drawable.ic_book_night_off);
            ivSetting.setImageResource(R.drawable.ic_book_setting);
            setBackgroundResource(R.drawable.shape_book_bottom_menu);
        }
    }

    /**
     * 夜间模式配置
     *
     * @param isNightMode isNightMode
     */
    public void upNightMode(boolean isNightMode) {
        // Calling with the current value is a no-op, so this can't be used to refresh the icons.
        if (this.isNightMode == isNightMode) {
            return;
        }
        this.isNightMode = isNightMode;
        BookConfig.get().setNightMode(isNightMode);
        setNightModeStyle(isNightMode);
    }

    private BottomMenuAction mMenuAction;

    public interface BottomMenuAction{

        void openChapterList();

        void upNightMode(boolean isNightMode);

        void openSetting();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch that reaches the bar, including ones between the
        // buttons, so nothing underneath reacts to them.
        return true;
    }

    public void setBottomMenuAction(BottomMenuAction menuAction) {
        this.mMenuAction = menuAction;
    }
}
