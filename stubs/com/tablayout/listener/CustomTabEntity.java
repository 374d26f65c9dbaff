/*
 * Stand-in for CustomTabEntity of the tab-strip library copy (com.tablayout.listener), written from
 * the app's calls: one tab of a CommonTabLayout, its title and its selected / unselected icons
 * (0 for none).
 */
package com.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
