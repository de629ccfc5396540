/*
 * Runs as a repeating timer task that animates a fling on a WheelView. Each run moves the wheel's
 * total scroll offset by a hundredth of the current velocity, slows the velocity by 20 and posts
 * message 1000 to the wheel's handler. Once the speed is 20 or less, it cancels the scheduled
 * future and posts message 2000 instead. Unless the wheel loops, the offset is held between its
 * first and last items.
 */
package com.teltavik.manga.base.wheelview;

import android.os.Handler;

import com.teltavik.manga.base.wheelview.view.WheelView;

import java.util.TimerTask;

public final class InertiaTimerTask extends TimerTask {
    private final WheelView mWheelView;
    private final float mFirstVelocityY;
    private float mCurrentVelocityY;

    public InertiaTimerTask(WheelView wheelView, float velocityY) {
        mWheelView = wheelView;
        mFirstVelocityY = velocityY;
        // Integer.MAX_VALUE marks that the first run has not yet set the starting velocity.
        mCurrentVelocityY = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {

        if (mCurrentVelocityY == Integer.MAX_VALUE) {
            // The starting velocity is clamped to ±2000, so a 2000 start makes 99 moving runs
            // before it decays to 20.
            if (Math.abs(mFirstVelocityY) > 2000F) {
                if (mFirstVelocityY > 0.){
                    mCurrentVelocityY = 2000F;
                }else{
                    mCurrentVelocityY = -2000F;
                }
            } else {
                mCurrentVelocityY = mFirstVelocityY;
            }
        }

        if (Math.abs(mCurrentVelocityY) >= 0F && Math.abs(mCurrentVelocityY) <= 20F) {
            mWheelView.cancelFuture();
            Handler handler = mWheelView.getHandler();
            handler.sendEmptyMessage(2000);
            return;
        }

        // For example, a velocity of 1500 moves the offset back by 15 on this run.
        int dy = (int) (mCurrentVelocityY / 100F);
        mWheelView.setTotalScrollY((float) ((double) mWheelView.getTotalScrollY() - dy));

        if (!mWheelView.isLoop()) {
            float itemHeight = mWheelView.getItemHeight();
            float top = (float) (-mWheelView.getInitPosition()) * itemHeight;
            float bottom = (float) (mWheelView.getItemsCount() - 1 - mWheelView.getInitPosition()) * itemHeight;

            double temp=itemHeight * 0.25;

            // Within a quarter item of an end, that end is reset to the offset before this step
            // (current plus dy). The check below then pins the wheel there when it is moving
            // toward that end.
            if (mWheelView.getTotalScrollY() - temp< top) {
                top = mWheelView.getTotalScrollY() + dy;
            } else if (mWheelView.getTotalScrollY() + temp> bottom) {
                bottom = mWheelView.getTotalScrollY() + dy;
            }

            if (mWheelView.getTotalScrollY() <= top) {
                // When pinned at an end, the velocity becomes ±40. The decay below brings it to
                // ±20, so the next run stops.
                mCurrentVelocityY = 40F;
                mWheelView.setTotalScrollY((int) top);
            } else if (mWheelView.getTotalScrollY() >= bottom) {
                mWheelView.setTotalScrollY((int) bottom);
                mCurrentVelocityY = -40F;
            }
        }
        if (mCurrentVelocityY < 0.0F) {
            mCurrentVelocityY = mCurrentVelocityY + 20F;
        } else {
            mCurrentVelocityY = mCurrentVelocityY - 20F;
        }
        Handler handler = mWheelView.getHandler();
        handler.sendEmptyMessage(1000);
    }
}
