/*
 * Draws a page turn as a vertical fold. The turning page is shown flat left of the fold line and
 * the uncovered page to its right. Over that, a mirrored, lightened flap of the turning page and a
 * shadow are drawn at the fold. Page snapshots are taken lazily and reused until the direction
 * changes or the fold returns to its starting edge.
 */
package com.teltavik.manga.page.novel.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

/**
 * 仿真翻页：翻起的一页沿竖直折线对折，露出下一页，折起部分显示纸张背面
 */
public class SimulationAnimation extends BaseAnimationProvider {
    private static final int SHADOW_WIDTH = 30;

    private Bitmap mCurBitmap;
    private Bitmap mNextBitmap;
    private final Paint mBackPaint = new Paint();
    private final Paint mShadowPaint = new Paint();

    public SimulationAnimation(int width, int height) {
        super(width, height);
        mBackPaint.setColor(Color.argb(60, 255, 255, 255));
    }

    /**
     * 折线位置：next 时从右边缘随手指左移，pre 时从左边缘随手指右移
     */
    private float getFoldX() {
        // Example with width 1080: a next drag from x 1000 to 700 gives 1080 - 300 = 780, and a
        // pre drag from 80 to 500 gives 420. The result is clamped to 0..width.
        float fold;
        if (mDirection == Direction.next) {
            fold = mWidth - (mStartX - mTouchX);
        } else {
            fold = mTouchX - mStartX;
        }
        return Math.max(0, Math.min(mWidth, fold));
    }

    @Override
    public void drawMove(Canvas canvas, View curPage, View nextPage) {
        if (mDirection == Direction.none || curPage == null) {
            return;
        }
        float fold = getFoldX();
        // 还没有翻起任何部分（或已取消）：直接显示当前页，截图下次重新生成
        if ((mDirection == Direction.next && fold >= mWidth) || (mDirection == Direction.pre && fold <= 0)) {
            recycleBitmap();
            return;
        }
        // Snapshots are made once per turn and reused on later frames. If nextPage is null, that
        // side stays undrawn.
        if (mCurBitmap == null) {
            mCurBitmap = createBitmap(curPage);
        }
        if (mNextBitmap == null && nextPage != null) {
            mNextBitmap = createBitmap(nextPage);
        }
        // 翻起的一页和被盖住的一页
        Bitmap fore = mDirection == Direction.next ? mCurBitmap : mNextBitmap;
        Bitmap back = mDirection == Direction.next ? mNextBitmap : mCurBitmap;

        canvas.save();
        canvas.clipRect(0, 0, fold, mHeight);
        if (fore != null) {
            canvas.drawBitmap(fore, 0, 0, null);
        }
        canvas.restore();

        canvas.save();
        canvas.clipRect(fold, 0, mWidth, mHeight);
        if (back != null) {
            canvas.drawBitmap(back, 0, 0, null);
        }
        canvas.restore();

        // At fold 0 the flap has no width, and without the turning page there is nothing to
        // mirror.
        if (fold <= 0 || fore == null) {
            return;
        }
        // 折起部分：翻起区域关于折线的镜像
        canvas.save();
        // translate(2*fold) followed by scale(-1) maps x to 2*fold - x. The part of the page right
        // of the fold therefore lands on [2*fold - width, fold], which is 480..780 for width 1080
        // and fold 780.
        canvas.clipRect(2 * fold - mWidth, 0, fold, mHeight);
        canvas.translate(2 * fold, 0);
        canvas.scale(-1, 1);
        canvas.drawBitmap(fore, 0, 0, null);
        canvas.drawRect(fold, 0, mWidth, mHeight, mBackPaint);
        canvas.restore();

        // 折线处的阴影
        mShadowPaint.setShader(new LinearGradient(fold, 0, fold + SHADOW_WIDTH, 0,
                Color.argb(90, 0, 0, 0), Color.TRANSPARENT, Shader.TileMode.CLAMP));
        // A new gradient is built each frame because the fold moves. It fades from the fold over
        // SHADOW_WIDTH px to the right.
        canvas.drawRect(fold, 0, fold + SHADOW_WIDTH, mHeight, mShadowPaint);
    }

    @Override
    public void setDirection(Direction direction) {
        // Next and pre swap which snapshot is fore and which is back, so the snapshots are dropped
        // when the direction changes.
        if (direction != mDirection) {
            recycleBitmap();
        }
        super.setDirection(direction);
    }

    @Override
    public int[] startAnimation() {
        // Finishing ends a full width past the start, and cancelling ends at the start. For
        // example, with next, start 1000, touch 700 and width 1080, finishing gives -80 - 700 =
        // -780 and cancelling gives 300. The y offset is always 0.
        float endX;
        if (mDirection == Direction.next) {
            endX = isCancel ? mStartX : mStartX - mWidth;
        } else {
            endX = isCancel ? mStartX : mStartX + mWidth;
        }
        return new int[]{(int) (endX - mTouchX), 0};
    }

    public void recycleBitmap() {
        if (mCurBitmap != null) {
            mCurBitmap.recycle();
            mCurBitmap = null;
        }
        if (mNextBitmap != null) {
            mNextBitmap.recycle();
            mNextBitmap = null;
        }
    }

    /**
     * Falls back to the provider size while the view is not yet laid out, then renders the view
     * into a new ARGB_8888 bitmap.
     */
    private Bitmap createBitmap(View view) {
        int width = view.getWidth() > 0 ? view.getWidth() : mWidth;
        int height = view.getHeight() > 0 ? view.getHeight() : mHeight;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
