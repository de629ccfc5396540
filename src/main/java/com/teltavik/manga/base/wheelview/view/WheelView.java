/*
 * Draws a vertical picker of adapter items and turns drag, fling and release into a pixel scroll
 * offset, mTotalScrollY, measured from the item at mInitPosition. Drags change the offset on the
 * UI thread. Fling inertia and the snap animation run as repeating tasks on a one-thread executor;
 * they write the offset and post messages to a main-looper Handler to redraw and report the
 * settled item. Each new gesture or animation cancels the task held in mFuture first. Cyclic mode
 * wraps indices; otherwise scrolling is clamped to the first and last item.
 */
package com.teltavik.manga.base.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.teltavik.manga.base.wheelview.IPickerViewData;
import com.teltavik.manga.base.wheelview.InertiaTimerTask;
import com.teltavik.manga.base.wheelview.OnItemSelectedListener;
import com.teltavik.manga.base.wheelview.WheelAdapter;

import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 滚轮选择控件 (Android-PickerView WheelView 的精简移植)
 */
public class WheelView extends View {
    /**
     * Message codes for mHandler. Executor tasks use them to get redraws, snapping and the
     * selection callback onto the main thread.
     */
    private static final int WHAT_INVALIDATE = 1000;
    private static final int WHAT_SMOOTH_SCROLL = 2000;
    private static final int WHAT_ITEM_SELECTED = 3000;
    private static final int VISIBLE_ITEMS = 7;

    private final Handler mHandler;
    private final ScheduledExecutorService mExecutor = createExecutor();
    private ScheduledFuture<?> mFuture;
    private final GestureDetector mGestureDetector;
    private final Paint mPaintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);

    private WheelAdapter mAdapter;
    private OnItemSelectedListener mListener;
    private String mLabel;
    private boolean mLoop = true;
    private float mLineSpacingMultiplier = 1.6f;
    /**
     * Written by executor tasks and read on the UI thread, hence volatile. Positive values move
     * toward later items.
     */
    private volatile float mTotalScrollY;
    /**
     * Item centred when mTotalScrollY is 0. The current item is this index plus the number of
     * whole items scrolled.
     */
    private int mInitPosition;
    private float mPreviousY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandler = new Handler(Looper.getMainLooper(), msg -> {
            switch (msg.what) {
                case WHAT_INVALIDATE:
                    invalidate();
                    break;
                case WHAT_SMOOTH_SCROLL:
                    smoothScroll();
                    break;
                case WHAT_ITEM_SELECTED:
                    if (mListener != null) {
                        mListener.onItemSelected(getCurrentItem());
                    }
                    break;
                default:
                    return false;
            }
            return true;
        });
        setTextSize(18);
        mPaintOuter.setColor(Color.parseColor("#A8A8A8"));
        mPaintCenter.setColor(Color.parseColor("#2A2A2A"));
        mPaintDivider.setColor(Color.parseColor("#D5D5D5"));
        mPaintOuter.setTextAlign(Paint.Align.CENTER);
        mPaintCenter.setTextAlign(Paint.Align.CENTER);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling replaces any running snap or inertia task with an InertiaTimerTask that
                // starts at once and repeats every 5 ms, carrying the vertical velocity.
                cancelFuture();
                mFuture = mExecutor.scheduleWithFixedDelay(new InertiaTimerTask(WheelView.this, velocityY),
                        0, 5, TimeUnit.MILLISECONDS);
                return true;
            }
        });
    }

    /**
     * One worker thread that times out after 1 s idle. Cancelled tasks leave the queue at once
     * instead of waiting for their scheduled time.
     */
    private static ScheduledExecutorService createExecutor() {
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        executor.setKeepAliveTime(1, TimeUnit.SECONDS);
        executor.allowCoreThreadTimeOut(true);
        executor.setRemoveOnCancelPolicy(true);
        return executor;
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        // Resets the scroll so the new data starts centred on mInitPosition.
        mTotalScrollY = 0;
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int index) {
        mInitPosition = index;
        mTotalScrollY = 0;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mLoop = cyclic;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    /**
     * @param size 单位 dp
     */
    public void setTextSize(float size) {
        float px = getResources().getDisplayMetrics().density * size;
        mPaintOuter.setTextSize(px);
        mPaintCenter.setTextSize(px);
    }

    public void setTextColorCenter(int color) {
        mPaintCenter.setColor(color);
    }

    public void setDividerColor(int color) {
        mPaintDivider.setColor(color);
    }

    public void setLineSpacingMultiplier(float multiplier) {
        mLineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        float itemHeight = getItemHeight();
        // Rounds the scroll to whole items. With init 2, scroll 130 px and item height 50 px, the
        // index is 2 + round(2.6) = 5. Cyclic with 4 items wraps 5 to 1 and -1 to 3; non-cyclic
        // clamps to 0..count-1.
        int index = mInitPosition + (itemHeight == 0 ? 0 : Math.round(mTotalScrollY / itemHeight));
        if (mLoop) {
            return (index % count + count) % count;
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    public int getInitPosition() {
        return mInitPosition;
    }

    public float getItemHeight() {
        Paint.FontMetrics metrics = mPaintCenter.getFontMetrics();
        // Row height is the text's ascent-to-descent span times the spacing multiplier, e.g. 60 px
        // × 1.6 = 96 px.
        return (metrics.descent - metrics.ascent) * mLineSpacingMultiplier;
    }

    public int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    public float getTotalScrollY() {
        return mTotalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        mTotalScrollY = totalScrollY;
    }

    public boolean isLoop() {
        return mLoop;
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    /**
     * cancel(true) may interrupt a tick that is running. The reference is cleared, so a second
     * call does nothing.
     */
    public void cancelFuture() {
        if (mFuture != null && !mFuture.isCancelled()) {
            mFuture.cancel(true);
            mFuture = null;
        }
    }

    /**
     * 滚动到最近的一项并回调选中
     */
    private void smoothScroll() {
        cancelFuture();
        float itemHeight = getItemHeight();
        int count = getItemsCount();
        if (itemHeight == 0 || count == 0) {
            return;
        }
        // The target is a whole-item offset from mInitPosition. In non-cyclic mode it is clamped
        // so the wheel cannot settle before the first item or past the last.
        int target = Math.round(mTotalScrollY / itemHeight);
        if (!mLoop) {
            target = Math.max(-mInitPosition, Math.min(target, count - 1 - mInitPosition));
        }
        final float targetY = target * itemHeight;
        // Every 10 ms the task moves 10% of the remaining distance, at least 1 px. From 100 px
        // away the steps are 10, 9, 8.1…; at 5 px away it moves 1 px per tick. Within 1 px it
        // lands exactly, stops itself, and posts a redraw and the selection callback.
        mFuture = mExecutor.scheduleWithFixedDelay(() -> {
            float offset = targetY - mTotalScrollY;
            if (Math.abs(offset) <= 1) {
                mTotalScrollY = targetY;
                cancelFuture();
                mHandler.sendEmptyMessage(WHAT_INVALIDATE);
                mHandler.sendEmptyMessage(WHAT_ITEM_SELECTED);
            } else {
                mTotalScrollY += Math.abs(offset * 0.1f) < 1 ? Math.signum(offset) : offset * 0.1f;
                mHandler.sendEmptyMessage(WHAT_INVALIDATE);
            }
        }, 0, 10, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred height fits VISIBLE_ITEMS rows, and resolveSize respects the parent's
        // constraint. Width takes what the parent offers.
        int height = (int) (getItemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float itemHeight = getItemHeight();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, mPaintDivider);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, mPaintDivider);
        // Splits the scroll into whole items and a remainder in [0, itemHeight). Scroll 130 at
        // height 50 gives change 2 and offset 30; floor keeps the remainder non-negative, so -20
        // gives change -1 and offset 30.
        int change = (int) Math.floor(mTotalScrollY / itemHeight);
        float offset = mTotalScrollY - change * itemHeight;
        Paint.FontMetrics metrics = mPaintCenter.getFontMetrics();
        // Shift that puts the text's vertical middle on y, because drawText takes a baseline.
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        // Java integer division makes this i = -4..4: the seven visible rows plus one beyond each
        // edge, so rows entering while scrolling are drawn.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = mInitPosition + change + i;
            if (mLoop) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight - offset;
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            canvas.drawText(getContentText(mAdapter.getItem(index)), centerX, y + baseline,
                    center ? mPaintCenter : mPaintOuter);
        }
    }

    private String getContentText(Object item) {
        String text;
        if (item instanceof IPickerViewData) {
            text = ((IPickerViewData) item).getPickerViewText();
        } else if (item instanceof Integer) {
            // Integers are zero-padded to two digits, so 7 becomes "07". mLabel, when set, is
            // appended to every item.
            text = String.format(Locale.US, "%02d", (Integer) item);
        } else {
            text = String.valueOf(item);
        }
        return mLabel == null ? text : text + mLabel;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees each event first, so a release that ends in a fling is known before
        // the switch decides whether to snap.
        boolean fling = mGestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                mPreviousY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                mTotalScrollY += mPreviousY - event.getRawY();
                mPreviousY = event.getRawY();
                if (!mLoop) {
                    float itemHeight = getItemHeight();
                    float top = -mInitPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - mInitPosition) * itemHeight;
                    // Clamps between showing item 0 and showing the last item at the centre.
                    mTotalScrollY = Math.max(top, Math.min(mTotalScrollY, bottom));
                }
                invalidate();
                break;
            default:
                // Any other action, such as up or cancel, snaps to the nearest item unless it was
                // a fling; after a fling the inertia task takes over.
                if (!fling) {
                    smoothScroll();
                }
                break;
        }
        return true;
    }
}
