/*
 * Stand-in for the Log helper of the ChipsLayoutManager library
 * (com.beloo.widget.chipslayoutmanager.util.log), written from the app's calls: forwards to
 * android.util.Log.
 */
package com.beloo.widget.chipslayoutmanager.util.log;

public final class Log {
    private Log() {
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
