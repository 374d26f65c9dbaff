/*
 * Callbacks for opening and closing the main screen's left drawer.
 */
package com.evvito.mvp.activity.main;

public interface MainLinsener {

    public void showLeft();

    public void closeLeft();
}
