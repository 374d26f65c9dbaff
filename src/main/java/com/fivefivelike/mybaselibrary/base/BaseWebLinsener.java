/*
 * What a BaseX5WebFragment reports about its page: loading started, the page title, loading
 * ended, and a bridge call from the page (a navigation to "bradar://<action>?data=<json>") as
 * getData("bradar://<action>", <json>).
 */
package com.fivefivelike.mybaselibrary.base;

public interface BaseWebLinsener {
    void onWebStart();

    void onLoadTitle(String title);

    void onLoadEndPage();

    void getData(String forward, String data);
}
