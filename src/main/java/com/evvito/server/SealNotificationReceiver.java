/*
 * Declares a push receiver that overrides nothing, so every callback keeps PushMessageReceiver's
 * default behaviour.
 */
package com.evvito.server;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class SealNotificationReceiver extends PushMessageReceiver {

}
