/*
 * Stand-in for the Umeng push SDK's tracking class, written from the app's calls: only its
 * callback type.
 */
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
