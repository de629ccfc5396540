/*
 * Builds a title bar by inflating view_common_title into this LinearLayout. It then configures the
 * title text or logo, back button, left text button, two right icon buttons and a right text
 * button from XML attributes. Public setters change text, colours, drawables and visibility
 * afterwards. Every clickable part forwards taps to a single OnCommonTitleClickListener that is
 * read at tap time, so one listener set at any point receives all taps, and taps are ignored while
 * none is set.
 */
package com.teltavik.manga.base.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teltavik.manga.R;

public class CommonTitleView extends LinearLayout {

    private RelativeLayout rlTitleContent;
    private RelativeLayout ibCommonBackP;
    private RelativeLayout ibLeftP;
    private RelativeLayout ibRightOneP;
    private RelativeLayout ibRightTwoP;
    private ImageView ibCommonBack;
    private ImageView ibRightOne;
    /**
     * Returns the container around the back icon; this container, not the icon, receives back
     * taps.
     */
    public RelativeLayout getIbCommonBackP() {
        return ibCommonBackP;
    }
    public ImageView getIbRightOne() {
        return ibRightOne;
    }

    /**
     * Replaces only the field, not the inflated view in the layout. Later calls to getIbRightOne
     * and setRightOneDrawable act on the view passed in.
     */
    public void setIbRightOne(ImageView ibRightOne) {
        this.ibRightOne = ibRightOne;
    }
    private ImageView ivLogo;
    private ImageView ibRightTwo;
    private TextView tvCommonTitle;
    private TextView tvLeft;
    private TextView tvRightButton;
    private String titleName;
    private OnCommonTitleClickListener onCommonTitleClickListener;

public CommonTitleView(Context context) {
        // Passes null attributes, so every option takes its default in the reads below.
        this(context, null);
}

public CommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come first, because the attribute values below are applied straight to
        // the views it finds.
        initView(context);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleView);
        // The literal indices select entries of the R.styleable.CommonTitleView array, so they
        // must match that array's attribute order.
        titleName = ta.getString(14);
        int ib_right_one = ta.getResourceId(9, 0);
        int ib_right_two = ta.getResourceId(13, 0);
        // By default the back button, right icon one and the title area are shown, while the logo,
        // right icon two, the right text button and the left text button are hidden.
        boolean isShowCommonBack = ta.getBoolean(0, true);
        boolean isShowLogo = ta.getBoolean(2, false);
        boolean isShowRightOne = ta.getBoolean(3, true);
        boolean isShowRightTwo = ta.getBoolean(5, false);
        boolean isTitleContent = ta.getBoolean(6, true);
        boolean isShowRightBtn = ta.getBoolean(4, false);
        String rightBtnContent = ta.getString(10);
        // The 15sp fallback is converted to pixels here and applied below in pixel units, so it is
        // not scaled twice.
        int rightBtnTextSize = ta.getDimensionPixelOffset(12, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics()));
        int rightBtnTextColor = ta.getColor(11, Color.BLACK);
        int rightOneBtnTextColor = ta.getDimensionPixelSize(8,16);
        boolean isShowLeftBtn = ta.getBoolean(1,false);
        String leftBtnContent = ta.getString(7);
        //初始化自定义属性
        tvCommonTitle.setText(titleName);
        // A missing icon attribute gives resource 0, which clears the background.
        ibRightOne.setBackgroundResource(ib_right_one);
        ibRightTwo.setBackgroundResource(ib_right_two);
        tvRightButton.setText(rightBtnContent);
        tvRightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightBtnTextSize);
        tvRightButton.setTextColor(rightBtnTextColor);

        // The logo and the text title are shown one at a time.
        if (isShowLogo) {
            ivLogo.setVisibility(VISIBLE);
            tvCommonTitle.setVisibility(GONE);
        } else {
            ivLogo.setVisibility(GONE);
            tvCommonTitle.setVisibility(VISIBLE);
        }

        if (isShowCommonBack) {
            ibCommonBackP.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the back button's space in the layout, whereas
            // setIbCommonBackVisible(false) uses GONE and frees that space.
            ibCommonBackP.setVisibility(INVISIBLE);
        }

        if (isShowLeftBtn) {
            ibLeftP.setVisibility(VISIBLE);
            // When no left text is given, the layout's own text is kept.
            if(!TextUtils.isEmpty(leftBtnContent)){
                tvLeft.setText(leftBtnContent);
            }

        } else {
            ibLeftP.setVisibility(GONE);
        }


        if (isShowRightOne) {
            ibRightOneP.setVisibility(VISIBLE);
        } else {
            ibRightOneP.setVisibility(INVISIBLE);
        }
        if (isShowRightTwo) {
            ibRightTwoP.setVisibility(VISIBLE);
        } else {
            ibRightTwoP.setVisibility(INVISIBLE);
        }

        if (isTitleContent) {
            rlTitleContent.setVisibility(VISIBLE);
        } else {
            rlTitleContent.setVisibility(GONE);
        }

        if (isShowRightBtn) {
            tvRightButton.setVisibility(VISIBLE);
        } else {
            tvRightButton.setVisibility(GONE);
        }

        // The TypedArray is recycled only after its last read.
        ta.recycle();
}


    /**
     * 初始化布局加载视图
     */
    private void initView(Context context) {
        // Attaching to this view means the returned view is this title bar itself, so each lookup
        // searches the whole inflated layout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_common_title, this, true);
        rlTitleContent = view.findViewById(R.id.rl_title_content);
        ibCommonBackP = view.findViewById(R.id.ib_common_back_p);
        ibLeftP = view.findViewById(R.id.ib_common_left_tv_p);
        tvLeft = view.findViewById(R.id.ib_common_tvLeft);
        ibRightOneP = view.findViewById(R.id.ib_right_one_p);
        ibRightTwoP = view.findViewById(R.id.ib_right_two_p);
        ibCommonBack = view.findViewById(R.id.ib_common_back);
        ibRightOne = view.findViewById(R.id.ib_right_one);
        ibRightTwo = view.findViewById(R.id.ib_right_two);
        tvCommonTitle = view.findViewById(R.id.tv_common_title);
        ivLogo = view.findViewById(R.id.iv_logo);
        tvRightButton = view.findViewById(R.id.tv_right_button);
        // Listeners sit on the containers rather than on the icons, so the whole container area
        // responds to taps.
        ibCommonBackP.setOnClickListener(view1 -> {
            if (onCommonTitleClickListener != null) {
                onCommonTitleClickListener.onTitleBackClick();
            }
        });
        ibLeftP.setOnClickListener(view1 -> {
            if (onCommonTitleClickListener != null) {
                 onCommonTitleClickListener.onLeftButtonClick();
            }
        });
        ibRightOneP.setOnClickListener(view1 -> {
            if (onCommonTitleClickListener != null) {
                onCommonTitleClickListener.onRightOneButtonClick();
            }
        });
        ibRightTwoP.setOnClickListener(view1 -> {
            if (onCommonTitleClickListener != null) {
                onCommonTitleClickListener.onRightTwoButtonClick();
            }
        });
        tvRightButton.setOnClickListener(view1 -> {
            if (onCommonTitleClickListener != null) {
                onCommonTitleClickListener.onRightTvButtonClick();
            }
        });
    }


    /**
     * 设置TitleName
     */
    public void setTitleName(String title) {
        // Switches from the logo back to the text title, whatever the XML chose.
        tvCommonTitle.setText(title);
        tvCommonTitle.setVisibility(VISIBLE);
        ivLogo.setVisibility(GONE);
    }

    public String getTitleName() {
       // Returns the text view's content, even while the logo is showing in its place.
       return tvCommonTitle.getText().toString();
    }

    /**
     * 设置右边按钮名称
     */
    public void setRightBtnText(String rightBtnContent) {
        tvRightButton.setText(rightBtnContent);
    }

    /**
     * 设置右边按钮字体颜色
     */
    public void setRightBtnTextColor(int textColor) {
        tvRightButton.setTextColor(textColor);
    }

    public void setLeftTvColor(int textColor){
        tvLeft.setTextColor(textColor);
    }

    /**
     * 设置设置右边按钮是否可用
     *
     * @param enabled 是否可写
     */
    public void setRightBtnTextEnable(boolean enabled) {
        // A disabled right text does not fire its click listener, so taps stop reaching
        // onRightTvButtonClick.
        tvRightButton.setEnabled(enabled);
    }

    public void showRightBtnText(boolean rigtBtnVisibility) {
        if (rigtBtnVisibility) {
            tvRightButton.setVisibility(VISIBLE);
        } else {
            tvRightButton.setVisibility(GONE);
        }
    }


    /**
     * Also reveals the icon's container, which the XML may have made invisible. A null drawable
     * clears the icon but leaves the container visible.
     */
    public void setRightOneDrawable(@Nullable Drawable b) {
        if (ibRightOne == null) {
            return;
        }
        ibRightOneP.setVisibility(VISIBLE);
        ibRightOne.setBackground(b);
    }

    public void setRightTwoDrawable(@Nullable Drawable b) {

        if (ibRightTwo == null) {
            return;
        }

        ibRightTwoP.setVisibility(VISIBLE);
        ibRightTwo.setBackground(b);
    }

    public void setIbCommonBackVisible(boolean b) {
        if (b) {
            ibCommonBackP.setVisibility(VISIBLE);
        } else {
            ibCommonBackP.setVisibility(GONE);
        }
    }
    /**
     * Hiding uses INVISIBLE, so the slot keeps its space.
     */
    public void setRightOneVisible(boolean b) {
        if (b) {
            ibRightOneP.setVisibility(VISIBLE);
        } else {
            ibRightOneP.setVisibility(INVISIBLE);
        }
    }

    /**
     * Every method defaults to a no-op, so an implementation overrides only the taps it handles.
     */
    public interface OnCommonTitleClickListener {
         default void onTitleBackClick() {
        }

        default void onRightOneButtonClick() {
        }

        default void onRightTwoButtonClick() {
        }

        default void onRightTvButtonClick() {
        }

        default void onLeftButtonClick(){

        }
    }
    /**
     * Replaces any earlier listener; passing null makes every tap do nothing.
     */
    public void setOnCommonTitleClickListener(OnCommonTitleClickListener onCommonTitleClickListener) {
        this.onCommonTitleClickListener = onCommonTitleClickListener;
    }
}
