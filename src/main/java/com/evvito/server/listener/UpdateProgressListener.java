/*
 * Callback contract for reporting an update's start, numeric progress, success or error.
 */
package com.evvito.server.listener;

public interface UpdateProgressListener {
    void start();
    void update(int i);
    void success();
    void error();
}
