/*
 * A RelativeLayout that switches between empty, network-error, loading and hidden states by
 * changing the visibility of three inflated sections. It plays a frame animation only in the
 * loading state. Both constructors inflate the same layout and wire the reload button. A tap on
 * that button first switches to loading and then calls reloadAction, which callers set through
 * setOnActionReload. The FrameAnimation is created on the first loading call and reused after
 * that. Every other state pauses it, and detaching a child pauses and releases it.
 */
package com.teltavik.manga.kotlin.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.teltavik.manga.R
import com.teltavik.manga.base.anim.FrameAnimation

class ErrorFrameView : RelativeLayout {
    private lateinit var rlEmpty: RelativeLayout
    private lateinit var ivEmpty: ImageView
    private lateinit var btnReload: TextView
    private lateinit var loadingLl: LinearLayout
    private lateinit var rlReload: RelativeLayout
    private lateinit var ivFrameAnim: ImageView

    /**
     * Stays null until setLoadStatus first runs; the safe calls in the other methods do nothing
     * before then.
     */
    private var frameAnimation: FrameAnimation? = null

    @SuppressLint("InflateParams")
    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.empty_error_view, this)
        rlEmpty = findViewById(R.id.rl_empty)
        ivEmpty = findViewById(R.id.iv_empty)
        btnReload = findViewById(R.id.btn_reload)
        // The loading state is set before the callback runs, so the animation is already showing
        // while the reload is under way.
        btnReload.setOnClickListener {
            setLoadStatus()
            reloadAction()
        }
        loadingLl = findViewById(R.id.loading_ll)
        rlReload = findViewById(R.id.rl_reload)
        ivFrameAnim = findViewById(R.id.iv_frame_anim)
    }

    /**
     * With JvmOverloads, layout inflation can use the two-argument form, in which case style
     * defaults to 0.
     */
    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet?, style: Int = 0) : super(
        context,
        attributeSet,
        style
    ) {
        inflate(getContext(), R.layout.empty_error_view, this)
        rlEmpty = findViewById(R.id.rl_empty)
        ivEmpty = findViewById(R.id.iv_empty)
        btnReload = findViewById(R.id.btn_reload)
        btnReload.setOnClickListener {
            setLoadStatus()
            reloadAction()
        }
        loadingLl = findViewById(R.id.loading_ll)
        rlReload = findViewById(R.id.rl_reload)
        ivFrameAnim = findViewById(R.id.iv_frame_anim)
    }

    /**
     * Shows only the loading section, then starts the frame animation, creating it on the first
     * call.
     */
    fun setLoadStatus() {
        rlEmpty.visibility = View.GONE
        rlReload.visibility = View.GONE
        loadingLl.visibility = View.VISIBLE
        frameAnimation?.onPause()
        if (frameAnimation == null) {
            // Requires the view's context to be a LifecycleOwner; any other context makes this
            // cast throw ClassCastException.
            frameAnimation = FrameAnimation(
                ivFrameAnim,
                context as LifecycleOwner,
                getImageFrameRes(),
                27,
                true
            )
        } else {
            // Later loading calls reuse this same instance instead of building a new animation
            // each time.
            frameAnimation?.onPause()
        }
        frameAnimation?.start()
    }

    fun setNoDataStatus() {
        rlEmpty.visibility = View.VISIBLE
        rlReload.visibility = View.GONE
        loadingLl.visibility = View.GONE
        frameAnimation?.onPause()
    }

    fun setNetErrorStatus() {
        rlEmpty.visibility = View.GONE
        rlReload.visibility = View.VISIBLE
        loadingLl.visibility = View.GONE
        frameAnimation?.onPause()
    }

    fun hideLoading() {
        rlEmpty.visibility = View.GONE
        rlReload.visibility = View.GONE
        loadingLl.visibility = View.GONE
        frameAnimation?.onPause()
    }

    /**
     * Defaults to a no-op, so a reload tap before setOnActionReload only shows the loading state.
     */
    var reloadAction : () -> Unit = {}

    fun setOnActionReload(action:()->Unit){
        this.reloadAction = action
    }

    /**
     * Reads the drawable ids from the frame_anim_image_id array resource, keeping their order. Any
     * entry that is not a resource reference comes back as -1.
     */
    private fun getImageFrameRes(): IntArray {
        val imageArray = resources.obtainTypedArray(R.array.frame_anim_image_id)
        val imageResArray = IntArray(imageArray.length())
        for (i in imageResArray.indices) {
            imageResArray[i] = imageArray.getResourceId(i, -1)
        }
        // The TypedArray has to be recycled after use; by this point the ids are already copied
        // into the IntArray.
        imageArray.recycle()
        return imageResArray
    }

    /**
     * The animation is paused and released before the normal detach runs, and this happens for
     * every child that is detached.
     */
    override fun detachViewFromParent(child: View?) {
        frameAnimation?.onPause()
        frameAnimation?.release()
        super.detachViewFromParent(child)
    }

}
