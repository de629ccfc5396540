/*
 * Reader menu overlay that stacks a top menu, a bottom menu, a settings panel and an
 * add-to-library button. It forwards what the user picks in any of them to the single MenuAction
 * listener given to setMenuAction. show makes the overlay visible and slides the top and bottom
 * menus in. close slides out whichever menus are showing, and the end of the bottom-out animation
 * hides the whole overlay and restores the default sub-menu layout. Night-mode and page-style
 * changes reach the sibling menus before the listener, and the ImmersionBar given to
 * setImmersionBar, when set, shows or hides the system bars as the menu opens and closes.
 */
package com.teltavik.manga.page.novel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.teltavik.manga.R;
import com.teltavik.manga.base.utils.AntiShake;
import com.teltavik.manga.page.novel.bean.BatchUnlockButton;
import com.teltavik.manga.page.novel.config.BookConfig;
import com.teltavik.manga.page.novel.model.PageStyle;

public class BookPageMenu extends ConstraintLayout {
    @BindView(R.id.top_menu)
    public BookTopMenu mTopMenu;
    @BindView(R.id.bottom_menu)
    public BookBottomMenu mBottomMenu;
    @BindView(R.id.setting_menu)
    public BookSettingMenu mSettingMenu;
    @BindView(R.id.tv_add_library)
    public TextView tvAddLibrary;
    /**
     * Consulted by onViewClicked; a true result from check drops that click on the add-to-library
     * button.
     */
    public AntiShake antiShakeUtils;
    /**
     * Receiver of forwarded menu events; while it is null the listener calls are skipped, but the
     * local view updates in the callbacks still run.
     */
    private MenuAction mMenuAction;
    /**
     * Stays null until setImmersionBar is called, and while null, show, close and openSetting
     * leave the system bars alone.
     */
    private ImmersionBar mImmersionBar;
    //顶部菜单显示动画
    private Animation mTopInAnimation;
    //顶部菜单退出动画
    private Animation mTopOutAnimation;
    //底部菜单显示动画
    private Animation mBottomInAnimation;
    //底部菜单退出动画
    private Animation mBottomOutAnimation;


    public BookPageMenu(Context context) {
        super(context);
        initView(context);
    }

    public BookPageMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookPageMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    //夜间模式
    private void upNightMode(boolean isNightMode) {
        // Only the add-to-library button's background changes here; the sub-menus are switched
        // through their own upNightMode calls.
        if (isNightMode) {
            tvAddLibrary.setBackgroundResource(R.drawable.shape_page_add_to_library_night);
        } else {
            tvAddLibrary.setBackgroundResource(R.drawable.shape_page_add_to_library);
        }
    }

    /**
     * 初始化View
     */
    private void initView(Context context) {
        // The layout must be inflated into this view before ButterKnife.bind, which looks the
        // bound fields up among the inflated children; upNightMode on the line after bind already
        // needs tvAddLibrary to be bound.
        LayoutInflater.from(context).inflate(R.layout.layout_book_page_menu, this);
        ButterKnife.bind(this);
        upNightMode(BookConfig.get().isNightMode());
        antiShakeUtils = new AntiShake();
        initAnimation(context);
        //设置顶部菜单点击监听
        mTopMenu.setTopMenuAction(new BookTopMenu.TopMenuAction() {
            @Override
            public void goBack() {
                if (mMenuAction != null) {
                    mMenuAction.goBack();
                }
            }

            @Override
            public void onMore() {
                if (mMenuAction != null) {
                    mMenuAction.onMore();
                }
            }

            @Override
            public void download() {
                if (mMenuAction != null) {
                    mMenuAction.onDownload();
                }
            }

        });
        //设置底部菜单点击监听
        mBottomMenu.setBottomMenuAction(new BookBottomMenu.BottomMenuAction() {

            @Override
            public void openChapterList() {
                if (mMenuAction != null) {
                    mMenuAction.openChapterList();
                }
            }


            // A night toggle from the bottom menu updates this view, the top menu and the settings
            // panel before the listener; the bottom menu itself is not called here.
            @Override
            public void upNightMode(boolean isNightMode) {
                BookPageMenu.this.upNightMode(isNightMode);
                mTopMenu.upNightMode(isNightMode);
                mSettingMenu.upNightMode(isNightMode);
                if (mMenuAction != null) {
                    mMenuAction.upNightMode(isNightMode);
                }
            }

            @Override
            public void openSetting() {
                // The bottom menu hides at once while the settings panel slides in with the
                // bottom-in animation. The top menu slides out, and mTopOutAnimation's listener
                // sets it GONE at the end, so a later close finds only the settings panel visible.
                mBottomMenu.setVisibility(GONE);
                mSettingMenu.setVisibility(VISIBLE);
                mTopMenu.startAnimation(mTopOutAnimation);
                mSettingMenu.startAnimation(mBottomInAnimation);
                if (mImmersionBar != null) {
                    mImmersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
                }
            }


        });
        //设置设置菜单点击监听
        mSettingMenu.setSettingMenuAction(new BookSettingMenu.SettingMenuAction() {
            @Override
            public void upTextSize(int size) {
                if (mMenuAction != null) {
                    mMenuAction.upTextSize(size);
                }
            }

            @Override
            public void upPageStyle(boolean isNightMode, PageStyle pageStyle) {
                // Mirrors the bottom-menu night toggle, but here the settings panel is the source,
                // so this view, the top menu and the bottom menu are updated.
                BookPageMenu.this.upNightMode(isNightMode);
                mTopMenu.upNightMode(isNightMode);
                mBottomMenu.upNightMode(isNightMode);
                if (mMenuAction != null) {
                    mMenuAction.upPageStyle(isNightMode, pageStyle);
                }
            }


            @Override
            public void upLineSpacingRatio(float value) {
                if (mMenuAction != null) {
                    mMenuAction.upLineSpacingRatio(value);
                }
            }

            @Override
            public void upPageMode(int pageMode) {
                if (mMenuAction != null) {
                    mMenuAction.upPageMode(pageMode);
                }
            }

            @Override
            public void upTextFont(int selectPosition) {
                if (mMenuAction != null) {
                    mMenuAction.upTextFont(selectPosition);
                }
            }

            @Override
            public void setAutoRead() {
                if (mMenuAction != null) {
                    mMenuAction.setAutoRead();
                    // close runs only when a listener exists, so with no listener the menu stays
                    // open after this event.
                    close();
                }
            }
        });
    }

    /**
     * 加载动画
     *
     * @param context 上下文
     */
    private void initAnimation(Context context) {
        mTopInAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_readbook_top_in);

        mTopOutAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_readbook_top_out);
        // Setting the top menu GONE at the end of this animation lets close skip the top menu's
        // out animation after settings were opened.
        mTopOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mTopMenu.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mBottomInAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_readbook_bottom_in);

        mBottomOutAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_readbook_bottom_out);
        // This animation is played by both the bottom menu and the settings panel. Whichever
        // played it, the end hides the overlay and leaves the top and bottom menus visible with
        // settings gone, so the next show starts from the main menus.
        mBottomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                BookPageMenu.this.setVisibility(GONE);
                mTopMenu.setVisibility(VISIBLE);
                mBottomMenu.setVisibility(VISIBLE);
                mSettingMenu.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    /**
     * 设置上部空间
     */
    public void setTopPadding(int topPadding) {
        mTopMenu.setTopPadding(topPadding);
    }

    public void setTopMenuTitle(String title) {
        mTopMenu.setTitle(title);
    }

    public void setImmersionBar(ImmersionBar immersionBar) {
        mImmersionBar = immersionBar;
    }

    /**
     * Passing true hides the add-to-library button. show sets no sub-menu visibility itself and
     * relies on the reset done when the last close finished.
     */
    public void show(boolean isHideAddLibrary) {
        setVisibility(VISIBLE);
        setAddToLibrary(isHideAddLibrary);
        mTopMenu.startAnimation(mTopInAnimation);
        mBottomMenu.startAnimation(mBottomInAnimation);
        if (mImmersionBar != null) {
            mImmersionBar.hideBar(BarHide.FLAG_SHOW_BAR).init();
        }
    }

    /**
     * Example: after openSetting, both the top and the bottom menus are GONE, so only the settings
     * panel plays mBottomOutAnimation. From the main menus, top and bottom both play their out
     * animations. Because only one of bottom or settings animates, the reset listener fires once.
     */
    public void close() {
        if (mTopMenu.getVisibility() == VISIBLE) {
            mTopMenu.startAnimation(mTopOutAnimation);
        }
        if (mBottomMenu.getVisibility() == VISIBLE) {
            mBottomMenu.startAnimation(mBottomOutAnimation);
        } else if (mSettingMenu.getVisibility() == VISIBLE) {
            mSettingMenu.startAnimation(mBottomOutAnimation);
        }
        if (mImmersionBar != null) {
            mImmersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        }
    }

    public void setAddToLibrary(boolean isHideAddLibrary){
        tvAddLibrary.setVisibility(isHideAddLibrary ? GONE : VISIBLE);
    }

    @OnClick(R.id.tv_add_library)
    public void onViewClicked(View view) {
        // A true result from antiShakeUtils.check ignores the click, on top of the debouncing
        // listener that the view binding attaches.
        if (antiShakeUtils.check(view)) {
            return;
        }
        if (mMenuAction != null) {
            mMenuAction.addToLibrary();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An ACTION_UP that reaches the overlay itself, outside any child that handled it, closes
        // the menu.
        if (MotionEvent.ACTION_UP == event.getAction()) {
            this.close();
        }
        // Returning true consumes every touch, including the ACTION_DOWN needed to receive the
        // later ACTION_UP, and keeps it from reaching the views beneath the overlay.
        return true;
    }

    public void setMenuAction(MenuAction menuAction) {
        this.mMenuAction = menuAction;
    }

    /**
     * Single sink for the menu's events: addToLibrary comes from this view's own button and the
     * rest come from the three sub-menus.
     */
    public interface MenuAction {
        void goBack();

        void onDownload();

        void onMore();

        void openChapterList();

        /**
         * 夜间切换
         *
         * @param isNightMode true:夜间模式
         */
        void upNightMode(boolean isNightMode);

        /**
         * 调整字体大小
         */
        void upTextSize(int textSize);

        /**
         * 调整页面样式
         *
         * @param isNightMode 是否是夜间样式
         * @param pageStyle   样式
         */
        void upPageStyle(boolean isNightMode, PageStyle pageStyle);

        /**
         * 行间距调整
         *
         * @param value 间距系数
         */
        void upLineSpacingRatio(float value);

        /**
         * 切换模式
         */
        void upPageMode(int pageMode);

        /**
         * 调整字体
         */
        void upTextFont(int selectPosition);

        /**
         * 设置自动阅读
         */
        void setAutoRead();

        void addToLibrary();
    }

    public void setDownloadState(boolean enable) {
        // mTopMenu is null only after the view binding is unbound, so these calls do nothing then.
        if (mTopMenu != null) {
            mTopMenu.setDownloadState(enable);
        }
    }

    public void setBatchUnlockButton(BatchUnlockButton batchUnlockButton) {
        if (mTopMenu != null) {
            mTopMenu.setBatchUnlockButton(batchUnlockButton);
        }
    }

}
