/*
 * Event the start screen posts to itself on the EventBus when start-up work is done; msg names
 * the step ("initedApp").
 */
package com.evvito.entity;

public class StartPageEventBus {
    private String msg;

    public StartPageEventBus(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
