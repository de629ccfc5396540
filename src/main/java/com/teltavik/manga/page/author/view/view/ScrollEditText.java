/*
 * An edit text that, on every touch event it receives, asks its parent not to intercept touches,
 * so that a scrolling container around it leaves the gesture to the text field.
 */
package com.teltavik.manga.page.author.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;

public class ScrollEditText extends AppCompatEditText {

    public ScrollEditText(Context context) {
        super(context);
    }

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only a ViewGroup parent can take the request. It is repeated on each event because the
        // parent resets it when a gesture starts or ends.
        if (getParent() != null && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }

}
