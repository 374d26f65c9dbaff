/*
 * Stand-in for OnItemClickListener of the marquee library (com.gongwen.marqueen.util), written
 * from the app's calls: told which marquee item was tapped, with its view, its data and its index.
 */
package com.gongwen.marqueen.util;

import android.view.View;

public interface OnItemClickListener {
    void onItemClickListener(View mView, Object mData, int mPosition);
}
