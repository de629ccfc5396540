/*
 * An SVGA image view that downloads and parses an animation from a URL using its own SVGAParser.
 * Once parsing succeeds, it sets the result as its drawable and starts playback.
 */
package com.teltavik.manga.kotlin.widget

import android.content.Context
import android.util.AttributeSet
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

class URLSVGAImageView constructor(
    context: Context,
    attrs: AttributeSet? = null
): SVGAImageView(context, attrs) {

    private val mSvgParser =  SVGAParser(context)

    /**
     * A null url does nothing. onComplete runs only after a successful parse, and only once the
     * animation has started.
     */
    fun load(url : String?, onComplete:() -> Unit = {}){
        url?.let {
            // URL(url) throws MalformedURLException for a string without a known protocol, before
            // any download begins.
            mSvgParser.decodeFromURL(URL(url),
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        val drawable = SVGADrawable(videoItem ,SVGADynamicEntity())
                        setImageDrawable(drawable)
                        startAnimation()
                        onComplete()
                    }

                    // Parse failures leave the current drawable in place, and onComplete is not
                    // called.
                    override fun onError() {
                    }
                })
        }
    }

}
