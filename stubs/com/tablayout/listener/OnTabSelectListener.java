/*
 * Stand-in for OnTabSelectListener of the tab-strip library copy (com.tablayout.listener), written
 * from the app's calls: told when the user taps a tab other than the current one (onTabSelect) or
 * the current one again (onTabReselect).
 */
package com.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
