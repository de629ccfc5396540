/*
 * Bottom-sheet purchase dialog for unlocking a chapter of one book: show(chapter, product) stores
 * both and fills the coin, percent, bonus, price and tag views. The per-book auto-unlock choice is
 * read from and written to SpUtils under "is_auto_unlock_" plus the book id. Clicks go through
 * onClicked to an optional PayMenuAction listener, which receives the purchase confirmation and
 * each auto-unlock toggle. Views exist only after the content is set, so setters that may run
 * earlier test for null or catch the failure. Day or night styling is applied at creation and can
 * be reapplied with upNightMode.
 */
package com.teltavik.manga.page.novel.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.utils.JumpUtils;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.page.main.dialog.BaseDialog;
import com.teltavik.manga.page.mine.TopUpActivity;
import com.teltavik.manga.page.novel.bean.BookProductBean;
import com.teltavik.manga.page.novel.config.BookConfig;

public class GooglePayDialog extends BaseDialog {

    /**
     * View references filled by initView; they stay null until the content view is set, which is
     * why several methods test them before use.
     */
    private View mDialogContainer;
    private ImageView  ivTag;
    private ImageView ivPayExtra;
    private ImageView ivPayBonus;
    private TextView tvCoinsName;
    private TextView tvCoinsCount;
    private View llPercent;
    private View llBonus;
    private TextView tvPercent;
    private TextView tvPercentName;
    private TextView tvBonusCount;
    private TextView tvBonusName;

    private TextView tvPurchase;
    private View vLine;
    private View llAutoUnlock;
    private ImageView ivAutoUnlock;

    /**
     * Chapter passed to the last show call and handed back in onPayConfirm and getUnlockChapter;
     * zero before any show.
     */
    private int mUnlockChapter;
    /**
     * Book whose auto-unlock preference is read and written; for example, book 42 uses the key
     * is_auto_unlock_42.
     */
    private final int mUnlockBookId;


    /**
     * Maps product type to tag drawable; types 1 and 11 share one icon, and any type not listed
     * reads as 0 and hides the tag.
     */
    private SparseIntArray mTagArray;

    private PayMenuAction mPayMenuAction;
    /**
     * Product from the last show call; while it is null, resetBookProduct does nothing.
     */
    private BookProductBean mBookProductBean;

    public GooglePayDialog(Context context, int unlockBookId) {
        super(context);
        this.mUnlockBookId = unlockBookId;
        mTagArray = new SparseIntArray();
        mTagArray.put(1,R.drawable.ic_pay_tag_1);
        mTagArray.put(3,R.drawable.ic_pay_tag_3);
        mTagArray.put(4,R.drawable.ic_pay_tag_4);
        mTagArray.put(5,R.drawable.ic_pay_tag_5);
        mTagArray.put(6,R.drawable.ic_pay_tag_6);
        mTagArray.put(7,R.drawable.ic_pay_tag_7);
        mTagArray.put(11,R.drawable.ic_pay_tag_1);

    }

    @Override
    protected void onCreateView(Bundle savedInstanceState, Window window) {
        window.setGravity(Gravity.BOTTOM);
        // Outside touches are ignored, so the close and top-up clicks are the ways this class
        // itself dismisses the dialog.
        setCanceledOnTouchOutside(false);
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.dialog_google_pay);

        // initView must follow setContentView, because findViewById finds nothing before the
        // layout is set.
        initView();
    }

    private void initView() {

        mDialogContainer = findViewById(R.id.dialog_container);

        ivTag = findViewById(R.id.iv_tag);
        ivPayExtra = findViewById(R.id.iv_pay_extra);
        ivPayBonus = findViewById(R.id.iv_pay_bonus);
        tvCoinsName = findViewById(R.id.tv_coins_name);
        tvCoinsCount = findViewById(R.id.tv_coins_count);
        llPercent = findViewById(R.id.ll_percent);
        llBonus = findViewById(R.id.ll_bonus);
        tvPercent = findViewById(R.id.tv_percent);
        tvPercentName = findViewById(R.id.tv_percent_name);
        tvBonusCount = findViewById(R.id.tv_bonus);
        tvBonusName = findViewById(R.id.tv_bonus_name);
        tvPurchase = findViewById(R.id.tv_purchase);
        vLine = findViewById(R.id.v_line);
        llAutoUnlock = findViewById(R.id.ll_auto_unlock);
        ivAutoUnlock = findViewById(R.id.iv_auto_unlock);


        // All four clickable views share onClicked, which switches on the view id.
        findViewById(R.id.iv_close).setOnClickListener(this::onClicked);
        findViewById(R.id.ll_purchase).setOnClickListener(this::onClicked);
        findViewById(R.id.tv_more_top_up).setOnClickListener(this::onClicked);

        findViewById(R.id.ll_auto_unlock).setOnClickListener(this::onClicked);


        // Restores this book's saved auto-unlock choice, off by default, before product data and
        // theme are applied.
        boolean isAutoUnlock= SpUtils.getBoolean("is_auto_unlock_"+mUnlockBookId,false);
        upAutoUnlock(isAutoUnlock);

        // Fills the product views now that they exist; a refresh made by show before the views
        // were created skipped every one of them.
        resetBookProduct();
        upNightMode(BookConfig.get().isNightMode());
    }

    /**
     * Selects the auto-unlock icon and reshapes the layout. When on, the auto-unlock row is hidden
     * and the coin block's parent gets a 44dp top and 62dp bottom margin; when off, the row shows
     * with 32dp and 18dp. The stored preference is not touched, and the method returns early
     * before the views exist.
     */
    public void upAutoUnlock(boolean isAutoUnlock){
        if(ivAutoUnlock==null||tvCoinsCount==null){
            return;
        }
        ivAutoUnlock.setSelected(isAutoUnlock);
        ViewGroup parent = (ViewGroup) tvCoinsCount.getParent();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
        if(isAutoUnlock){
            llAutoUnlock.setVisibility(View.GONE);
            layoutParams.topMargin = ConvertUtils.dp2px(44);
            layoutParams.bottomMargin = ConvertUtils.dp2px(62);
        }else{
            llAutoUnlock.setVisibility(View.VISIBLE);
            layoutParams.topMargin = ConvertUtils.dp2px(32);
            layoutParams.bottomMargin = ConvertUtils.dp2px(18);
        }
    }

    /**
     * Close dismisses. The auto-unlock row flips the icon's selection, saves it for this book,
     * then notifies the listener. Purchase reports the chapter and current selection without
     * dismissing. The top-up link opens TopUpActivity and then dismisses.
     */
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_auto_unlock:
                ivAutoUnlock.setSelected(!ivAutoUnlock.isSelected());
                SpUtils.put("is_auto_unlock_"+mUnlockBookId,ivAutoUnlock.isSelected());
                if (mPayMenuAction != null) {
                    mPayMenuAction.onAutoUnlock(ivAutoUnlock.isSelected());
                }
                break;
            case R.id.ll_purchase:
                if (mPayMenuAction != null) {
                    mPayMenuAction.onPayConfirm(mUnlockChapter,ivAutoUnlock.isSelected());
                }
                break;
            case R.id.tv_more_top_up:
                JumpUtils.goActivity(getContext(), TopUpActivity.class);
                dismiss();
                break;
        }
    }

    public int getUnlockChapter() {
        return mUnlockChapter;
    }

    /**
     * Reads the icon's selection rather than storage, so it returns false before the views exist.
     */
    public boolean isAutoUnlock() {
        return ivAutoUnlock!= null? ivAutoUnlock.isSelected():false;
    }

    /**
     * Copies the current product into each view that exists, re-reads the saved auto-unlock flag
     * and picks the tag icon by product type. Example: type 11 shows ic_pay_tag_1, while type 2 is
     * absent from the map, yields 0 and hides the tag.
     */
    private void resetBookProduct() {
        if (mBookProductBean == null) {
            return;
        }
        if (tvCoinsCount != null) {
            tvCoinsCount.setText(String.valueOf(mBookProductBean.getCoinValue()));
        }
        if (tvPercent != null) {
            tvPercent.setText("+" + mBookProductBean.getPercent());
        }
        if (tvBonusCount != null) {
            tvBonusCount.setText("+" + mBookProductBean.getBonusValue());
        }
        if (tvPurchase != null) {
            tvPurchase.setText(mBookProductBean.getPrice());
        }
        if (ivAutoUnlock != null) {
            boolean isAutoUnlock= SpUtils.getBoolean("is_auto_unlock_"+mUnlockBookId,false);
            ivAutoUnlock.setSelected(isAutoUnlock);
        }
        if (ivTag != null) {
            int iconRes = mTagArray.get(mBookProductBean.getType(),0);
            if(iconRes == 0){
                ivTag.setVisibility(View.GONE);
            }else{
                ivTag.setVisibility(View.VISIBLE);
                ivTag.setImageResource(iconRes);
            }
        }
    }

    /**
     * Swaps alphas, text colours and backgrounds between the night and day sets; the try block
     * catches the NullPointerException thrown if this runs before initView has found the views.
     */
    public void upNightMode(boolean isNightMode) {
        try {
            if (isNightMode) {
                ivPayExtra.setAlpha(0.7f);
                ivPayBonus.setAlpha(0.7f);
                int color = Color.parseColor("#D3D3D3");
                tvCoinsName.setTextColor(color);
                tvCoinsCount.setTextColor(color);
                tvPercentName.setTextColor(color);
                tvBonusName.setTextColor(color);
                llPercent.setBackgroundResource(R.drawable.bg_pay_amount_night);
                llBonus.setBackgroundResource(R.drawable.bg_pay_amount_night);
                vLine.setBackgroundResource(R.drawable.ic_googlepay_line_night);
                ivAutoUnlock.setImageResource(R.drawable.btn_auto_unlock_selector_night);
                mDialogContainer.setBackgroundResource(R.drawable.bg_pay_dialog_night);

            } else {
                ivPayExtra.setAlpha(1f);
                ivPayBonus.setAlpha(1f);
                tvPercent.setTextColor(ContextCompat.getColor(tvPercent.getContext(),R.color.theme_color));
                tvBonusCount.setTextColor(ContextCompat.getColor(tvBonusCount.getContext(),R.color.theme_color));


                tvCoinsName.setTextColor(Color.parseColor("#2B2B2B"));
                tvPercentName.setTextColor(Color.parseColor("#00000A"));
                tvBonusName.setTextColor(Color.parseColor("#00000A"));
                llPercent.setBackgroundResource(R.drawable.bg_pay_amount);
                llBonus.setBackgroundResource(R.drawable.bg_pay_amount);
                vLine.setBackgroundResource(R.drawable.ic_googlepay_line);
                ivAutoUnlock.setImageResource(R.drawable.btn_auto_unlock_selector);
                mDialogContainer.setBackgroundResource(R.drawable.bg_pay_dialog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the views do not exist yet, this refresh skips them, and the call in initView fills them
     * once they are created.
     */
    public void show(int unlockChapter, BookProductBean bookProductBean) {
        this.mUnlockChapter = unlockChapter;
        this.mBookProductBean = bookProductBean;
        resetBookProduct();
        super.show();
    }

    /**
     * Optional; without a listener, purchase clicks have no effect and toggles are only saved.
     */
    public void setPayMenuAction(PayMenuAction payMenuAction) {
        mPayMenuAction = payMenuAction;
    }


    /**
     * Host callbacks: onPayConfirm receives the chapter from show and the icon's current
     * selection, and onAutoUnlock fires after each toggle has already been saved.
     */
    public interface PayMenuAction {

        void onPayConfirm(int unlockChapter,boolean isAutoLock);

        void onAutoUnlock(boolean isAutoUnlock);
    }
}
