/*
 * Lays out the current page and, during a turn, one neighbouring page on top of each other at the
 * RecyclerView origin, and drives a page-curl effect through SimulationAnimation, which draws the
 * two views in the RecyclerView's dispatch-draw callback. An item touch listener takes over a drag
 * once it passes the touch slop, picks a direction on the first move, sets that direction and
 * requests layout so onLayoutChildren attaches the neighbour page, then feeds touch points to the
 * animation. On release, or from startNextAnimation/startPreAnimation, a ValueAnimator moves the
 * touch point by the offset that startAnimation returns, and PageAnim changes the position when it
 * ends. The touch flags and coordinates are fields shared by the listener, the animators and
 * PageAnim.
 */
package com.teltavik.manga.page.novel.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.teltavik.manga.base.utils.ZLogUtils;

public class SimulationLayoutManager extends RecyclerView.LayoutManager {

    private BookPageView bookPageRecyclerView;

    /**
     * Owns the curl state (direction, start and touch points, cancel flag); onLayoutChildren reads
     * its direction to decide which pages to attach.
     */
    private SimulationAnimation simulationAnimation;
    /**
     * viewFore is always the page at getLastSelectedPosition; viewBack is the neighbour in the
     * current direction, or null when the direction is none or no neighbour exists.
     */
    private View viewFore, viewBack;

    private int recyclerViewWidth, recyclerViewHeight;
    ValueAnimator moveAnimator;
    /**
     * isMove is true once the drag has passed the touch slop; isNext is the chosen direction;
     * cancelPage means the finger reversed so the turn is undone; noNext means no page exists in
     * the drag direction.
     */
    private boolean isMove = false, isNext = false, cancelPage = false, noNext = false;

    /**
     * downX/downY are the rounded touch-down point; moveX/moveY are the previous move point, and
     * both being 0 marks the first move of a gesture.
     */
    private int downX = 0, downY = 0, moveX = 0, moveY = 0;
    /**
     * dx/dy hold the offset from startAnimation that the release animator adds to the touch point;
     * finalX/finalY are where that animation ends and where abortAnimation snaps the point.
     */
    float dx, dy, finalX, finalY;

    private PageAnim pageAnim = new PageAnim();

    private int useCornerPoint;
    /**
     * Set to the target position in PageAnim when a turn completes.
     */
    private int currentIndex;

    private int mTouchSlop;

    /**
     * True when point lies on the top edge (0) or the bottom edge (recyclerViewHeight).
     */
    private boolean isShowCorner(int point) {
        if (point == 0) return true;
        return point == recyclerViewHeight;
    }


    /**
     * width and height go to SimulationAnimation as the curl area; recyclerViewWidth also splits
     * the page into next and previous halves for a release without a drag.
     */
    public SimulationLayoutManager(BookPageView recyclerView, int width, int height) {
        this.bookPageRecyclerView = recyclerView;
        this.recyclerViewWidth = width;
        this.recyclerViewHeight = height;
        this.simulationAnimation = new SimulationAnimation(width, height);
        prepareAnimConfig();
    }

    private void prepareAnimConfig() {
        // Each draw pass of the RecyclerView hands its canvas to the animation, which paints the
        // front and back views with the current curl; the views may be null before layout.
        bookPageRecyclerView.setDispatchDrawCallBack(canvas -> {
            simulationAnimation.drawMove(canvas,viewFore,viewBack);
        });
        Context n = bookPageRecyclerView.getContext();
        ViewConfiguration vc = ViewConfiguration.get(n);
        // Minimum finger travel, in pixels for this display, before a gesture counts as a drag.
        mTouchSlop = vc.getScaledTouchSlop();
        bookPageRecyclerView.addOnItemTouchListener(mOnItemTouchListener);
    }

    /**
     * Pages are measured by their own wrap-content size and placed at the origin, not scrolled.
     */
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Only acts while the release animator runs: it is stopped, the curl is marked cancelled and
     * the touch point jumps to finalX/finalY so the last frame shows the end position.
     */
    public void abortAnimation() {
        if (moveAnimator != null&& moveAnimator.isRunning()) {
            moveAnimator.cancel();
            simulationAnimation.setCancel(true);//取消任何撕页
            simulationAnimation.setTouchPoint(finalX, finalY);
            bookPageRecyclerView.postInvalidate();
        }
    }

    /**
     * With direction none the next layout attaches only the current page.
     */
    public void resetSimulationStatus() {
        if (this.simulationAnimation != null) {
            this.simulationAnimation.setDirection(BaseAnimationProvider.Direction.none);
        }
    }

    /**
     * Decides when to take the gesture from the RecyclerView and then drives the curl;
     * onInterceptTouchEvent sees every event until it returns true, after which events go to
     * onTouchEvent.
     */
    private RecyclerView.OnItemTouchListener mOnItemTouchListener = new RecyclerView.OnItemTouchListener() {

        private int mInitialTouchX;
        private int mInitialTouchY;

        // Pointer id whose position is measured against mInitialTouchX/Y; -1 until the first down.
        private int mScrollPointerId = -1;


        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent ev) {
            final int action = ev.getActionMasked();
            final int actionIndex = ev.getActionIndex();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // A new gesture clears every flag from the previous one and stops a turn still
                    // animating, so a tap mid-turn snaps it to its end.
                    mScrollPointerId = ev.getPointerId(0);
                    // Adding 0.5 before the int cast rounds non-negative coordinates to the
                    // nearest pixel.
                    mInitialTouchX = downX = (int) (ev.getX() + 0.5);
                    mInitialTouchY = downY = (int) (ev.getY() + 0.5);
                    moveX = 0;
                    moveY = 0;
                    isMove = false;
                    cancelPage = false;
                    noNext = false;
                    isNext = false;
                    abortAnimation();
                    break;

                case MotionEvent.ACTION_POINTER_DOWN:
                    // A second finger takes over tracking, and the drag distance is measured again
                    // from where it touched.
                    mScrollPointerId = ev.getPointerId(actionIndex);
                    mInitialTouchX = downX = (int) (ev.getX(actionIndex) + 0.5f);
                    mInitialTouchY = downY = (int) (ev.getY(actionIndex) + 0.5f);
                    break;

                case MotionEvent.ACTION_MOVE: {
                    // findPointerIndex returns -1 when the tracked pointer is no longer in this
                    // event; the previous decision is kept instead of reading a bad index.
                    final int index = ev.findPointerIndex(mScrollPointerId);
                    if (index < 0) {
                        ZLogUtils.e("服用错误 :" +mScrollPointerId );
                        return isMove;
                    }

                    final int x = (int) (ev.getX(index) + 0.5f);
                    final int y = (int) (ev.getY(index) + 0.5f);
                    final int dx = x - mInitialTouchX;
                    final int dy = y - mInitialTouchY;

                    // Either axis past the slop counts; e.g. slop 16, dx -20, dy 3 gives a drag.
                    isMove = Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop;
                    if (isMove) {
                        // Left drag with a following page or right drag with a previous page seeds
                        // the curl from the down point; otherwise the points are left alone, but
                        // the gesture is still taken so onTouchEvent can report the edge.
                        if (dx < 0 && bookPageRecyclerView.hasNext()) {
                            simulationAnimation.setTouchPoint(x, y);
                            simulationAnimation.setStartPoint(downX, downY);
                        } else if (dx > 0 && bookPageRecyclerView.hasPre()) {
                            simulationAnimation.setTouchPoint(x, y);
                            simulationAnimation.setStartPoint(downX, downY);
                        }
                    }
                    return isMove;
                }


                case MotionEvent.ACTION_POINTER_UP:
                    onPointerUp(ev);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    abortAnimation();
                    break;
            }

            return false;
        }

        // Only matters when the lifted finger is the tracked one; tracking moves to the other of
        // the first two pointers and the drag restarts from its position.
        private void onPointerUp(MotionEvent ev) {
            final int actionIndex = ev.getActionIndex();
            if (ev.getPointerId(actionIndex) == mScrollPointerId) {
                // Pick a new pointer to pick up the slack.
                final int newIndex = actionIndex == 0 ? 1 : 0;
                // E.g. lifting pointer index 0 hands tracking to index 1, and lifting any other
                // index hands it to index 0.
                mScrollPointerId = ev.getPointerId(newIndex);
                downX = (int) (ev.getX(newIndex) + 0.5f);
                mInitialTouchX = downX;
                downY = (int) (ev.getY(newIndex) + 0.5f);
                mInitialTouchY = downY;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            // Events only reach here after interception, which needs isMove, so a gesture below
            // the slop does nothing.
            if(!isMove)return;

            // Uses pointer index 0 truncated, not the tracked pointer with rounding as in
            // interception.
            final int x = (int) e.getX();
            final int y = (int) e.getY();
            final int action = e.getAction();

            if (action == MotionEvent.ACTION_MOVE) {
                simulationAnimation.setTouchPoint(x, y);
                isMove = true;

                // First move of the gesture: the direction is fixed here from the offset to the
                // down point, e.g. downX 500, x 450 gives -50, so next; zero also counts as next.
                if (moveX == 0 && moveY == 0) {
                    isNext = x - downX <= 0;
                    cancelPage = false;

                    if (isNext) {
                        boolean hasNext = bookPageRecyclerView.hasNext();
                        if (hasNext) {
                            simulationAnimation.setDirection(BaseAnimationProvider.Direction.next);
                            // Relayout attaches the next page behind the current one so the curl
                            // has something to reveal.
                            requestLayout();
                        }
                        if (!hasNext) {
                            noNext = true;
                            return;
                        }
                    } else {
                        boolean hasPrev = bookPageRecyclerView.hasPre();
                        // The direction is set before checking hasPre, so the flag reads pre even
                        // at the first page.
                        simulationAnimation.setDirection(BaseAnimationProvider.Direction.pre);

                        if (isMove && hasPrev) {
                            requestLayout();
                        }

                        if (!hasPrev) {
                            noNext = true;
                            return;
                        }
                    }

                } else {
                    // Later moves compare with the previous move point: moving against the chosen
                    // direction, e.g. x 470 after 450 while turning next, marks the turn as
                    // cancelled; moving with it clears the mark again.
                    if (isNext) {
                        if (x - moveX > 0) {
                            cancelPage = true;
                            simulationAnimation.setCancel(true);
                        } else {
                            cancelPage = false;
                            simulationAnimation.setCancel(false);
                        }
                    } else {
                        if (x - moveX < 0) {
                            simulationAnimation.setCancel(true);
                            cancelPage = true;
                        } else {
                            simulationAnimation.setCancel(false);
                            cancelPage = false;
                        }
                    }
                }
                // Never reset within a gesture after the first move, so the first-move branch runs
                // once per gesture.
                moveX = x;
                moveY = y;
                bookPageRecyclerView.postInvalidate();
            } else if (e.getAction() == MotionEvent.ACTION_UP) {
                if (!isMove) {
                    cancelPage = false;
                    isNext = x >= recyclerViewWidth / 2;
                    if (isNext) {
                        boolean hasNext = bookPageRecyclerView.hasNext();
                        simulationAnimation.setDirection(BaseAnimationProvider.Direction.next);
                        if (!hasNext) {
                            return;
                        }
                    } else {
                        boolean hasPrev = bookPageRecyclerView.hasPre();
                        simulationAnimation.setDirection(BaseAnimationProvider.Direction.pre);
                        if (!hasPrev) {
                            return;
                        }
                    }
                }

                if (cancelPage) {
                    abortAnimation();
                }

                if (!noNext) {
                    // startAnimation returns the x and y distance still to travel from the release
                    // point; e.g. release at x 300 with dx -400 ends at finalX -100.
                    int[] points = simulationAnimation.startAnimation();
                    SimulationLayoutManager.this.dx = points[0];
                    SimulationLayoutManager.this.dy = points[1];
                    SimulationLayoutManager.this.finalX = x + dx;
                    SimulationLayoutManager.this.finalY = y + dy;

                    // A new animator per release; the lambda captures the release point and reads
                    // the dx/dy fields, so at value 0.5 in the example above the touch x is 100.
                    moveAnimator = ValueAnimator.ofFloat(0, 1);
                    moveAnimator.setDuration(200);
                    // A freshly created animator has no listeners yet, so both listeners are
                    // attached once for this animator.
                    if (moveAnimator.getListeners() == null || moveAnimator.getListeners().isEmpty()) {

                        moveAnimator.addUpdateListener( animation -> {
                            float value = (float) animation.getAnimatedValue();
                            int cX = (int) (x + dx * value);
                            int cY = (int) (y + dy * value);
                            simulationAnimation.setTouchPoint(cX, cY);
                            bookPageRecyclerView.postInvalidate();
                        });
                        // PageAnim commits the page change when the 200 ms animation finishes.
                        moveAnimator.addListener(pageAnim);
                    }
                    moveAnimator.start();
                } else {
                    // 滑动到尽头时
                    if (moveAnimator != null) {
                        // At the first or last page, a previous animator is finished instead of
                        // starting a new one; with none, the curl points are reset so nothing is
                        // drawn.
                        moveAnimator.end();
                    } else {
                        if (simulationAnimation != null) {
                            simulationAnimation.setTouchPoint(0, 0);
                            simulationAnimation.setStartPoint(0, 0);
                        }
                    }
                    // Tells the page listener which position could not move and in which
                    // direction.
                    bookPageRecyclerView.getOnPageEventListener().onPageCannotScroll(bookPageRecyclerView.getLastSelectedPosition(), isNext);
                }
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    };

    /**
     * Rebuilds the children from scratch on every layout, so the views attached depend only on the
     * current direction and the selected position.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        //这里对当前的视图做处理
        detachAndScrapAttachedViews(recycler);

        // The kept references are detached and cleared before the new views are fetched.
        removeView(viewBack);
        viewBack = null;

        removeView(viewFore);
        viewFore = null;

        // With no items nothing is attached and both views stay null.
        if (getItemCount() == 0) {
            return;
        }

        try {
            switch (this.simulationAnimation.getDirection()) {
                case next:
                    if (bookPageRecyclerView.hasNext()) {
                        // The back page is added before the front page; later children draw above
                        // earlier ones, so the current page covers the neighbour it is turning to.
                        viewBack = recycler.getViewForPosition(bookPageRecyclerView.getLastSelectedPosition() + 1);
                        addView(viewBack);
                        measureChildWithMargins(viewBack, 0, 0);
                        layoutDecoratedWithMargins(viewBack, 0, 0, viewBack.getMeasuredWidth(), viewBack.getMeasuredHeight());
                    }
                    viewFore = recycler.getViewForPosition(bookPageRecyclerView.getLastSelectedPosition());
                    addView(viewFore);
                    measureChildWithMargins(viewFore, 0, 0);
                    layoutDecoratedWithMargins(viewFore, 0, 0, viewFore.getMeasuredWidth(), viewFore.getMeasuredHeight());
                    break;
                case pre:
                    if (bookPageRecyclerView.hasPre()) {
                        viewBack = recycler.getViewForPosition(bookPageRecyclerView.getLastSelectedPosition() - 1);
                        addView(viewBack);
                        measureChildWithMargins(viewBack, 0, 0);
                        layoutDecoratedWithMargins(viewBack, 0, 0, viewBack.getMeasuredWidth(), viewBack.getMeasuredHeight());
                    }
                    viewFore = recycler.getViewForPosition(bookPageRecyclerView.getLastSelectedPosition());
                    addView(viewFore);
                    measureChildWithMargins(viewFore, 0, 0);
                    layoutDecoratedWithMargins(viewFore, 0, 0, viewFore.getMeasuredWidth(), viewFore.getMeasuredHeight());
                    break;
                // Direction none, the resting state, shows just the current page.
                default:
                    viewFore = recycler.getViewForPosition(bookPageRecyclerView.getLastSelectedPosition());
                    addView(viewFore);
                    measureChildWithMargins(viewFore, 0, 0);
                    layoutDecoratedWithMargins(viewFore, 0, 0, viewFore.getMeasuredWidth(), viewFore.getMeasuredHeight());
                    break;
            }
        }catch (Exception e){

        }
    }



    /**
     * Finishes a turn when the release animator ends; the position only changes when the turn was
     * not cancelled and a neighbour exists.
     */
    final class PageAnim extends AnimatorListenerAdapter {
        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);

            // A reversed drag leaves the selected position unchanged; the animation only folded
            // the page back.
            if (cancelPage) {
                return;
            }

            switch (simulationAnimation.getDirection()) {
                case next:
                    if (bookPageRecyclerView.hasNext()) {
                        // The new position is stored in currentIndex as well as scrolled to; the
                        // listener is then told a page turn happened, with true for forward.
                        bookPageRecyclerView.scrollToPosition(currentIndex = bookPageRecyclerView.getLastSelectedPosition() + 1);
                        ZLogUtils.e("Bag PageAnim next position ::"+bookPageRecyclerView.getLastSelectedPosition());

                        bookPageRecyclerView.getOnPageEventListener().onNextPage(bookPageRecyclerView.getLastSelectedPosition(),true);
                        simulationAnimation.setDirection(BaseAnimationProvider.Direction.none);
                        simulationAnimation.recycleBitmap();
                        // After direction is reset and the curl bitmaps released, relayout leaves
                        // only the new current page attached.
                        requestLayout();
                    }
                    break;
                case pre:
                    if (bookPageRecyclerView.hasPre()) {
                        bookPageRecyclerView.scrollToPosition(currentIndex = bookPageRecyclerView.getLastSelectedPosition() - 1);
                        simulationAnimation.setDirection(BaseAnimationProvider.Direction.none);
                        ZLogUtils.e("Bag PageAnim pre position ::"+bookPageRecyclerView.getLastSelectedPosition());
                        // Backward turns use the same onNextPage callback with false.
                        bookPageRecyclerView.getOnPageEventListener().onNextPage(bookPageRecyclerView.getLastSelectedPosition(),false);
                        simulationAnimation.recycleBitmap();
                        requestLayout();
                    }
                    break;
                default:
                    if (simulationAnimation != null) {
                        simulationAnimation.recycleBitmap();
                    }
            }

            // Runs for every completed turn; it only has an effect if the animator is still
            // reported as running.
            abortAnimation();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            super.onAnimationRepeat(animation);
        }

        @Override
        public void onAnimationPause(Animator animation) {
            super.onAnimationPause(animation);
        }

        @Override
        public void onAnimationResume(Animator animation) {
            super.onAnimationResume(animation);
        }
    }

    /**
     * Turns forward without a touch, e.g. from a button; returns at once on the last page.
     */
    public void startNextAnimation() {
        if (!bookPageRecyclerView.hasNext())return;

        // The curl starts at the right screen edge, halfway down.
        float x = ScreenUtils.getScreenWidth();
        float y = ScreenUtils.getScreenHeight() / 2f;
        simulationAnimation.setTouchPoint(x, y);
        simulationAnimation.setStartPoint(x, y);
        if (bookPageRecyclerView.hasNext()) {
            simulationAnimation.setDirection(BaseAnimationProvider.Direction.next);
            requestLayout();
        }
        int[] points = simulationAnimation.startAnimation();
        SimulationLayoutManager.this.dx = points[0];
        SimulationLayoutManager.this.dy = points[1];
        // The animator moves from the last touch-down x and half the screen height by the offset
        // returned from startAnimation.
        SimulationLayoutManager.this.finalX = downX + dx;
        SimulationLayoutManager.this.finalY = recyclerViewHeight / 2f + dy;

        moveAnimator = ValueAnimator.ofFloat(0, 1);
        if (moveAnimator.getListeners() == null|| moveAnimator.getListeners().isEmpty()){
            moveAnimator.addUpdateListener(animation -> {
                float value = (float) animation.getAnimatedValue();
                int cX = (int) (downX + dx * value);
                int cY = (int) (ScreenUtils.getScreenHeight() / 2 + dy * value);
                simulationAnimation.setTouchPoint(cX, cY);
                bookPageRecyclerView.postInvalidate();
            });
            moveAnimator.addListener(pageAnim);
        }
        moveAnimator.setDuration(200);
        moveAnimator.start();
    }


    /**
     * Turns backward without a touch; returns at once on the first page.
     */
    public void startPreAnimation() {
        if (!bookPageRecyclerView.hasPre())return;
        float x = ScreenUtils.getScreenWidth();
        float y = ScreenUtils.getScreenHeight() / 2f;
        simulationAnimation.setTouchPoint(x, y);
        simulationAnimation.setStartPoint(x, y);
        if (bookPageRecyclerView.hasPre()) {
            simulationAnimation.setDirection(BaseAnimationProvider.Direction.pre);
            requestLayout();
        }
        int[] points = simulationAnimation.startAnimation();
        SimulationLayoutManager.this.dx = points[0];
        SimulationLayoutManager.this.dy = points[1];
        SimulationLayoutManager.this.finalX = downX + dx;
        SimulationLayoutManager.this.finalY = recyclerViewHeight / 2f + dy;

        // Starts before its listeners are attached and with the default duration; the update moves
        // the touch x from 0 to the screen width at half height.
        moveAnimator = ValueAnimator.ofFloat(0, 1);
        moveAnimator.start();
        if (moveAnimator.getListeners() == null|| moveAnimator.getListeners().isEmpty()){
            moveAnimator.addUpdateListener(animation -> {
                float value = (float) animation.getAnimatedValue();
                simulationAnimation.setTouchPoint(x * value, y);
                bookPageRecyclerView.postInvalidate();
            });
            moveAnimator.addListener(pageAnim);
        }
    }

    /**
     * Detaches every listener and drops the view and animation references; the manager can't be
     * used afterwards, since most methods dereference these fields without a null check.
     */
    public void removeListener() {
        if (moveAnimator != null) {
            moveAnimator.removeAllUpdateListeners();
            moveAnimator.removeAllListeners();
        }

        if (bookPageRecyclerView != null) {
            bookPageRecyclerView.removeOnItemTouchListener(mOnItemTouchListener);
        }
        mOnItemTouchListener = null;
        bookPageRecyclerView = null;
        simulationAnimation = null;
    }
}
