/*
 * What a tapped custom push asks the app to show, posted on the EventBus (sticky) for the main
 * screen: msgId is the id of the alert message to open.
 */
package com.evvito.entity.bean.event;

public class NotificationEvent {
    private String msgId;

    public String getMsgId() {
        return msgId;
    }
}
