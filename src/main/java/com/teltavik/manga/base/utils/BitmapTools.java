/*
 * Bitmap helpers: blurring, sampled decoding of files, building a cropped drawable, Glide
 * downloads that hand a Bitmap to a GlideLoadBitmapCallback, saving as JPEG or PNG, and drawing a
 * view into a bitmap. The three Glide loaders share one path: disk cache ALL, a transformation,
 * then onResourceReady converts the drawable with drawable2Bitmap before calling back. Some
 * methods recycle a bitmap they were given or created, so callers must know which bitmap is still
 * usable.
 */
package com.teltavik.manga.base.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.teltavik.manga.R;
import com.teltavik.manga.application.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 位图处理
 */

public class BitmapTools {

    /**
     * Returns a new ARGB_8888 bitmap the same size as the input, blurred at radius 25. The input
     * bitmap is recycled before the method returns, so the caller must not draw or reuse it
     * afterwards.
     */
    public static Bitmap blurBitmap(Bitmap bitmap, Context context) {
        //计算出经过模糊处理的图片
        Bitmap blurredBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        //创建RenderScript内核对象
        RenderScript rs = RenderScript.create(context);
        //创建一个模糊效果的RenderScript的工具对象
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        //由于RenderScript并没有使用VM来分配内存,所以需要使用Allocation类来创建和分配内存空间
        Allocation tmpIn = Allocation.createFromBitmap(rs, bitmap);
        // The output bitmap is written only through this allocation and is copied back after
        // forEach runs.
        Allocation tmpOut = Allocation.createFromBitmap(rs, blurredBitmap);

        //设置渲染的模糊程度, 25f是最大模糊度
        blurScript.setRadius(25f);
        //设置blurScript对象的输入内存
        blurScript.setInput(tmpIn);
        //将输出数据保存到输出内存中
        blurScript.forEach(tmpOut);

        //将输出内存的数据复制到位图中
        tmpOut.copyTo(blurredBitmap);

        bitmap.recycle();
        //释放资源
        rs.destroy();
        return blurredBitmap;
    }


    /**
     * Decodes a file to at most about destWidth pixels wide. A bounds-only pass reads the size,
     * then a sampled decode and a final scale to exactly destWidth keep the aspect ratio. Returns
     * null for an empty path or a failed decode; images no wider than destWidth decode at full
     * size.
     */
    public static Bitmap getThumbnailFromLocalImageWithWidth(String path, int destWidth, int inSampleSizeOffset) {
        if (TextUtils.isEmpty(path))
            return null;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int originalWidthNoScale = opts.outHeight;
        boolean needScale = false;
        if (opts.outWidth > destWidth) {
            // For example, width 1000, destWidth 300 and offset 0 give 1000/300 + 1 = 4, so the
            // decode is about 250 wide and is scaled up to 300 below. A positive offset samples
            // harder still.
            opts.inSampleSize = (opts.outWidth / destWidth + 1) + inSampleSizeOffset;
            opts.outWidth = destWidth;
            opts.outHeight = opts.outHeight / opts.inSampleSize;
            needScale = true;
        }

        opts.inJustDecodeBounds = false;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        Bitmap bt = BitmapFactory.decodeFile(path, opts);
        if (needScale && bt != null) {
            // The height follows the decoded ratio: a 250x400 decode becomes 300x480.
            bt = Bitmap.createScaledBitmap(bt, destWidth, bt.getHeight() * destWidth / bt.getWidth(), true);
        }
        return bt;
    }


    public static Bitmap convertToBitmap(String path, int w, int h) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // 设置为ARGB_8888色彩模式
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeFile(path, opts);
        int width = opts.outWidth;
        int height = opts.outHeight;
        float scaleWidth = 0.f, scaleHeight = 0.f;
        // Both ratios stay 0 when the image already fits, and a sample size below 1 decodes at
        // full size.
        if (width > w || height > h) {
            scaleWidth = ((float) width) / w;
            scaleHeight = ((float) height) / h;
        }
        opts.inJustDecodeBounds = false;
        float scale = Math.max(scaleWidth, scaleHeight);
        // The larger ratio wins and is truncated. A 2000x1000 image aimed at 500x500 gives ratios
        // 4 and 2, so the sample is 4; BitmapFactory rounds the sample down to a power of two.
        opts.inSampleSize = (int) scale;
        WeakReference<Bitmap> weak = new WeakReference<Bitmap>(BitmapFactory.decodeFile(path, opts));
        // After the real decode, opts.outWidth and opts.outHeight hold the decoded size, so this
        // makes a same-size copy of that bitmap.
        return Bitmap.createScaledBitmap(weak.get(), opts.outWidth, opts.outHeight, true);
    }


    /**
     * 生成图片
     */
    public static Drawable generateDrawable(Bitmap orginBitmap, int width, int height) {
        // A null bitmap or a zero target size returns null; any error is logged and also gives
        // null. Otherwise the bitmap is scaled to cover the target and cropped into a new RGB_565
        // drawable.
        if (orginBitmap == null || width == 0 || height == 0) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            int originWidth = orginBitmap.getWidth();
            int originHeight = orginBitmap.getHeight();
            float scale1 = width / (float) originWidth;
            float scale2 = height / (float) originHeight;
            // Taking the larger factor makes the scaled image at least as large as the target on
            // both axes, with the factor capped at 15.
            float scale = scale1 > scale2 ? scale1 : scale2;
            if (scale > 15) {
                scale = 15;
            }
            int offsetX = 0;
            int offsetY = 0;
            // Only one axis is centred. A portrait target crops equally from left and right; any
            // other target crops from top and bottom. For example, 100x200 into 300x300 scales by
            // 3 to 300x600 and takes offsetY = (600-300)/2 = 150.
            if (width < height) {
                offsetX = (int) ((originWidth * scale - width) / 2);
            } else {
                offsetY = (int) ((originHeight * scale - height) / 2);
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Paint paint = new Paint();
            Canvas canvas = new Canvas(bitmap);
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            orginBitmap = Bitmap.createBitmap(orginBitmap, 0, 0, originWidth, originHeight, matrix, true);
            canvas.drawBitmap(orginBitmap, offsetX, offsetY, paint);
            // Copies the window starting at the offsets onto the whole target, covering what the
            // first draw placed.
            canvas.drawBitmap(orginBitmap, new Rect(offsetX, offsetY, offsetX + width, offsetY + height),
                    new Rect(0, 0, width, height), null);
            // Recycles the scaled copy that orginBitmap now refers to, after its pixels have been
            // drawn into bitmap.
            orginBitmap.recycle();
            orginBitmap = null;
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            return drawable;
        } catch (Exception e) {
            Log.e("BitmapTools", "generateDrawable -- " + e.getMessage());
        }
        return null;
    }

    /**
     * Loads url through Glide, crops it to a circle and delivers the result as a Bitmap. The
     * callback runs only from onResourceReady and only for a non-null drawable.
     */
    public static void asynDlownloadHeadRound(Context context, String url, @NonNull final GlideLoadBitmapCallback callback) {
        RequestOptions options;
        options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        if (drawable != null) {
                            // drawable2Bitmap returns null for drawables other than BitmapDrawable
                            // or NinePatchDrawable, so the callback can receive null.
                            callback.getBitmapCallback(drawable2Bitmap(drawable));
                        }
                    }
                });
    }

    /**
     * 异步下载文件
     *
     * @param url
     */
    public static void asynDlownloadFile(Context context, String url, @NonNull final GlideLoadBitmapCallback callback) {
        RequestOptions options;
        options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 5)))
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        if (drawable != null) {
                            callback.getBitmapCallback(drawable2Bitmap(drawable));
                        }
                    }
                });
    }

    /**
     * 异步下载文件
     *
     * @param url
     */
    public static void asynDownLoadBgFile(Context context, String url, @NonNull final GlideLoadBitmapCallback callback, int roundCorner) {
        RequestOptions options;
        options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);

        // Center-crops to 335x60 dp with corners of roundCorner dp, and shows the default banner
        // while loading and on error.
        Glide.with(context)
                .load(url)
                .apply(options)
                .placeholder(R.drawable.bg_banner_default)
                .error(R.drawable.bg_banner_default)
                .override(ConvertUtils.dp2px(335), ConvertUtils.dp2px(60))
                .transform(new MultiTransformation(new CenterCrop(),
                        new RoundedCorners(DPUtil.dip2px(context, roundCorner))))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        if (drawable != null) {
                            callback.getBitmapCallback(drawable2Bitmap(drawable));
                        }
                    }
                });
    }

    /**
     * 压缩图片 并生成
     *
     * @param image
     * @param savePath
     * @param compressSize 压缩大小 kb
     * @throws IOException
     */
    public static void compressAndGenImage(Bitmap image, String savePath, int compressSize) throws IOException {
        // Starts at JPEG quality 100 and lowers it in steps of 10 until the data fits within
        // compressSize KB or the quality reaches 0, then writes the last attempt to savePath.
        // Sizes use whole KB, so 1500 bytes counts as 1 KB. Write failures are thrown to the
        // caller.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024 > compressSize && options > 0) { // 循环判断如果压缩后图片是否大于compressSize kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            options -= 10;// 每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }
        FileOutputStream fos = new FileOutputStream(savePath);
        fos.write(baos.toByteArray());
        fos.flush();
        fos.close();
    }


    /**
     * 保存压缩bitmap
     *
     * @param bmp
     */
    public static void saveCompressBitmap(Bitmap bmp, String bitmapPath) {
        // Any existing file at the path is deleted first. PNG ignores the quality value, and write
        // errors are only printed.
        File file = new File(bitmapPath);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 保存压缩bitmap
     *
     * @param bmp
     */
    public static File compressBitmapToFile(Bitmap bmp) {
        // The name is built from the cache root and the current time, so each call writes a new
        // JPEG at quality 60. The File is returned even if writing failed, so it may not exist.
        String bitmapPath = WiCacheTools.getCacheRootPath() + "_" + System.currentTimeMillis() + "_compress.jpg";
        File file = new File(bitmapPath);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 60, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new File(bitmapPath);
    }

    public static void saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            Log.e("BitmapTools", "bitmap is null return ");
            return;
        }
        // Saves into the public DCIM/Camera folder under a timestamp name, then registers the file
        // with MediaStore and broadcasts a media scan; the toast reports success or failure.
        File appDir = new File(Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String fileName = System.currentTimeMillis() + ".PNG";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            MediaStore.Images.Media.insertImage(MyApplication.getAppContext().getContentResolver(), file.getAbsolutePath(), fileName, null);
            MyApplication.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            UIUtil.showShortToast("Save successfully");
        } catch (IOException e) {
            e.printStackTrace();
            UIUtil.showShortToast("Fail to save");
        }
    }

    public static void saveBitmap(Drawable drawable) {
        // A drawable that drawable2Bitmap cannot convert yields null, which saveBitmap logs before
        // returning.
        saveBitmap(drawable2Bitmap(drawable));
    }

    /**
     * Receives the Bitmap from the Glide loaders; the value may be null.
     */
    public interface GlideLoadBitmapCallback {
        void getBitmapCallback(Bitmap bitmap);
    }

    /**
     * A BitmapDrawable returns its own bitmap. A NinePatch is drawn into a new bitmap at its
     * intrinsic size, ARGB_8888 unless it is opaque. Any other drawable type gives null.
     */
    static Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            return null;
        }
    }

    public static Bitmap loadBitmapFromView(View card) {
        if (card == null) {
            return null;
        }
        // A view that has not been laid out has a width or height of 0, which Bitmap.createBitmap
        // rejects with an exception.
        Bitmap bmp = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        card.draw(canvas);
        return bmp;
    }
}
