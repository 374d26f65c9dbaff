/*
 * The main screen's binder under its second name: it is the one of com.evvito.mvp.databinder
 * (which MainActivity uses), so both names offer the same requests.
 */
package com.evvito.mvp.databinder.blz;

import com.evvito.mvp.delegate.MainDelegate;

public class MainBinder extends com.evvito.mvp.databinder.MainBinder {
    public MainBinder(MainDelegate viewDelegate) {
        super(viewDelegate);
    }
}
