/*
 * Stand-in for SkinCompatLinearLayout of the skin-support library (skin.support.widget), written
 * from the app's calls: the app only uses it as a plain LinearLayout (no skin switching).
 */
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SkinCompatLinearLayout extends LinearLayout {

    public SkinCompatLinearLayout(Context context) {
        super(context);
    }

    public SkinCompatLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCompatLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
