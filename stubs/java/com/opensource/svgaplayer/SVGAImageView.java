// Stand-in for SVGAPlayer's SVGAImageView: an ImageView that starts its drawable when it is animatable (SVGA decoding is not rebuilt).
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This does nothing for an SVGADrawable, which is not Animatable; SVGAPlayer plays the
     * animation.
     */
    public void startAnimation() {
        if (getDrawable() instanceof Animatable) {
            ((Animatable) getDrawable()).start();
        }
    }
}
