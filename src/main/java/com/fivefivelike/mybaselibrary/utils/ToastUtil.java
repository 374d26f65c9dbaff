/*
 * Shows a short toast with the given text; empty text shows nothing. Calls from a worker thread
 * are passed to the main thread.
 */
package com.fivefivelike.mybaselibrary.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.fivefivelike.mybaselibrary.BaseLibrary;

public class ToastUtil {

    public static void show(final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(text);
                }
            });
            return;
        }
        Toast.makeText(BaseLibrary.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
