// Stand-in for skin-support's SkinLayoutInflater: maps a layout tag to a skinnable view.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface SkinLayoutInflater {

    View createView(Context context, String name, AttributeSet attrs);
}
