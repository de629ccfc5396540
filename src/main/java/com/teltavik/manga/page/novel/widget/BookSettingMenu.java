/*
 * Bottom panel of reading settings: screen brightness, text size, line spacing, font, page-turn
 * mode, page style and auto-read. Construction inflates the layout, binds the views, loads each
 * current value from BookConfig and styles the controls before the listeners are attached, so
 * restoring values fires no callbacks. Text size, spacing, font and page-mode changes are written
 * to BookConfig first and then forwarded to the SettingMenuAction if one is set. Brightness is
 * applied straight to the hosting Activity's window. upNightMode restyles every control for the
 * dark or light set, and touches on the panel itself are consumed.
 */
package com.teltavik.manga.page.novel.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.utils.SystemUtils;
import com.teltavik.manga.page.novel.config.BookConfig;
import com.teltavik.manga.page.novel.listener.SimpleSeekBarChangeListener;
import com.teltavik.manga.page.novel.model.PageStyle;
import com.teltavik.manga.page.novel.widget.commontab.CommonTabLayout;
import com.teltavik.manga.page.novel.widget.commontab.CustomTabEntity;
import com.teltavik.manga.page.novel.widget.commontab.OnTabSelectListener;
import com.teltavik.manga.page.novel.widget.commontab.TabEntity;

import java.util.ArrayList;

public class BookSettingMenu extends ConstraintLayout {
    @BindView(R.id.tv_text_size_minus)
    TextView tvTextSizeMinus;
    @BindView(R.id.tv_text_size_add)
    TextView tvTextSizeAdd;
    @BindView(R.id.page_style_selector)
    BookPageStyleSelector mPageStyleSelector;
    @BindView((R.id.seek_bar_brightness))
    SeekBar seekBarBrightness;
    @BindView(R.id.iv_brightness_minus)
    ImageView tvBrightnessMinus;
    @BindView(R.id.iv_brightness_add)
    ImageView tvBrightnessAdd;
    @BindView(R.id.iv_spacing_minus)
    ImageView ivSpacingMinus;
    @BindView(R.id.iv_spacing_add)
    ImageView ivSpacingAdd;
    @BindView(R.id.text_size_controller)
    View mTextSizeController;
    @BindView(R.id.spacing_controller)
    View mSpacingController;

    @BindView(R.id.tab_common_fonts)
    CommonTabLayout tab_common_fonts;

    @BindView(R.id.sliding_view_over_type)
    CommonTabLayout sliding_view_over_type;

    @BindView(R.id.tv_auto_read)
    TextView tvAutoRead;
    @BindView(R.id.iv_auto_read)
    ImageView ivAutoRead;
    @BindView(R.id.ll_auto_read)
    LinearLayout llAutoRead;

    /**
     * Current text size, kept between 14 and 20 by the limit checks in onClick, and mirrored into
     * BookConfig on each change.
     */
    private int mTextSize;
    /**
     * Current line-spacing ratio, stepped by 0.1f only while the 0.6 and 1.0 limit checks in
     * onClick allow it.
     */
    private float mSpacingRatio;
    /**
     * Colours for an active and an at-limit text-size button; upTextSizeOptionStyle reloads both
     * for the current night mode on every call.
     */
    private int textColorNormal;
    private int textColorUnSelector;
    private SettingMenuAction mMenuAction;
    /**
     * Tab entries for page mode and font; their order fixes the mapping between tab index and
     * stored config value used in initListener and setVisibility.
     */
    ArrayList<CustomTabEntity> overTypesList = new ArrayList<>();
    ArrayList<CustomTabEntity> fontList = new ArrayList<>();
    /**
     * Used for colour and drawable lookups. setScreenBrightness casts getContext() instead, so the
     * panel must sit directly in an Activity or that cast throws ClassCastException.
     */
    private Context context;

    public BookSettingMenu(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public BookSettingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public BookSettingMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * ButterKnife.bind must come before any use of the bound fields. The seek bar progress is set
     * before initListener attaches its listener, so setScreenBrightness is called explicitly here
     * to apply the stored brightness to the window.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_book_setting_menu, this);
        textColorNormal = ContextCompat.getColor(context, R.color.book_page_font);
        textColorUnSelector = ContextCompat.getColor(context, R.color.book_page_font_66);
        setBackgroundResource(R.drawable.shape_book_bottom_menu);
        setPadding(0, ConvertUtils.dp2px(16f), 0, ConvertUtils.dp2px(24f));
        ButterKnife.bind(this, view);
        SystemUtils.setScreenMode();
        int mbrightness = BookConfig.get().getBrightness();
        Log.e("setScreenBrightness", "sss brightness: " + mbrightness);
        seekBarBrightness.setProgress(mbrightness);
        setScreenBrightness(mbrightness);
        mTextSize = BookConfig.get().getTextSize();
        upTextSizeOptionStyle();
        mSpacingRatio = BookConfig.get().getLineSpacingRatio();
        upSpacingOptionStyle();
        upNightMode(BookConfig.get().isNightMode());
        initListener();
    }

    /**
     * Reselects the page-mode tab from BookConfig on every visibility change, shown or hidden.
     * Stored mode 2 maps to tab 0, mode 1 to tab 1, and any other value to tab 2.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        int index = 0;
        int iPageMode = BookConfig.get().getPageMode();
        if (2 == iPageMode) {
            index = 0;
        } else if (1 == BookConfig.get().getPageMode()) {
            index = 1;
        } else {
            index = 2;
        }
        sliding_view_over_type.setCurrentTab(index);

    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * Wires the click, seek and style listeners, fills both tab bars and selects the tabs that
     * match BookConfig. Each setCurrentTab runs before its setOnTabSelectListener, so restoring
     * the saved selection cannot reach upTextFont or upPageMode.
     */
    private void initListener() {
        tvTextSizeMinus.setOnClickListener(this::onClick);
        tvTextSizeAdd.setOnClickListener(this::onClick);
        ivSpacingMinus.setOnClickListener(this::onClick);
        ivSpacingAdd.setOnClickListener(this::onClick);
        // fromUser is ignored, so any progress change, dragged or set in code, applies and saves
        // the brightness.
        seekBarBrightness.setOnSeekBarChangeListener(new SimpleSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setScreenBrightness(progress);
            }
        });
        // The panel's own theme switches only when a SettingMenuAction is set. BG_NIGHT is the
        // only style treated as night mode; the selector's isNightMode argument is not used.
        mPageStyleSelector.setOnPageStyleChangeListener((isNightMode, pageStyle) -> {
            if (null != mMenuAction) {
                if (pageStyle == PageStyle.BG_NIGHT) {
                    upNightMode(true);
                    mMenuAction.upPageStyle(true, pageStyle);
                } else {
                    upNightMode(false);
                    mMenuAction.upPageStyle(false, pageStyle);
                }
            }
        });

        // Tab order Scroll, Flip, Slide maps to page modes 2, 1 and 0. For example, picking Scroll
        // at position 0 calls upPageMode(2).
        overTypesList.add(new TabEntity("Scroll", R.drawable.coin_icon, R.drawable.coin_icon));
        overTypesList.add(new TabEntity("Flip", R.drawable.coin_icon, R.drawable.coin_icon));
        overTypesList.add(new TabEntity("Slide", R.drawable.coin_icon, R.drawable.coin_icon));

        // The font tab index equals the stored font value, and any stored value other than 0 or 1
        // selects the third tab.
        fontList.add(new TabEntity("System", R.drawable.coin_icon, R.drawable.coin_icon));
        fontList.add(new TabEntity("Akrobat", R.drawable.coin_icon, R.drawable.coin_icon));
        fontList.add(new TabEntity("Adamina", R.drawable.coin_icon, R.drawable.coin_icon));


        int mCurrentTabPosition = 0;
        if (0 == BookConfig.get().getTextFont()) {
            mCurrentTabPosition = 0;
        } else if (1 == BookConfig.get().getTextFont()) {
            mCurrentTabPosition = 1;
        } else {
            mCurrentTabPosition = 2;
        }

        tab_common_fonts.setTabData(fontList);
        tab_common_fonts.setCurrentTab(mCurrentTabPosition);

        tab_common_fonts.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    upTextFont(0);
                } else if (position == 1) {
                    upTextFont(1);
                } else {
                    upTextFont(2);
                }

            }

            @Override
            public void onTabReselect(int position) {
            }
        });


        int mCurrentTabPositionOverTypes = 0;
        if (2 == BookConfig.get().getPageMode()) {
            mCurrentTabPositionOverTypes = 0;
        } else if (1 == BookConfig.get().getPageMode()) {
            mCurrentTabPositionOverTypes = 1;
        } else {
            mCurrentTabPositionOverTypes = 2;
        }
        sliding_view_over_type.setTabData(overTypesList);
        sliding_view_over_type.setCurrentTab(mCurrentTabPositionOverTypes);

        sliding_view_over_type.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    upPageMode(2);
                } else if (position == 1) {
                    upPageMode(1);
                } else {
                    upPageMode(0);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

    }

    /**
     * Divides progress by 255 to get the window's 0 to 1 brightness: 255 gives 1.0 and 128 gives
     * about 0.502. The attributes are written back to the window and the value is saved to
     * BookConfig on every call, including the one from initView.
     */
    private void setScreenBrightness(int brightness) {
        Log.e("setScreenBrightness", "brightness:" + brightness);
        WindowManager.LayoutParams params = ((Activity) getContext()).getWindow().getAttributes();
        params.screenBrightness = brightness * 1.0f / 255.0f;
        Log.e("setScreenBrightness", "screenBrightness:" + params.screenBrightness);
        ((Activity) getContext()).getWindow().setAttributes(params);
        BookConfig.get().setBrightness(brightness);
    }

    @OnClick({R.id.tv_text_size_add, R.id.tv_text_size_minus, R.id.iv_spacing_minus, R.id.iv_spacing_add, R.id.ll_auto_read})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_text_size_add:
                if (mTextSize < 20) {
                    // The pre-increment updates the field before upTextSize receives it, so field
                    // and argument hold the same new size.
                    upTextSize(++mTextSize);
                }
                break;
            case R.id.tv_text_size_minus:
                if (mTextSize > 14) {
                    upTextSize(--mTextSize);
                }
                break;
            case R.id.iv_spacing_minus:
                if (mSpacingRatio > 0.6) {
                    // The compound assignment changes mSpacingRatio first and passes its result
                    // on, so the field and the saved value agree.
                    upLineSpacingRatio(mSpacingRatio-=.1f);
                }
                break;
            case R.id.iv_spacing_add:
                if (mSpacingRatio < 1.0) {
                    upLineSpacingRatio(mSpacingRatio+=.1f);
                }
                break;
            case R.id.ll_auto_read:
                if (null != mMenuAction) {
                    mMenuAction.setAutoRead();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Store, persist, restyle the buttons for the new limits, then notify the action, in that
     * order.
     */
    private void upTextSize(int textSize) {
        mTextSize = textSize;
        BookConfig.get().setTextSize(mTextSize);
        upTextSizeOptionStyle();
        if (null != mMenuAction) {
            mMenuAction.upTextSize(mTextSize);
        }
    }

    /**
     * Picks active and dimmed colours for the current theme, then dims the button that cannot move
     * further. At 14 or below minus is dimmed, at 20 or above add is dimmed, and in between both
     * are active.
     */
    private void upTextSizeOptionStyle() {
        if (BookConfig.get().isNightMode()) {
            textColorNormal = ContextCompat.getColor(context, R.color.auto_read_color);
            textColorUnSelector = ContextCompat.getColor(context, R.color.book_page_font_20);
        } else {
            textColorNormal = ContextCompat.getColor(context, R.color.book_page_font);
            textColorUnSelector = ContextCompat.getColor(context, R.color.book_page_font_66);
        }

        if (mTextSize > 14 && mTextSize < 20) {
            tvTextSizeMinus.setTextColor(textColorNormal);
            tvTextSizeAdd.setTextColor(textColorNormal);
        } else if (mTextSize <= 14) {
            tvTextSizeMinus.setTextColor(textColorUnSelector);
            tvTextSizeAdd.setTextColor(textColorNormal);
        } else {
            tvTextSizeMinus.setTextColor(textColorNormal);
            tvTextSizeAdd.setTextColor(textColorUnSelector);
        }
    }

    private void upLineSpacingRatio(float spacingRatio) {
        mSpacingRatio = spacingRatio;
        BookConfig.get().setLineSpacingRatio(mSpacingRatio);
        upSpacingOptionStyle();
        if (null != mMenuAction) {
            mMenuAction.upLineSpacingRatio(spacingRatio);
        }
    }

    /**
     * Same scheme through alpha: 0.2 marks the button at its limit and 1.0 an active one. At 0.6
     * or below minus fades, at 1.0 or above add fades.
     */
    private void upSpacingOptionStyle() {
        if (mSpacingRatio <= 0.6) {
            ivSpacingAdd.setAlpha(1.0f);
            ivSpacingMinus.setAlpha(0.2f);
        } else if (mSpacingRatio >= 1.0) {
            ivSpacingAdd.setAlpha(0.2f);
            ivSpacingMinus.setAlpha(1.0f);
        } else {
            ivSpacingAdd.setAlpha(1.0f);
            ivSpacingMinus.setAlpha(1.0f);
        }
    }

    /**
     * The mode is saved in BookConfig before the action is notified, so the action can read the
     * new value there as well.
     */
    private void upPageMode(int pageMode) {
        BookConfig.get().setPageMode(pageMode);
        if (null != mMenuAction) {
            mMenuAction.upPageMode(pageMode);
        }
    }

    private void initPageMode(int pageMode) {
    }

    private void upTextFont(int fontType) {
        BookConfig.get().setTextFont(fontType);
        if (null != mMenuAction) {
            mMenuAction.upTextFont(fontType);
        }
    }

    private void initTextFont(int fontType) {
    }

    /**
     * Swaps every themed drawable and colour between the night and day sets, including the
     * brightness bar, steppers, both tab bars, the auto-read button and the panel background. It
     * then passes the mode on to the page-style selector.
     */
    public void upNightMode(boolean isNightMode) {

        if (isNightMode) {
            int conentColor = getResources().getColor(R.color.book_page_font_night);
            seekBarBrightness.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.seek_bar_progress_night, null));
            seekBarBrightness.setThumb(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_seek_bar_thumb_night, null));

            tvBrightnessMinus.setImageResource(R.drawable.ic_brightness_minus_night);
            tvBrightnessAdd.setImageResource(R.drawable.ic_brightness_add_night);

            mTextSizeController.setBackgroundResource(R.drawable.shape_font_setting_night);
            mSpacingController.setBackgroundResource(R.drawable.shape_font_setting_night);

            ivSpacingMinus.setImageResource(R.drawable.ic_spacing_minus_night);
            ivSpacingAdd.setImageResource(R.drawable.ic_spacing_add_night);

            tvTextSizeMinus.setTextColor(conentColor);
            tvTextSizeAdd.setTextColor(conentColor);

            tab_common_fonts.setTextSelectColor(conentColor);
            tab_common_fonts.setTextUnselectColor(ContextCompat.getColor(context, R.color.book_page_font_night_un));
            tab_common_fonts.setIndicatorColor(ContextCompat.getColor(context, R.color.tab_common_fonts_indicator_color));
            tab_common_fonts.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_font_setting_night));

            sliding_view_over_type.setTextSelectColor(conentColor);
            sliding_view_over_type.setTextUnselectColor(ContextCompat.getColor(context, R.color.book_page_font_night_un));
            sliding_view_over_type.setIndicatorColor(ContextCompat.getColor(context, R.color.tab_common_fonts_indicator_color));
            sliding_view_over_type.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_font_setting_night));

            ivAutoRead.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.start_auto_img));
            tvAutoRead.setTextColor(ContextCompat.getColor(context, R.color.auto_read_color));
            llAutoRead.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_font_setting_night));

            setBackgroundResource(R.drawable.shape_book_bottom_menu_night);
        } else {
            int conentColor = getResources().getColor(R.color.book_page_font);
            seekBarBrightness.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.seek_bar_progress, null));
            seekBarBrightness.setThumb(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_seek_bar_thumb, null));

            tvBrightnessMinus.setImageResource(R.drawable.ic_brightness_minus);
            tvBrightnessAdd.setImageResource(R.drawable.ic_brightness_add);

            mTextSizeController.setBackgroundResource(R.drawable.shape_font_setting);
            mSpacingController.setBackgroundResource(R.drawable.shape_font_setting);

            ivSpacingMinus.setImageResource(R.drawable.ic_spacing_minus);
            ivSpacingAdd.setImageResource(R.drawable.ic_spacing_add);

            tvTextSizeMinus.setTextColor(conentColor);
            tvTextSizeAdd.setTextColor(conentColor);

            tab_common_fonts.setTextSelectColor(conentColor);
            tab_common_fonts.setTextUnselectColor(ContextCompat.getColor(context, R.color.book_page_font_un));
            tab_common_fonts.setIndicatorColor(ContextCompat.getColor(context, R.color.white));
            tab_common_fonts.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_font_setting));

            sliding_view_over_type.setTextSelectColor(conentColor);
            sliding_view_over_type.setTextUnselectColor(ContextCompat.getColor(context, R.color.book_page_font_un));
            sliding_view_over_type.setIndicatorColor(ContextCompat.getColor(context, R.color.white));
            sliding_view_over_type.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_font_setting));

            ivAutoRead.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.start_auto_img_black));
            tvAutoRead.setTextColor(ContextCompat.getColor(context, R.color.book_page_font));
            llAutoRead.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_font_setting));
            setBackgroundResource(R.drawable.shape_book_bottom_menu);
        }
        mPageStyleSelector.upNightMode(isNightMode);
    }

    /**
     * Optional. With no action set, changes are still saved to BookConfig, but nothing else is
     * notified and page-style picks do not restyle the panel.
     */
    public void setSettingMenuAction(SettingMenuAction menuAction) {
        mMenuAction = menuAction;
    }

    /**
     * Callbacks fired after a setting changes. Text size, spacing, page mode and font match what
     * was just saved to BookConfig; page style and auto-read are only forwarded.
     */
    public interface SettingMenuAction {
        void upTextSize(int textSize);

        void upLineSpacingRatio(float ratio);

        void upPageMode(int pageMode);

        void upTextFont(int fontType);

        void upPageStyle(boolean isNightMode, PageStyle pageStyle);

        void setAutoRead();

    }

    /**
     * Returning true consumes every touch that reaches the panel, so taps on its empty areas do
     * not fall through to views underneath. Child controls still receive their events first.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }


}
