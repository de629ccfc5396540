// Stand-in for LCardView: a FrameLayout on a rounded background (app:cornerRadius, app:cardBackgroundColor) that clips its children to it.
package www.linwg.org.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.teltavik.manga.R;

public class LCardView extends FrameLayout {

    public LCardView(Context context) {
        this(context, null);
    }

    public LCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LCardView);
        GradientDrawable background = new GradientDrawable();
        background.setColor(a.getColor(R.styleable.LCardView_cardBackgroundColor, Color.WHITE));
        background.setCornerRadius(a.getDimension(R.styleable.LCardView_cornerRadius, 0));
        a.recycle();
        setBackground(background);
        // No shadow is drawn here, unlike LCardView, which paints one around the card from its
        // shadow attributes.
        setClipToOutline(true);
    }
}
