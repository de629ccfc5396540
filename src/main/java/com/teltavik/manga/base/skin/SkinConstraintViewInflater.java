/*
 * Lets the skin library's inflater build SkinCompatConstraintLayout for the one ConstraintLayout
 * tag name listed in the switch.
 */
package com.teltavik.manga.base.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;

public class SkinConstraintViewInflater implements SkinLayoutInflater {

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        switch (name) {
            case "android.support.constraint.ConstraintLayout":
                return new SkinCompatConstraintLayout(context, attrs);
            default:
                break;
        }
        // Returning null for any other name leaves that tag for other inflaters to create.
        return null;
    }
}
