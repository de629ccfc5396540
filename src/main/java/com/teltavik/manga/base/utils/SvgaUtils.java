/*
 * Plays an SVGA animation from assets in the given view, creating the parser on first use. If
 * decoding fails, the animated view is hidden and the static image is shown instead.
 */
package com.teltavik.manga.base.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * 播放 assets 中的 svga 动画, 播放失败时显示静态图
 */
public class SvgaUtils {
    private final Context context;
    private final SVGAImageView svgaView;
    private final ImageView staticView;
    private SVGAParser parser;

    public SvgaUtils(Context context, SVGAImageView svgaView, ImageView staticView) {
        this.context = context;
        this.svgaView = svgaView;
        this.staticView = staticView;
    }

    public void initAnimator() {
        if (parser == null) {
            parser = new SVGAParser(context);
        }
    }

    public void startAnimator(String assetName) {
        initAnimator();
        // ".svga" is appended here, so callers pass the asset name without its extension.
        parser.decodeFromAssets(assetName + ".svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                svgaView.setImageDrawable(new SVGADrawable(videoItem, new SVGADynamicEntity()));
                svgaView.startAnimation();
            }

            @Override
            public void onError() {
                svgaView.setVisibility(View.GONE);
                staticView.setVisibility(View.VISIBLE);
            }
        });
    }
}
