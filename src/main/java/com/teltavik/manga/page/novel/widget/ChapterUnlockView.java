/*
 * Renders an in-reader panel that offers the ways to open a locked chapter and turns taps on it
 * into callbacks. initView inflates the layout once and routes every tappable child through a
 * debounced onClick. bindView must run before the panel is shown: it stores the page's book,
 * chapter and prices, reads the coin, bonus and pass-card balances from SpUtils, and picks the
 * unlock type that onClick later reports. A host supplies a ChapterUnLockAction to receive the
 * unlock requests, and it can call isInterceptTouchEvent to decide whether a touch belongs to this
 * panel rather than the page underneath.
 */
package com.teltavik.manga.page.novel.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ClickUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.constant.HttpCons;
import com.teltavik.manga.base.tracker.TrackerManager;
import com.teltavik.manga.base.utils.JumpUtils;
import com.teltavik.manga.base.utils.SimpleTypefaceSpan;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.base.utils.ViewUtils;
import com.teltavik.manga.kotlin.ui.mine.dialog.PassCardTipsDialog;
import com.teltavik.manga.page.main.MainActivity;
import com.teltavik.manga.page.novel.config.BookConfig;
import com.teltavik.manga.page.novel.model.TextPage;

public class ChapterUnlockView extends LinearLayout {


    /**
     * Unlock type codes returned by getUnlockType and passed to ChapterUnLockAction;
     * UNLOCK_PASS_CARD also stands for the case where nothing can be paid from the balances.
     */
    public final static int UNLOCK_COIN = 0;            //金币
    public final static int UNLOCK_BONUS = 1;           //bonus
    public final static int UNLOCK_COIN_BONUS = 3;       //金币+bonus
    public final static int UNLOCK_PASS_CARD = 4;         //月卡



    //balance
    private View llBalance;
    private TextView tvBonusBalance;
    private TextView tvCoinBalance;

    private TextView tvGetBonusTips; //领取更多福利
    private View vDivider;

    private ImageView ivNoAds;


    private View llAutoUnlock;
    private TextView tvAutoUnlock;
    private ImageView ivAutoUnlock;
    private TextView tvBonus;
    private TextView tvCoins;
    private TextView tvBalance;
    private TextView tvChapterName;

    //底部按钮
    private TextView btnAccountUnlock;
    private TextView btnVideoUnlock;

    private TextView tvUsePassCard;//使用月卡

    /**
     * Optional listener; every onClick branch that uses it checks it for null first, so taps
     * before setChapterUnLockAction only run the navigation branches.
     */
    private ChapterUnLockAction mUnLockAction;
    /**
     * Set from the page in bindView and read by onClick, so callbacks always report the chapter of
     * the most recent bind.
     */
    private int mUnlockBookId;
    private int mUnlockChapter;
    private int mCoinCost;
    private int mBonusCost;

    /**
     * Starts as UNLOCK_PASS_CARD, so before any bindView the account button calls onPurchase
     * rather than onAccountUnlock.
     */
    private int mUnlockType = UNLOCK_PASS_CARD;

    //在线月卡
    private View vPassCardBar;
    private TextView tvPassCard;
    private TextView tvPassCardBalance;
    private ImageView ivPassCardTip;

    /**
     * Every constructor ends in initView, so the child views exist however the view is created.
     */
    public ChapterUnlockView(Context context) {
        super(context);
        initView(context);
    }

    public ChapterUnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChapterUnlockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_chapter_unlock,this);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        vDivider = view.findViewById(R.id.v_divider);

        //首部
        tvChapterName = view.findViewById(R.id.tv_chapter_name);
        ivAutoUnlock = view.findViewById(R.id.iv_auto_unlock);
        tvAutoUnlock = view.findViewById(R.id.tv_auto_unlock);
        ivNoAds = view.findViewById(R.id.iv_no_ads);

        //balance
        tvBalance = view.findViewById(R.id.tv_balance);
        tvCoinBalance = view.findViewById(R.id.tv_coin_balance);
        tvCoins = view.findViewById(R.id.tv_coins);
        tvBonusBalance = view.findViewById(R.id.tv_bonus_balance);
        tvBonus = view.findViewById(R.id.tv_bonus);

        //底部按钮
        btnVideoUnlock = view.findViewById(R.id.btn_video_unlock);
        btnAccountUnlock = view.findViewById(R.id.btn_account_unlock);

        //自动解锁
        llAutoUnlock = view.findViewById(R.id.ll_auto_unlock);

        llBalance = view.findViewById(R.id.ll_balance);
        tvGetBonusTips = findViewById(R.id.tv_get_bonus_tips);

        vPassCardBar = view.findViewById(R.id.v_pass_card_bar);
        tvPassCard = view.findViewById(R.id.tv_pass_card);
        tvPassCardBalance = view.findViewById(R.id.tv_pass_card_balance);
        tvUsePassCard = view.findViewById(R.id.tv_use_pass_card);
        ivPassCardTip = view.findViewById(R.id.iv_pass_card_tip);
        View vPassCard = view.findViewById(R.id.v_pass_card);

        // Rapid repeat taps on these views are throttled by the debouncing helper before they
        // reach onClick; a new tappable child needs adding here and to the onClick switch.
        ClickUtils.applySingleDebouncing(new View[]{btnVideoUnlock, btnAccountUnlock, llAutoUnlock, llBalance, tvGetBonusTips, vPassCard, tvUsePassCard}, this::onClick);

    }


    //区别解锁样式
    public void bindView(TextPage page, boolean showNoAds, int watchVideoCount, int maxWatchVideoCount){
        // These fields must be set before upUnLockType runs, because its button texts read
        // mCoinCost and mBonusCost.
        mUnlockBookId = page.getBookId();
        mUnlockChapter = page.getChapter();
        mCoinCost = page.getNeedCoin();
        mBonusCost = page.getNeedBonus();

        tvChapterName.setText(page.getTitle());


        // The auto-unlock preference is kept per book, so each book remembers its own setting.
        ivAutoUnlock.setSelected(SpUtils.getBoolean("is_auto_unlock_" + mUnlockBookId, false));

        int balanceCoins = SpUtils.getInt("balance_coin", 0);
        int balanceBonus = SpUtils.getInt("balance_bonus", 0);
        int balanceFreePass = SpUtils.getInt("balance_free_pass", 0);


        // With no passes left the button stays visible but is disabled and faded to 0.2 alpha.
        if (balanceFreePass > 0){
            tvUsePassCard.setEnabled(true);
            tvUsePassCard.setAlpha(1);
        }else{
            tvUsePassCard.setEnabled(false);
            tvUsePassCard.setAlpha(0.2f);
        }

        tvCoinBalance.setText(String.valueOf(balanceCoins));
        tvBonusBalance.setText(String.valueOf(balanceBonus));

        tvPassCardBalance.setText(getResources().getString(R.string.n_pass_card_unlock, balanceFreePass));

        //观看广告按钮
        String stringAds = getResources().getString(R.string.watch_video_unlock,watchVideoCount,maxWatchVideoCount);
        SpannableString spannableString = new SpannableString(stringAds);
        // Requires the formatted text to contain "(" and "/"; if either is missing, indexOf
        // returns -1 and setSpan throws. rpos assumes the text ends with the closing bracket.
        int lpos = stringAds.indexOf("(");
        int rpos = stringAds.length() - 1;
        int xpos = stringAds.indexOf("/");
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        // For text ending in "(1/3)", the colour runs from "(" to the end, and the three spans
        // below shrink only "(", "/" and ")" to 14sp.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#C0C0C0")), lpos, rpos+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(textSize), lpos, lpos+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(textSize), xpos, xpos+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(textSize), rpos, rpos+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new SimpleTypefaceSpan(Typeface.SERIF), lpos, lpos+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new SimpleTypefaceSpan(Typeface.SERIF), xpos, xpos+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new SimpleTypefaceSpan(Typeface.SERIF), rpos, rpos+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        btnVideoUnlock.setText(spannableString);

        // The video button shows only while free views remain: with 3 of 3 watched, hasVideo is 0,
        // so the button hides and the bonus tips link takes its place.
        int hasVideo = (maxWatchVideoCount > 0 && watchVideoCount < maxWatchVideoCount) ? 1 : 0;
        btnVideoUnlock.setVisibility(hasVideo != 0 ? View.VISIBLE : View.GONE);
        tvGetBonusTips.setVisibility(hasVideo != 0 ? View.GONE : View.VISIBLE);

        // upUnLockType gets the balances read above, so the button text and mUnlockType match the
        // balance views.
        upUnLockType(page,balanceCoins,balanceBonus);

        upNightMode(BookConfig.get().isNightMode());
        int pageMode = BookConfig.get().getPageMode();
        // The divider shows only when the stored page mode equals 2.
        if (pageMode == 2) {
            vDivider.setVisibility(VISIBLE);
        }else {
            vDivider.setVisibility(GONE);
        }


    }

    /**
     * Sets mUnlockType and the account button for one page. The three payable types keep the
     * auto-unlock row and hide the balance row, and the fallback does the reverse.
     */
    private void upUnLockType(TextPage page,int balanceCoins,int balanceBonus){


        int coins = page.getNeedCoin();


        int unlockType = getUnlockType(balanceCoins,balanceBonus,coins,page.getNeedBonus());
        mUnlockType = unlockType;
        switch (unlockType){

            case UNLOCK_COIN:
                btnAccountUnlock.setText(getResources().getString(R.string.n_coins_unlock,mCoinCost));
                llAutoUnlock.setVisibility(View.VISIBLE);
                ivNoAds.setVisibility(View.GONE);
                llBalance.setVisibility(View.GONE);
                break;
            case UNLOCK_BONUS:
                btnAccountUnlock.setText(getResources().getString(R.string.n_bonus_unlock,mBonusCost));
                llAutoUnlock.setVisibility(View.VISIBLE);
                ivNoAds.setVisibility(View.GONE);
                llBalance.setVisibility(View.GONE);
                break;
            case UNLOCK_COIN_BONUS:
                // In the mixed case every coin is spent and bonus covers the rest: with 10 coins
                // and a price of 20, the text gets 10 and 10.
                btnAccountUnlock.setText(getResources().getString(R.string.n_coins_bonus_unlock,balanceCoins,coins-balanceCoins));
                llAutoUnlock.setVisibility(View.VISIBLE);
                ivNoAds.setVisibility(View.GONE);
                llBalance.setVisibility(View.GONE);
                break;
            // Reached for UNLOCK_PASS_CARD, the only other value getUnlockType returns; the button
            // then leads to purchasing, as onClick sends it to onPurchase.
            default:
                btnAccountUnlock.setText(getResources().getString(R.string.purchase_coins_to_read));
                llAutoUnlock.setVisibility(View.GONE);
                ivNoAds.setVisibility(View.GONE);
                llBalance.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Public so the host can restyle the panel when the reader theme changes without rebinding;
     * bindView also calls it with the stored setting.
     */
    public void upNightMode(boolean mIsNightMode){
        if (mIsNightMode){
            btnVideoUnlock.setAlpha(0.8f);
            btnAccountUnlock.setAlpha(0.8f);
            tvChapterName.setTextColor(getResources().getColor(R.color.book_page_font_night));
            tvAutoUnlock.setTextColor(getResources().getColor(R.color.book_page_font_night));

            tvBalance.setTextColor(getResources().getColor(R.color.book_page_font_night));
            tvCoinBalance.setTextColor(getResources().getColor(R.color.book_page_font_night));
            tvCoins.setTextColor(getResources().getColor(R.color.book_page_font_night));
            tvBonusBalance.setTextColor(getResources().getColor(R.color.book_page_font_night));
            tvBonus.setTextColor(getResources().getColor(R.color.book_page_font_night));
            ivAutoUnlock.setImageResource(R.drawable.btn_auto_unlock_selector_night);

            vPassCardBar.setBackgroundResource(R.drawable.shape_unlock_pass_card_bg_night);
            tvPassCard.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvPassCardBalance.setTextColor(ContextCompat.getColor(getContext(), R.color.white_50));
            ivPassCardTip.setImageResource(R.drawable.ic_mine_pass_card_tip_night);

        }else {
            btnVideoUnlock.setAlpha(1f);
            btnAccountUnlock.setAlpha(1f);
            tvChapterName.setTextColor(getResources().getColor(R.color.book_page_font));
            tvAutoUnlock.setTextColor(getResources().getColor(R.color.book_page_font));

            tvBalance.setTextColor(getResources().getColor(R.color.book_page_font));
            tvCoinBalance.setTextColor(getResources().getColor(R.color.book_page_font));
            tvCoins.setTextColor(getResources().getColor(R.color.book_page_font));
            tvBonusBalance.setTextColor(getResources().getColor(R.color.book_page_font));
            tvBonus.setTextColor(getResources().getColor(R.color.book_page_font));
            ivAutoUnlock.setImageResource(R.drawable.btn_auto_unlock_selector);

            vPassCardBar.setBackgroundResource(R.drawable.shape_unlock_pass_card_bg);
            tvPassCard.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            tvPassCardBalance.setTextColor(ContextCompat.getColor(getContext(), R.color.black_50));
            ivPassCardTip.setImageResource(R.drawable.ic_mine_pass_card_tip);


        }
    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_video_unlock:
                if (mUnLockAction != null) {
                    mUnLockAction.onVideoUnlock(mUnlockChapter);
                }
                break;
            case R.id.btn_account_unlock:
                if (mUnLockAction != null) {
                    // When balances cannot pay, the same button means "buy more" and goes to
                    // onPurchase instead of an unlock.
                    if (mUnlockType == UNLOCK_PASS_CARD) {
                        mUnLockAction.onPurchase(mUnlockChapter);
                    } else {
                        mUnLockAction.onAccountUnlock(mUnlockChapter, mUnlockType, ivAutoUnlock.isSelected());
                    }
                }
                break;
            case R.id.ll_auto_unlock:
                // Stores the flipped value but leaves ivAutoUnlock as it is; the icon picks up the
                // stored value on the next bindView.
                SpUtils.put("is_auto_unlock_" + mUnlockBookId,!ivAutoUnlock.isSelected());
                if (mUnLockAction != null) {
                    mUnLockAction.onAutoUnlock(mUnlockChapter, mUnlockType);
                }
                break;
            case R.id.ll_balance:
                MainActivity.start(getContext(),3);
                break;
            case R.id.tv_get_bonus_tips:
                String webUrl = HttpCons.WEB_HOST + "#/welfareNew?hideNav=1";
                JumpUtils.goH5Activity(getContext(), webUrl);
                TrackerManager.track("me_click", "earn_bonus_click");
                break;
            case R.id.tv_use_pass_card:
                if (mUnLockAction != null) {
                    // Always requests the pass-card type, whatever getUnlockType chose. This
                    // button is enabled only when bindView saw a pass balance above zero.
                    mUnLockAction.onAccountUnlock(mUnlockChapter, ChapterUnlockView.UNLOCK_PASS_CARD, ivAutoUnlock.isSelected());
                }
                break;

            case R.id.v_pass_card:
                // Requires the view's context to be a FragmentActivity, or the cast throws
                // ClassCastException.
                new PassCardTipsDialog().show(((FragmentActivity)getContext()).getSupportFragmentManager());
                break;
            default:
                break;
        }
    }


    /**
     * True when the touch falls on any of six action areas, so the host can leave those touches to
     * the panel. The pass-card area is tested as the whole vPassCardBar.
     */
    public boolean  isInterceptTouchEvent(MotionEvent event){
        return ViewUtils.isTouchInView(btnVideoUnlock, event) || ViewUtils.isTouchInView(btnAccountUnlock, event) || ViewUtils.isTouchInView(llAutoUnlock, event)
                || ViewUtils.isTouchInView(llBalance, event) || ViewUtils.isTouchInView(tvGetBonusTips, event) || ViewUtils.isTouchInView(vPassCardBar, event);
    }

    public void setChapterUnLockAction(ChapterUnLockAction unLockAction) {
        mUnLockAction = unLockAction;
    }

    /**
     * Checked in order, coins first. With 30 coins and a price of 20, the result is UNLOCK_COIN.
     * With 10 coins and 15 bonus against 20, the mix covers it, so UNLOCK_COIN_BONUS. With 0
     * coins, the mix is skipped because it needs at least one coin; 50 bonus against a bonus price
     * of 40 then gives UNLOCK_BONUS. Anything else gives UNLOCK_PASS_CARD.
     */
    public static int getUnlockType(int balanceCoins,int balanceBonus,int coins,int bonus){
        return balanceCoins >= coins ? UNLOCK_COIN : (balanceCoins > 0 && balanceCoins + balanceBonus >= coins) ? UNLOCK_COIN_BONUS : balanceBonus >= bonus ? UNLOCK_BONUS : UNLOCK_PASS_CARD;

    }


    /**
     * Callbacks fired from onClick, each given the chapter stored by the last bindView;
     * onAccountUnlock also gets the chosen type and whether the auto-unlock icon is selected.
     */
    public interface ChapterUnLockAction {

        void onVideoUnlock(int chapter);

        void onAccountUnlock(int chapter, int unlockType, boolean autoUnlock);

        void onPurchase(int chapter);

        void onAutoUnlock(int chapter, int unlockType);
    }

}
