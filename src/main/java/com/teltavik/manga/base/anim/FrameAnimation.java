/*
 * Plays a frame-by-frame animation in an ImageView by decoding one drawable resource per timer
 * tick and showing it on the main thread. start() shows the view, resets the frame index and
 * starts an RxJava interval stream. onPause() hides the view and stops the stream, and release()
 * also recycles the last shown bitmap. The flags isRunning and resIdIndex are shared between these
 * calls and the stream, which AutoDispose also ends with the given lifecycle owner.
 */
package com.teltavik.manga.base.anim;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import com.teltavik.manga.R;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class FrameAnimation {
    private ImageView mImageView;
    private Disposable disposable;
    /**
     * Integer division makes this 27 ms per frame.
     */
    private int mDuration = 1000 / 37;//每一帧的播放间隔
    private int[] mFrameRess;//播放帧动画的资源id
    private Bitmap beforeBitmap;
    private boolean isRunning;
    private int resIdIndex;
    private LifecycleOwner lifecycle;

    public FrameAnimation(ImageView imageView, LifecycleOwner lifecycle, int duration) {
        mImageView = imageView;
        // getImageFrameRes() reads resources through mImageView, so the view must be assigned
        // before this call.
        this.mFrameRess = getImageFrameRes();
        this.mDuration = duration;
        this.lifecycle = lifecycle;
    }

    public FrameAnimation(ImageView imageView, LifecycleOwner lifecycle, int[] frameRess, int duration, boolean below) {
        mImageView = imageView;
        this.mFrameRess = frameRess;
        this.mDuration = duration;
        this.lifecycle = lifecycle;
    }

    private int[] getImageFrameRes() {
        TypedArray ta = mImageView.getResources().obtainTypedArray(R.array.frame_anim_image_id);
        int len = ta.length();
        int[] resIds = new int[len];
        for (int i = 0; i < len; i++) {
            // An entry that is not a resource reference yields -1.
            resIds[i] = ta.getResourceId(i, -1);
        }
        // The TypedArray has to be recycled once its ids have been copied out.
        ta.recycle();
        return resIds;
    }

    private void play() {
        // The interval's first tick comes after mDuration and then one every mDuration. takeWhile
        // ends the stream at the first tick after isRunning turns false. onBackpressureLatest
        // drops queued ticks when decoding is slower than the interval.
        disposable = Flowable.interval(mDuration, TimeUnit.MILLISECONDS)
                .takeWhile(aLong -> this.isRunning)
                .onBackpressureLatest()
                .map(aLong -> {
                    Bitmap bitmap = BitmapFactory.decodeResource(mImageView.getResources(), mFrameRess[resIdIndex++]);
                    // The index is advanced after the frame is read, then wrapped back to 0; a
                    // one-frame array is reset to 0 on every tick.
                    if (resIdIndex >= mFrameRess.length - 1) {
                        resIdIndex = 0;
                    }
                    return bitmap;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle)))
                .subscribe(this::applyBitmap, throwable -> {

                });
    }

    private void applyBitmap(Bitmap bitmap) {
        // Each tick decodes a new bitmap, so the previous one is recycled before the view switches
        // to the next.
        if (beforeBitmap != null && !beforeBitmap.isRecycled()) {
            beforeBitmap.recycle();
        }
        mImageView.setImageBitmap(bitmap);
        beforeBitmap = bitmap;
    }

    //开始
    public void start() {
        // Without a view, start is a no-op.
        if (mImageView == null) return;
        mImageView.setVisibility(View.VISIBLE);
        isRunning = true;
        resIdIndex = 0;
        play();
    }

    //暂停
    public void onPause() {
        if (mImageView == null) return;
        mImageView.setVisibility(View.GONE);
        isRunning = false;
        resIdIndex = 0;
        // Disposing stops ticks at once, where takeWhile would only end the stream on the next
        // tick.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    public void release() {
        onPause();
        if (beforeBitmap != null && !beforeBitmap.isRecycled()) {
            beforeBitmap.recycle();
        }
    }


}
