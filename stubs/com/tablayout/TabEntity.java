/*
 * Stand-in for TabEntity of the tab-strip library copy (com.tablayout), written from the app's
 * calls: a plain CustomTabEntity built from a title and two icon resources.
 */
package com.tablayout;

import com.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {
    private final String title;
    private final int selectedIcon;
    private final int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
