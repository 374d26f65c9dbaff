/*
 * The server's reply envelope {"status": int, "message": string or object, "data": any}, read
 * into three parts: status (0 when absent), message as text (a string unquoted, an object as its
 * JSON text, "" when absent) and data as text (an object or array as its JSON text, a string
 * unquoted, "" when null or absent). parse gives null for text that is not a JSON object.
 */
package com.fivefivelike.mybaselibrary.http;

import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class ReplyEnvelope {
    public final int status;
    public final String message;
    public final String data;

    private ReplyEnvelope(int status, String message, String data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }

    public static ReplyEnvelope parse(String text) {
        if (text == null) {
            return null;
        }
        JsonElement element;
        try {
            element = new JsonParser().parse(text);
        } catch (RuntimeException e) {
            return null;
        }
        if (element == null || !element.isJsonObject()) {
            return null;
        }
        JsonObject object = element.getAsJsonObject();
        int status = 0;
        JsonElement statusElement = object.get("status");
        if (statusElement != null && statusElement.isJsonPrimitive()) {
            try {
                status = statusElement.getAsInt();
            } catch (RuntimeException e) {
                status = 0;
            }
        }
        return new ReplyEnvelope(status,
                GsonUtil.getInstance().elementText(object.get("message")),
                GsonUtil.getInstance().elementText(object.get("data")));
    }

    public boolean isSuccess() {
        return status == 1;
    }
}
