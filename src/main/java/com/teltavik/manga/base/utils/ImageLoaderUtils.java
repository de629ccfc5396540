package com.teltavik.manga.base.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.teltavik.manga.R;
import com.teltavik.manga.base.constant.HttpCons;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageLoaderUtils {
    /**
     * The same drawable covers both the loading state and the failed state. A null url throws
     * NullPointerException at startsWith here, as it does in every method that resolves the
     * address.
     */
    public static void loadImage(Context context, ImageView imageView, String url, int placeHolder) {
        Glide.with(context)
                .load(url.startsWith("http://") || url.startsWith("https://") ? url : HttpCons.BASE_URL + url)
                .placeholder(placeHolder)
                .error(placeHolder)
                .into(imageView);
    }

    /**
     * DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on disk; no
     * placeholder or error drawable is set for this load.
     */
    public static void loadImageSplash(Context context, ImageView imageView, String url) {
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(url.startsWith("http://") || url.startsWith("https://") ? url : HttpCons.BASE_URL + url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * load image of transform
     */

    public static void loadRoundImage(Context context, ImageView imageView, String url, int radius) {
        // CenterCrop runs before RoundedCorners, so the corners are cut from the already cropped
        // image; radius is passed to Glide unchanged, in pixels.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(radius)))
                .placeholder(R.drawable.cover_default)
                .error(R.drawable.cover_default);
        Glide.with(context)
                .load(url.startsWith("http://") || url.startsWith("https://") ? url : HttpCons.BASE_URL + url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Unlike loadRoundImage, radius is first passed through DPUtil.dip2px with this context, so
     * the value given is in dp rather than raw pixels.
     */
    public static void loadRoundBookCoverImage(Context context, ImageView imageView, String url, int radius) {
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(DPUtil.dip2px(context,radius))))
                .placeholder(R.drawable.cover_default)
                .error(R.drawable.cover_default);
        Glide.with(context)
                .load(url.startsWith("http://") || url.startsWith("https://") ? url : HttpCons.BASE_URL + url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Builds the same options as loadRoundImage, with radius used directly as pixels.
     */
    public static void loadRoundImage1(Context context, ImageView imageView, String url, int radius) {
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new MultiTransformation(new CenterCrop(),
                        new RoundedCorners(radius)))
                .placeholder(R.drawable.cover_default)
                .error(R.drawable.cover_default);
        Glide.with(context)
                .load(url.startsWith("http://") || url.startsWith("https://") ? url : HttpCons.BASE_URL + url)
                .apply(requestOptions)
                .into(imageView);
    }
    /**
     * The MultiTransformation holds only CenterCrop, so the image fills the target and any
     * overflow is cropped away.
     */
    public static void loadImageCenterCrop(Context context, ImageView target, String url) {
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new MultiTransformation(new CenterCrop()))
                .placeholder(R.drawable.bg_main_popu_default)
                .error(R.drawable.bg_main_popu_default);
        Glide.with(context)
                .load(url.startsWith("http://") || url.startsWith("https://") ? url : HttpCons.BASE_URL + url)
                .apply(requestOptions)
                .into(target);
    }
    public static void loadImageHomeAd(Context context, ImageView imageView, String url) {
        Glide.with(context)
                .load(url.startsWith("http://") || url.startsWith("https://") ? url : HttpCons.BASE_URL + url)
                .placeholder(R.drawable.ic_home_ad_default)
                .error(R.drawable.ic_home_ad_default)
                .into(imageView);
    }

    /**
     * BlurTransformation(10, 5) is given radius 10 and sampling 5. RESOURCE caches only the
     * transformed result on disk, so a later load of the same url can reuse the blurred image.
     */
    public static void loadImageBlur(Context context, ImageView imageView, String url) {
        Glide.with(context)
                .load(url.startsWith("http://") || url.startsWith("https://") ? url : HttpCons.BASE_URL + url)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(10, 5)))
                .placeholder(R.drawable.cover_default_img)
                .error(R.drawable.cover_default_img)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    /**
     * The url goes to Glide without BASE_URL resolution, so a relative path is not prefixed here.
     * asBitmap together with CircleCrop produces a circular bitmap, and the avatar drawable is
     * shown while loading and on errors.
     */
    public static void loadHeadRound(Context context, ImageView imageView, String url) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);

    }

    /**
     * The lambda runs when BitmapTools hands back a bitmap and wraps it in a BitmapDrawable as the
     * view background; any processing of the bitmap before that is up to BitmapTools.
     */
    public static void loadHeadRound1(Context context, View view, String url) {
        BitmapTools.asynDlownloadHeadRound(context, url.startsWith("http://") || url.startsWith("https://") ? url : HttpCons.BASE_URL + url, bitmap -> view.setBackground(new BitmapDrawable(bitmap)));
    }

    /**
     * Follows the same callback pattern as loadHeadRound1 but goes through asynDlownloadFile.
     */
    public static void loadBlurBackground(Context context, View view, String url) {
        BitmapTools.asynDlownloadFile(context, url.startsWith("http://") || url.startsWith("https://") ? url : HttpCons.BASE_URL + url, bitmap -> view.setBackground(new BitmapDrawable(bitmap)));
    }

    /**
     * value is forwarded unchanged as the last argument of asynDownLoadBgFile; this class never
     * reads it.
     */
    public static void loadBackground(Context context, View view, String url,int value) {
        BitmapTools.asynDownLoadBgFile(context, url.startsWith("http://") || url.startsWith("https://") ? url : HttpCons.BASE_URL + url, bitmap -> view.setBackground(new BitmapDrawable(bitmap)),value);
    }
}
