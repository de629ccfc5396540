/*
 * Data binding adapters that load images into an ImageView with Glide from layout attributes. Both
 * URL adapters apply the same rule: a non-null url that does not start with "http" gets
 * HttpCons.BASE_URL put in front of it, and a null url starts no request. The third adapter passes
 * its source to Glide unchanged.
 */
package com.teltavik.manga.kotlin

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.teltavik.manga.base.constant.HttpCons

object ImageBindingAdapter {

    /**
     * requireAll = false lets a layout set only some of these attributes; the avatar is cropped to
     * a circle.
     */
    @BindingAdapter(requireAll = false, value = ["imageAvatarUrl", "placeAvatarHolder"])
    @JvmStatic
    fun loadAvatarUrl(view: ImageView, url: String?, placeHolder: Drawable) {
        url?.let {
            // Every "https" value also starts with "http", so the test comes down to the "http"
            // prefix: "avatars/1.png" becomes BASE_URL + "avatars/1.png", and an empty string
            // becomes BASE_URL alone.
            Glide.with(view.context)
                .load(
                    if (!it.startsWith("http") && (!it.startsWith("https")
                        || TextUtils.isEmpty(it))
                    ) HttpCons.BASE_URL + it else it
                )
                .circleCrop()
                .placeholder(placeHolder)
                .into(view)
        }
    }

    @BindingAdapter(requireAll = false, value = ["loadImageUrl", "placeImageHolder", "imageRound", "imageDefault"])
    @JvmStatic
    fun loadImageUrl(view: ImageView, url: String?, placeHolder: Drawable, imageRound: Int , imageDefault: Drawable) {
        // Center-crop runs before rounding, so the corners are cut from the already filled frame.
        // imageRound is in dp and is converted to pixels: 8 dp on a 3x density screen gives a 24
        // px radius. imageDefault shows if loading fails.
        val requestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(ConvertUtils.dp2px(imageRound.toFloat()))
                )
            )
            .placeholder(placeHolder)
            .error(imageDefault)

        url?.let {
            Glide.with(view.context)
                .load(
                    if (!it.startsWith("http") && (!it.startsWith("https")
                        || TextUtils.isEmpty(it))
                    ) HttpCons.BASE_URL + it else it
                )
                .apply(requestOptions).into(view)
        }
    }

    /**
     * source can be any model Glide accepts and gets no BASE_URL prefix; placeholder and error are
     * drawable resource ids.
     */
    @BindingAdapter(requireAll = false, value = ["imageUrl", "placeholder", "error"])
    @JvmStatic
    fun setImageUrl(view: ImageView, source:Any?=null, placeholder: Int = 0 ,error : Int = 0 ) {
        Glide.with(view.context).asDrawable().load(source)
        .placeholder(placeholder)
        .error(error)
        .into(view)
    }
}
