/*
 * Where an HttpRequest's answer goes, on the main thread. success gets every reply that is a JSON
 * object, whatever its status (see ReplyEnvelope): data is the whole reply text and msg its
 * "message" as text. error gets a network failure or a reply that is not a JSON object.
 */
package com.fivefivelike.mybaselibrary.http;

public interface RequestCallback {
    void success(int requestCode, String data, String msg);

    void error(int requestCode, Throwable exThrowable, String msg);
}
