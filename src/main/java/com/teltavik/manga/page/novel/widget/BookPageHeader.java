/*
 * Header row for the reader page: a title, a progress text and a coin icon that opens a dialog
 * explaining coins and bonus. upPageStyle sets the colors from night mode or the page style; it
 * runs once at construction with BookConfig's values and again whenever the caller passes new
 * ones. The dialog's top-up button uses the product set by setSpecialProduct. A product with a
 * non-empty URL opens browser payment; otherwise the top-up screen opens.
 */
package com.teltavik.manga.page.novel.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.h5protocol.H5ProtocolCompat;
import com.teltavik.manga.base.utils.JumpUtils;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.base.widgets.MyCustomDialog;
import com.teltavik.manga.page.mine.TopUpActivity;
import com.teltavik.manga.page.mine.bean.SpecialProductBean;
import com.teltavik.manga.page.novel.config.BookConfig;
import com.teltavik.manga.page.novel.model.PageStyle;

public class BookPageHeader extends LinearLayout {

    private TextView tvTitle;
    private TextView tvProgress;
    private ImageView ivCoinGuide;

    private SpecialProductBean mSpecialProductData; //内购相关

    public BookPageHeader(Context context) {
        super(context);
        initView(context);
    }

    public BookPageHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookPageHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.layout_book_page_header, this);
        tvTitle = findViewById(R.id.tv_title);
        tvProgress = findViewById(R.id.tv_progress);
        ivCoinGuide = findViewById(R.id.iv_coin_guide);
        // mDialog is read when the icon is clicked, so it can be built later in this method; it is
        // always set once the constructor returns.
        ivCoinGuide.setOnClickListener(v -> UIUtil.showDialogSafely(mDialog));
        setMinimumHeight(ConvertUtils.dp2px(50));
        upPageStyle(BookConfig.get().isNightMode(), BookConfig.get().getPageStyle());
        initDialog();
    }

    public void setTitle(String title){
        tvTitle.setText(title);
    }
    public void setProgress(String progress){
        tvProgress.setText(progress);
    }
    /**
     * The coin icon and progress text never show together. VISIBLE shows the coin and hides
     * progress, while INVISIBLE or GONE hides the coin and shows progress.
     */
    public void setCoinVisibility(int visibility){
        ivCoinGuide.setVisibility(visibility);
        tvProgress.setVisibility(visibility == VISIBLE? GONE : VISIBLE);
    }

    public void setSpecialProduct(SpecialProductBean specialProductData) {
        mSpecialProductData = specialProductData;
    }

    public void upPageStyle(boolean isNightMode, PageStyle pageStyle) {
        // At night pageStyle is never read and the coin icon is dimmed to 0.8 alpha. By day the
        // style's color resource sets both text colors and the icon has full alpha.
        if (isNightMode) {
            int color = getResources().getColor(R.color.book_page_font_night);
            tvTitle.setTextColor(color);
            tvProgress.setTextColor(color);
            ivCoinGuide.setAlpha(0.8f);
        } else {
            int color = getResources().getColor(pageStyle.getTextColor());
            tvTitle.setTextColor(color);
            tvProgress.setTextColor(color);
            ivCoinGuide.setAlpha(1f);
        }
    }

    private MyCustomDialog mDialog;
    private void initDialog() {
        MyCustomDialog.Builder builder = new MyCustomDialog.Builder(getContext(), R.style.translate_no_tittle_dialog)
                .setContentResId(R.layout.dialog_book_coin_guide)
                .setText(R.id.tv_title, getResources().getString(R.string.about_coins_and_bonus))
                .setText(R.id.tv_content, getResources().getString(R.string.coin_and_bonus_content))
                .setText(R.id.tv_left, getResources().getString(R.string.got_it))
                .setText(R.id.tv_understand, getResources().getString(R.string.top_up))
                .setViewClick(R.id.tv_left, (dialog, view) -> {

                })
                .setViewClick(R.id.tv_understand, (dialog, view) -> {
                    // The product is read at click time, so one set after construction still
                    // applies. A null product or an empty URL falls back to TopUpActivity.
                    if (mSpecialProductData != null && !TextUtils.isEmpty(mSpecialProductData.getUrl())) {
                        H5ProtocolCompat.gotoBrowserPay(getContext(), mSpecialProductData.getUrl());
                    } else {
                        JumpUtils.goActivity(getContext(), TopUpActivity.class);
                    }
                })
                .setWidth(305)
                .setHeight(0);
        mDialog = builder.build();
    }

    /**
     * mDialog is built in the constructor, so the listener is attached whenever this is called.
     */
    public void setOnDialogDismissListener(DialogInterface.OnDismissListener listener){
        if (mDialog != null) {
            mDialog.setOnDismissListener(listener);
        }
    }

}
