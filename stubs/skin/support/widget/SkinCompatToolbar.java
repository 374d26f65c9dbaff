/*
 * Stand-in for SkinCompatToolbar of the skin-support library (skin.support.widget), written from
 * the app's calls: the app only uses it as a plain support Toolbar (no skin switching).
 */
package skin.support.widget;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

public class SkinCompatToolbar extends Toolbar {

    public SkinCompatToolbar(Context context) {
        super(context);
    }

    public SkinCompatToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCompatToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
