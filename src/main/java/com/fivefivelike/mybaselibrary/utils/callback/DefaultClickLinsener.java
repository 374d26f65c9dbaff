/*
 * The general click callback of the app's dialogs, adapters and screens: the view clicked, a
 * position (a row, or which button of a dialog) and an optional item.
 */
package com.fivefivelike.mybaselibrary.utils.callback;

import android.view.View;

public interface DefaultClickLinsener {
    void onClick(View view, int position, Object item);
}
