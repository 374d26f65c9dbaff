/*
 * Base of the scroll listeners that copy one list's scrolling onto its partner list on the
 * watch-list and market-cap pages; the pages override onScrolled and call through to it.
 */
package com.evvito.widget;

import android.support.v7.widget.RecyclerView;

public class MyOnScrollListener extends RecyclerView.OnScrollListener {
}
