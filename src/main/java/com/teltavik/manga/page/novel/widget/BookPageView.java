/*
 * A RecyclerView that shows book pages in a page mode chosen by number: mode 2 scrolls vertically
 * without snapping, any other mode lays pages out horizontally with a PagerSnapHelper, and mode 1
 * hands layout to a SimulationLayoutManager and draws extra content through a
 * DispatchDrawCallBack. The mode and the screen metrics decide the page size pushed into
 * PageLoader. Switching modes goes through resetLinearLayoutManager or resetSimulationManager, and
 * both end in setPageMode, which sets orientation and snapping. An OnItemGestureListener watches
 * touches without consuming them and turns taps on edge zones and flings into page moves. Page
 * changes and end-of-range conditions reach OnPageGestureListener from onScrolled and
 * onScrollStateChanged, while auto-read runs an Rx timer that scrolls a slice of the screen every
 * six seconds.
 */
package com.teltavik.manga.page.novel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.teltavik.manga.base.utils.ScreenExUtils;
import com.teltavik.manga.base.utils.ZLogUtils;
import com.teltavik.manga.base.utils.readUtils.RxUtils;
import com.teltavik.manga.page.novel.adapter.BookPageAdapter;
import com.teltavik.manga.page.novel.config.BookConfig;
import com.teltavik.manga.page.novel.model.PageLoader;
import com.teltavik.manga.page.novel.model.PageRender;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Description: 书籍页面View 使用RecyclerView实现
 */
public class BookPageView extends RecyclerView implements LifecycleObserver {

    /**
     * Page mode number; 2 is the vertical mode that reSetPageModel returns to, and initView
     * overwrites this default with the value from BookConfig.
     */
    private int mPageMode = 2;
    /**
     * Page size computed by resetPageSize from the full screen size rather than this view's
     * measured size.
     */
    private int mViewWidth;
    /**
     * In a mode other than 0, 1 or 2, resetPageSize leaves this height at its previous value.
     */
    private int mViewHeight;
    private LinearLayoutManager mPageLayoutManager;
    private PagerSnapHelper mPagerSnapHelper;
    /**
     * Position last reported or requested; the scroll methods set it, and onScrolled and
     * onScrollStateChanged compare against it so each page change is reported once.
     */
    private int mLastSelectedPosition = 0;     //最后选中的位置
    private DispatchDrawCallBack dispatchDrawCallBack;
    private OnItemGestureListener onItemGestureListener;
    private OnPageGestureListener mOnPageGestureListener;
    private SimulationLayoutManager simulationLayoutManager;
    /**
     * Direction of the last tap or fling, set before the page callbacks run so
     * onScrollStateChanged can later tell which edge to test when scrolling stops.
     */
    private boolean isSlideToNext;//是否快速向下滑动

    private boolean isScrolling;

    private int scrollState;

    private int bookTitleHeight;

    private int bottomNavigationBarHeight;
    private ScrollSpeedSetterView mSpeedSetter;
    private boolean isAutoRead;

    /**
     * Auto-read speed loaded from PageConfig and replaced when the speed panel confirms a value;
     * start() turns it into a scroll distance per tick.
     */
    private int mSpeed = PageConfig.instance().getSpeed();

    private int screenHeight;
    /**
     * Subscription of the running auto-read timer; start and stop dispose it so only one timer
     * runs at a time.
     */
    private Disposable mScrollDisposable;

    private OnAutoReadStateChangeListener mAutoReadStateChangeListener;

    //最后Item滑动的偏移量
    private int mLastVisibleItemViewOffset = 0;

    /**
     * Last vertical scroll delta, used only for the direction passed to onPageSelected in mode 2.
     */
    private int mOffsetY = 0;

    public BookPageView(Context context) {
        super(context);
        initView(context);
    }

    public BookPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 重新设置页面大小
     * @param pageMode 页面模式
     */
    public void resetPageSize(int pageMode){
        mViewWidth = ScreenUtils.getScreenWidth();
        int viewHeight = ScreenUtils.getScreenHeight();
        // Heights subtract bars by mode. With a 2000 px screen, a 100 px navigation bar, a 150 px
        // title and 40 px title line spacing, mode 2 gives 1750, mode 0 gives 1710 and mode 1
        // gives 1900.
        if( pageMode == 2 ){
            mViewHeight = viewHeight - bottomNavigationBarHeight - bookTitleHeight;
        } else if(pageMode == 0){
            mViewHeight = viewHeight - PageRender.get().getTitleLineSpacing() - bottomNavigationBarHeight - bookTitleHeight;
        } else if( pageMode == 1 ){
            mViewHeight = viewHeight - bottomNavigationBarHeight;
        }
    }
    /**
     * 初始化
     * @param context 上下文
     */
    private void initView(Context context) {

        this.setOverScrollMode(OVER_SCROLL_NEVER);

        // Must run before resetPageSize, which subtracts the title and navigation bar heights
        // filled in here.
        initBookParams();

        mPageMode = BookConfig.get().getPageMode();

        mPagerSnapHelper = new PagerSnapHelper();
        resetPageSize(mPageMode);

        if( mPageMode != 1 ){
            // The anonymous manager reads mPageMode on every call, so in mode 4 the user cannot
            // drag pages sideways and pages move only through the taps and flings handled in
            // initItemGestureListener.
            mPageLayoutManager = new LinearLayoutManager(context){
                @Override
                public boolean canScrollHorizontally() {
                    return 4 != mPageMode;
                }
            };
            PageLoader.get().setPageDisplaySize(mViewWidth, mViewHeight);
            this.setLayoutManager(mPageLayoutManager);
        } else {
            //在仿真滑动模式，在代码中动态的影响大小
            PageLoader.get().setPageDisplaySize(mViewWidth, mViewHeight - bookTitleHeight - PageRender.get().getTitleLineSpacing());
            // The simulation manager gets the height plus the title line spacing, while PageLoader
            // gets it minus the title and line spacing; with the numbers above that is 1940 for
            // the manager and 1710 for the page content.
            simulationLayoutManager = new SimulationLayoutManager(this, mViewWidth , mViewHeight + PageRender.get().getTitleLineSpacing());
            this.setLayoutManager(simulationLayoutManager);
        }
        // The gesture listener is added before setPageMode so taps work as soon as the view is
        // built; setPageMode then sets orientation and snapping.
        onItemGestureListener = initItemGestureListener(context);
        this.addOnItemTouchListener(onItemGestureListener);
        setPageMode(mPageMode);

    }

    /**
     * 初始仿真快速滑动需要使用的参数
     * 初始化速度
     */
    private void initBookParams() {
        screenHeight = ScreenUtils.getScreenHeight();
        bookTitleHeight = ConvertUtils.dp2px(50);
        bottomNavigationBarHeight = ScreenExUtils.getNavigationBarHeight();

    }

    /**
     * 设置View距离顶部距离
     * @param margin
     */
    public void setTopMargin(final int margin) {
        ((MarginLayoutParams) this.getLayoutParams()).topMargin = margin;
    }
    /**
     * 获取起始位置
     * @return  position
     */
    public int getFirstVisibleItemPosition(){
        // Returns 0 when there is no linear manager, as when built in mode 1, and when the manager
        // reports NO_POSITION (-1) because nothing is laid out.
        if( mPageLayoutManager == null )return 0;
        return Math.max(mPageLayoutManager.findFirstVisibleItemPosition(), 0);
    }
    /**
     * 滑动到指定位置
     */
    @Override
    public void scrollToPosition(final int position) {
        // Recording the position first keeps hasNext, hasPre and the change checks in the scroll
        // callbacks in step with programmatic jumps.
        mLastSelectedPosition = position;
        super.scrollToPosition(position);
    }
    /**
     * 滑动到指定位置
     * @param position 指定位置
     */
    public void scrollToPositionFullVisible(final int position) {
        // Without a linear manager only the position is stored and nothing scrolls. In mode 2 an
        // offset of 0 puts the item's top at the view's top so the page start shows in full; other
        // modes call RecyclerView's own scroll directly, since the position is already recorded.
        mLastSelectedPosition = position;
        if( mPageLayoutManager != null ){
            if (2 != mPageMode) {
                super.scrollToPosition(position);
            }else {
                /**
                 * mPageOffset:滑动的偏移量(仅当放在列表第一位时的偏移量),position对应的Item可以显示完整的数据,如果放在第二位则显示上个item的最后
                 * 此方法解决滚动到上次选中First位置部分显示问题
                 */
                mPageLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }
    /**
     * 滑动到指定位置
     * @param position 指定位置
     */
    public void scrollToPositionWithOffset(final int position) {
        // Restores the mode 2 reading spot from the offset captured in onScrolled: if the top
        // child last ended at y=900, the target item is placed starting at 900, under the partly
        // scrolled-off page above it.
        mLastSelectedPosition = position;
        if( mPageLayoutManager != null){
            if (2 != mPageMode) {
                super.scrollToPosition(position);
            }else {
                /**
                 * mPageOffset:滑动的偏移量(仅当放在列表第一位时的偏移量),position对应的Item可以显示完整的数据,如果放在第二位则显示上个item的最后
                 * 此方法解决滚动到上次选中First位置部分显示问题
                 */
                mPageLayoutManager.scrollToPositionWithOffset(position, mLastVisibleItemViewOffset);
            }
        }
    }
    /**
     * 获取上次的滑动位置
     * @return
     */
    public int getLastSelectedPosition() {
        return mLastSelectedPosition;
    }

    @Override
    public void onScrolled(final int dx, final int dy) {
        super.onScrolled(dx, dy);
        mOffsetY = dy;
        if( 2 != mPageMode || dy == 0 ){
            return;
        }
        // Only mode 2 tracks offsets and reports selection here, because it has no snap helper and
        // may stop mid-page; other modes report in onScrollStateChanged.
        final View topView = getChildAt(0);
        if( topView != null ){
            // A top child aligned at 0 stores offset 0; otherwise its bottom edge is stored, e.g.
            // a 1200 px page with 300 px scrolled off the top gives 900.
            if(topView.getTop() == 0){
                mLastVisibleItemViewOffset = 0;
            } else {
                mLastVisibleItemViewOffset = topView.getBottom();
            }
        }
        /**
         * 滑动分页处理,只处理滑动都第一个页面,所以只放在onScrolled
         */
        int lastVisiblePosition = mPageLayoutManager.findLastVisibleItemPosition();
         //从下面滑动到上面的mOffsetY > 0,反之mOffsetY < 0
        if( mOnPageGestureListener != null && lastVisiblePosition != RecyclerView.NO_POSITION){
            // The last visible item counts as the selected page; selection fires only when it
            // changes, with isNext true for positive dy, meaning content moved toward later items.
            if( mLastSelectedPosition != lastVisiblePosition){
                mLastSelectedPosition = lastVisiblePosition;
                ZLogUtils.e("Bag onScrolled lastVisiblePosition ::" + lastVisiblePosition);
                mOnPageGestureListener.onPageSelected(lastVisiblePosition, mOffsetY > 0);
            }
        }
    }


    @Override
    public void onScrollStateChanged(final int state) {
        super.onScrollStateChanged(state);
        isScrolling = state != SCROLL_STATE_IDLE;
        // Everything below runs only once scrolling settles to idle and only with a linear
        // manager, so a view built in mode 1 never reaches it.
        if( isScrolling || mPageLayoutManager == null ) {
            return;
        }
        // The last completely visible item, which is NO_POSITION while no item fits fully.
        int lastVisiblePosition = mPageLayoutManager.findLastCompletelyVisibleItemPosition();

        if( mOnPageGestureListener != null ){
            //自动阅读时滑动到底部, 通知不能继续滑动
            if( isAutoReading() && !canScroll(1) ){
                // During auto-read, stopping at the end with the selected page unchanged reports
                // that no next page exists, whatever the last gesture direction was.
                if( mLastSelectedPosition == lastVisiblePosition ){
                    mOnPageGestureListener.onPageCannotScroll(lastVisiblePosition, true);
                    return;
                }
            }
            // Otherwise the edge tested follows the last gesture: settling with no more room in
            // that direction and no page change reports the end in that direction.
            if ((isSlideToNext && !canScroll(1)) || (!isSlideToNext && !canScroll(-1))) {
                if( mLastSelectedPosition == lastVisiblePosition ){
                    mOnPageGestureListener.onPageCannotScroll(lastVisiblePosition, isSlideToNext);
                    return;
                }
            }

            // Non-vertical modes report selection here, once per settled change, using the last
            // gesture direction since dx is not tracked.
            if (2 != mPageMode && lastVisiblePosition != RecyclerView.NO_POSITION &&
                    mLastSelectedPosition != lastVisiblePosition) {
                mLastSelectedPosition = lastVisiblePosition;
                ZLogUtils.e("Bag onScrollStateChanged position ::" + lastVisiblePosition);
                mOnPageGestureListener.onPageSelected(lastVisiblePosition, isSlideToNext);
            }
        }
    }

    private boolean canScroll(int direction){
        // Mode 2 tests vertical room and every other mode horizontal room; direction 1 means
        // toward later items and -1 toward earlier ones.
        return 2 == mPageMode ? this.canScrollVertically(direction) : this.canScrollHorizontally(direction);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //此处可以获取VIEW的宽高
    }

    /**
     * 初始化Item处理器
     * @param context 上下文
     */
    private OnItemGestureListener initItemGestureListener(final Context context) {
        return new OnItemGestureListener(context) {
            @Override
            public void onNextRectClick(View view, int position) {
                // Without an adapter there is no item count to check against, so the tap is
                // ignored.
                if( BookPageView.this.getAdapter() == null )return;
                // Moves forward only when a later item exists: mode 4 jumps at once, mode 0
                // animates, and other modes do nothing; on the last item any mode reports that no
                // next page exists.
                if (position < BookPageView.this.getAdapter().getItemCount() - 1) {
                    if( 4 == mPageMode)
                        BookPageView.this.scrollToPosition(position + 1);
                    else if( mPageMode == 0 ){
                        BookPageView.this.smoothScrollToPosition(position + 1);
                    }
                } else {
                    if (mOnPageGestureListener != null) {
                        mOnPageGestureListener.onPageCannotScroll(position, true);
                    }
                }
            }

            @Override
            public void onPrevRectClick(View view, int position) {
                // Mirror of the next-page tap: earlier items are reached by jump in mode 4 or
                // animation in mode 0, and position 0 reports that no previous page exists.
                if (position > 0) {
                    if( 4 == mPageMode)
                        BookPageView.this.scrollToPosition(position - 1);
                     else if( mPageMode == 0 ){
                        BookPageView.this.smoothScrollToPosition(position - 1);

                     }
                } else {
                    if (mOnPageGestureListener != null) {
                        mOnPageGestureListener.onPageCannotScroll(position, false);
                    }
                }
            }

            @Override
            public void onSlideToNext(View view, int position) {
                // Flings act only in mode 4, where the layout manager refuses horizontal drags, so
                // there a fling is how a swipe changes page; at either end the listener is told
                // the page cannot move.
                if (4 == mPageMode && BookPageView.this.getAdapter() != null) {
                    if (position < BookPageView.this.getAdapter().getItemCount() - 1) {
                        if( 4 == mPageMode){
                            BookPageView.this.scrollToPosition(position + 1);
                        }
                    } else {
                        if (mOnPageGestureListener != null) {
                            mOnPageGestureListener.onPageCannotScroll(position, true);
                        }
                    }
                }
            }

            @Override
            public void onSlideToPrev(View view, int position) {
                if (4 == mPageMode && BookPageView.this.getAdapter() != null) {
                    if (position > 0) {

                        if( 4 == mPageMode){
                            BookPageView.this.scrollToPosition(position - 1);
                        }
                    } else {
                        if (mOnPageGestureListener != null) {
                            mOnPageGestureListener.onPageCannotScroll(position, false);
                        }
                    }
                }
            }

            @Override
            public void onCenterRectClick(View view, int position) {
                if (mOnPageGestureListener != null) {
                    mOnPageGestureListener.onCenterRectClick();
                }
            }

            @Override
            public boolean onTapUp(View view, int position) {
                // While auto-reading, any tap opens the speed panel and returns true, which makes
                // onSingleTapUp skip the page zones.
                if (isAutoRead) {
                    showScrollSpeedSelector();
                    return true;
                }
                return false;
            }
        };
    }

    /**
     * 重新设置布局管理器
     */
    public void resetLinearLayoutManager(int pageMode){
        mPageMode = pageMode;

        resetPageSize(mPageMode);

        //回收仿真滑动的布局在设置的时候
        if( simulationLayoutManager != null ){
            // Its listener is removed before the manager is dropped so the simulation's frame
            // animation stops.
            simulationLayoutManager.removeListener();//回收设置的帧动画
            simulationLayoutManager = null;
        }
        // An existing linear manager is reused, so it keeps its orientation until setPageMode at
        // the end changes it.
        if( mPageLayoutManager == null ){
            mPageLayoutManager = new LinearLayoutManager(this.getContext()){

                @Override
                public boolean canScrollHorizontally() {
                    return 4 != mPageMode;
                }
            };
        }
        // PageLoader gets the full page size for this mode, unlike the simulation path, which
        // subtracts the title and line spacing.
        PageLoader.get().setPageDisplaySize(mViewWidth, mViewHeight);
        // The old gesture listener is removed before a new one is added; leaving both would run
        // each tap's page handling twice.
        if( onItemGestureListener != null ){
            this.removeOnItemTouchListener(onItemGestureListener);
        }
        //初始化手势监听
        onItemGestureListener = initItemGestureListener(getContext());
        //添加手势监听处理
        this.addOnItemTouchListener(onItemGestureListener);
        this.setLayoutManager(mPageLayoutManager);
        // 重置翻页模式
        setPageMode(mPageMode);
    }

    /**
     * 重新设置布局管理器
     */
    public void resetSimulationManager(int pageMode){
        mPageMode = pageMode;
        resetPageSize(mPageMode);
        if( onItemGestureListener != null ){
            this.removeOnItemTouchListener(onItemGestureListener);
        }
        // An existing simulation manager is kept as it is, and PageLoader then keeps whatever page
        // size was last set.
        if( simulationLayoutManager == null ){
            //在仿真滑动模式，在代码中动态的影响大小
            PageLoader.get().setPageDisplaySize(mViewWidth, mViewHeight - bookTitleHeight - PageRender.get().getTitleLineSpacing());
            simulationLayoutManager = new SimulationLayoutManager(this, mViewWidth , mViewHeight + PageRender.get().getTitleLineSpacing());
            this.setLayoutManager(simulationLayoutManager);
        }
        //初始化手势监听
        onItemGestureListener = initItemGestureListener(getContext());
        //添加手势监听处理
        this.addOnItemTouchListener(onItemGestureListener);
        this.setLayoutManager(simulationLayoutManager);
        // 重置翻页模式
        setPageMode(mPageMode);
    }
    /**
     * 设置翻页模式
     * @param pageMode 翻页模式
     */
    public void setPageMode(final int pageMode) {
        mPageMode = pageMode;
        // Mode 2 detaches the snap helper so vertical reading can stop anywhere; any other mode is
        // horizontal and snaps to one page per swipe. PagerSnapHelper ignores a second attach to
        // the same view, so repeated calls change nothing.
        if ( 2 == mPageMode) {
            if( mPageLayoutManager != null ){
                mPageLayoutManager.setOrientation(RecyclerView.VERTICAL);
            }
            mPagerSnapHelper.attachToRecyclerView(null);
        } else {
            if( mPageLayoutManager != null ){
                mPageLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            }
            mPagerSnapHelper.attachToRecyclerView(this);
        }
    }

    public void initPageModel(final int pageModel){
        // Only stores the mode; orientation, snapping and the layout manager stay as they are
        // until setPageMode or a reset method runs.
        mPageMode = pageModel;
    }
    /**
     * 获取翻页模式
     * @return 翻页模式
     */
    public int getPageMode() {
        return mPageMode;
    }
    /**
     * 设置手势监听
     * @param onPageGestureListener 手势监听
     */
    public void setOnPageGestureListener(OnPageGestureListener onPageGestureListener) {
        mOnPageGestureListener = onPageGestureListener;
    }

    /**
     * 重置仿真滑动状态
     */
    public void resetSimulationStatus(){
        if( simulationLayoutManager  != null ){
            simulationLayoutManager.resetSimulationStatus();
        }
    }

    /**
     * 是否可以滑动 true:是  false 不能
     * @return true:是  false 不能
     */
    public boolean hasNext() {
        // Based on mLastSelectedPosition rather than on what is on screen, and expects an adapter
        // to be set.
        boolean hasNext = mLastSelectedPosition < getAdapter().getItemCount() - 1;
        return hasNext;
    }

    /**
     * 是否可以向上滑动 true:是  false 不能
     * @return true:是  false 不能
     */
    public Boolean hasPre() {
        boolean hasPre = mLastSelectedPosition > 0;
        return hasPre;
    }

    /**
     * 获取手势监听
     * @return
     */
    public OnPageGestureListener getOnPageEventListener() {
        return mOnPageGestureListener;
    }

    /**
     * Observes touches through a GestureDetector and turns single taps and flings into the
     * abstract page callbacks that initItemGestureListener implements.
     */
    public abstract class OnItemGestureListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector mGestureDetector;

        public OnItemGestureListener(Context context) {
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                /**
                 * 手指离开屏幕
                 */
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    if (e == null) {
                        return false;
                    }
                    View view = BookPageView.this.findChildViewUnder(e.getX(), e.getY());
                    if (view != null) {
                        // Each child's holder is cast to BookPageAdapter.BaseViewHolder; a holder
                        // that claims the tap keeps it out of zone handling.
                        BookPageAdapter.BaseViewHolder viewHolder = (BookPageAdapter.BaseViewHolder) BookPageView.this.getChildViewHolder(view);
                        if (viewHolder != null && viewHolder.isInterceptTouchEvent(e)) {
                            return super.onSingleTapUp(e);
                        }
                        int position = BookPageView.this.getChildAdapterPosition(view);
                        // onTapUp gets the first say; returning true ends handling before any zone
                        // is checked.
                        if (onTapUp(view, position)) {
                            return true;
                        }
                        // Direction is stored before the callback so onScrollStateChanged later
                        // tests the matching edge. A tap in no zone, such as a corner, does
                        // nothing.
                        if (isPrevRect(e)) {
                            isSlideToNext = false;
                            onPrevRectClick(view, position);
                        } else if (isNextRect(e)) {
                            isSlideToNext = true;
                            onNextRectClick(view, position);
                        } else if (isCenterRect(e)){
                            onCenterRectClick(view, position);
                        }
                    }
                    return super.onSingleTapUp(e);
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // The child under the fling's start point gives the current page position.
                    View view = BookPageView.this.findChildViewUnder(e1.getX(), e1.getY());
                    if (view != null) {
                        int position = BookPageView.this.getChildAdapterPosition(view);
                        // In mode 2 the direction changes only when vertical travel exceeds
                        // horizontal, so a mostly sideways fling keeps the previous value.
                        // Elsewhere a finger moving leftward, with start x larger than end x,
                        // means next.
                        if ( 2 ==  mPageMode) {
                            if (Math.abs(e1.getY() - e2.getY()) > Math.abs(e1.getX() - e2.getX())) {
                                isSlideToNext = e1.getY() > e2.getY();
                            }
                        } else {
                            isSlideToNext = e1.getX() > e2.getX();
                        }
                        if (isSlideToNext) {
                            onSlideToNext(view, position);
                        } else {
                            onSlideToPrev(view, position);
                        }
                    }
                    return super.onFling(e1, e2, velocityX, velocityY);
                }
            });
        }


        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Every event goes to the detector, but false is returned, so the RecyclerView keeps
            // its own scrolling and never routes these gestures to onTouchEvent below.
            mGestureDetector.onTouchEvent(e);
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        /**
         * 判断是否位于上一页面控制矩形内
         * @param event e
         * @return boolean
         */
        private boolean isPrevRect(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            if ( 2 == mPageMode) {
                // Zones are fifths of the view. For 1080 by 2000, mode 2 treats y below 400 with x
                // between 216 and 864 as previous; other modes use x below 216 with y between 400
                // and 1600. Strict comparisons leave points exactly on a boundary outside every
                // zone.
                return y < BookPageView.this.getHeight() / 5f && x > BookPageView.this.getWidth() / 5f && x < BookPageView.this.getWidth() * 4 / 5f;
            } else {
                return x < BookPageView.this.getWidth() / 5f && y > BookPageView.this.getHeight() / 5f && y < BookPageView.this.getHeight() * 4 / 5f;
            }
        }
        /**
         * 判断是否位于下一页面控制矩形内
         * @param event e
         * @return boolean
         */
        private boolean isNextRect(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            if ( 2 == mPageMode) {
                // Mirror of isPrevRect: mode 2 uses the bottom fifth, y above 1600 in that
                // example, and other modes the right fifth, x above 864.
                return y > BookPageView.this.getHeight() * 4 / 5f && x > BookPageView.this.getWidth() / 5f && x < BookPageView.this.getWidth() * 4 / 5f;
            } else {
                return x > BookPageView.this.getWidth() * 4 / 5f && y > BookPageView.this.getHeight() / 5f && y < BookPageView.this.getHeight() * 4 / 5f;
            }
        }
        /**
         * 判断是否位于中间控制
         * @param event e
         * @return boolean
         */
        private boolean isCenterRect(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            // The middle three fifths on both axes; it never overlaps the previous or next zones,
            // whose strict limits lie on the other side of the same lines.
            return x > BookPageView.this.getWidth() / 5f && x < BookPageView.this.getWidth() * 4 / 5f && y > BookPageView.this.getHeight() / 5f && y < BookPageView.this.getHeight() * 4 / 5f;
        }

        /**
         * 滑动到下一页通知
         * @param view 当前view
         * @param position 当前位置
         */
        public abstract void onSlideToNext(View view, int position);
        /**
         * 滑动到上一页通知
         * @param view 当前view
         * @param position 当前选中位置
         */
        public abstract void onSlideToPrev(View view, int position);
        /**
         * 点击屏幕下一页区域通知
         * @param view 当前view
         * @param position 当前位置
         */
        public abstract void onNextRectClick(View view, int position);
        /**
         * 点击屏幕上一页区域通知
         * @param view 当前view
         * @param position 当前位置
         */
        public abstract void onPrevRectClick(View view, int position);
        /**
         * 点击屏幕中间区域通知
         * @param view 当前View
         * @param position 当前位置
         */
        public abstract void onCenterRectClick(View view, int position );

        /**
         * Runs before the zone checks; returning true consumes the tap.
         */
        public abstract boolean onTapUp(View view, int position);
    }


    /**
     * Receives page selection, end-of-range and center tap events from the scroll callbacks and
     * the gesture listener.
     */
    public interface OnPageGestureListener {
        /**
         * 页面不能上划或者下滑
         *
         * @param position 当前位置
         * @param isNext   是否下一页
         */
        void onPageCannotScroll(int position, boolean isNext);

        /**
         * 滑动分页
         * @param position 当前选中的位置
         * @param isNext true: 下滑, false: 上滑
         */
        void onPageSelected(int position, boolean isNext);
        /**
         * 选择下一页通知
         * @param position 当前View可见的View
         * @param isNext 是否下一页
         */
        void onNextPage(int position, boolean isNext);

        /**
         * 点击中间部分屏幕的回调
         */
        void onCenterRectClick();
    }

    /**
     * 仿真模式下回调分发绘制
     * @param canvas
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first; then, in mode 1, the callback draws over them.
        super.dispatchDraw(canvas);
        if( mPageMode == 1 && dispatchDrawCallBack != null ){
            dispatchDrawCallBack.dispatchDrawCallback(canvas);
        }
    }

    /**
     * 添加分发绘制回调
     * @param dispatchDrawCallBack 分发绘制回调
     */
    public void setDispatchDrawCallBack(DispatchDrawCallBack dispatchDrawCallBack){
        this.dispatchDrawCallBack = dispatchDrawCallBack;
    }

    public interface DispatchDrawCallBack {

        /**
         * 回调接口
         * @param canvas 画布
         */
        void dispatchDrawCallback(Canvas canvas);
    }

    /**
     * 重置为默认的翻页模式
     */
    public void reSetPageModel() {
        // Returns to vertical mode 2 and rebuilds with the linear manager.
        mPageMode = 2;
        resetLinearLayoutManager(mPageMode);
    }

    public interface OnAutoReadStateChangeListener {
        void onChange(boolean isAutoRead);
    }

    /**
     *  自动阅读
     * @param listener 事件
     */
    public void setOnAutoReadStateChangeListener(OnAutoReadStateChangeListener listener) {
        mAutoReadStateChangeListener = listener;
    }

    /**
     * 自动阅读状态
     * @param autoRead state read
     */
    public void setAutoRead(boolean autoRead) {
        // Turning on restarts the timer; turning off disposes it and halts any scroll in progress.
        isAutoRead = autoRead;
        if (isAutoRead) {
            start();
        } else {
            stop();
        }
    }

    public boolean isAutoReading(){
        return isAutoRead;
    }

    /**
     * 显示快速滑动设置面板
     */
    private void showScrollSpeedSelector() {
        // The panel is built once and reused; later calls only show it with the current speed.
        if (mSpeedSetter == null) {
            mSpeedSetter = new ScrollSpeedSetterView(getContext());
            mSpeedSetter.setActionListener(new ScrollSpeedSetterView.OnActionListener() {
                @Override
                public void onClaim(int speed) {
                    // Saving the speed and calling setAutoRead(true) restarts the timer, since
                    // start disposes the old one, so the new distance applies from the next tick.
                    mSpeed = speed;
                    PageConfig.instance().setSpeed(speed);
                    setAutoRead(true);
                }

                @Override
                public void onExit() {
                    // Exit stops auto-read and notifies the listener; confirming a speed does not
                    // notify it.
                    setAutoRead(false);
                    if (mAutoReadStateChangeListener != null) {
                        mAutoReadStateChangeListener.onChange(false);
                    }
                }
            });
        }

        mSpeedSetter.show(mSpeed);
    }

    /**
     * 开启自动滑动
     */
    protected void start() {
        // Disposing any previous timer first keeps a single subscription.
        stop();

        // First tick after 300 ms, then every 6000 ms; each tick scrolls
        // screenHeight*(mSpeed+5)/100 px over 6000 ms with a linear interpolator, so successive
        // scrolls join into steady motion. With a 2000 px screen and speed 5 that is 2000*10/100 =
        // 200 px per tick, and integer division drops any fraction.
        mScrollDisposable = Observable.interval(300, 6 * 1000, TimeUnit.MILLISECONDS)
                .takeUntil(aLong -> {
                    // takeUntil delivers the tick on which auto-read is off or the window lacks
                    // focus, then ends the stream.
                    return !isAutoRead || !hasWindowFocus();
                })
                .compose(RxUtils.applySchedulers())
                .subscribe(aLong -> {
                            smoothScrollBy(0, ((screenHeight * (mSpeed + 5)) / 100), new LinearInterpolator(), 6 * 1000);
                        },
                        throwable -> throwable.printStackTrace());
    }

    /**
     * 停止自动滑动
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void stop() {
        // Also runs on destroy for a Lifecycle this observer is registered with. stopScroll halts
        // the smooth scroll already under way, which disposing the timer alone would leave
        // running.
        if (mScrollDisposable != null && !mScrollDisposable.isDisposed()) {
            mScrollDisposable.dispose();
        }
        stopScroll();
    }

    /**
     *  当前窗口焦点发生变化
     * @param hasFocus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only matters while auto-read is on: losing focus stops the timer, and regaining it
        // restarts the timer with the current speed.
        if (isAutoRead) {
            if (hasFocus) {
                start();
            } else {
                stop();
            }
        }
    }
}
