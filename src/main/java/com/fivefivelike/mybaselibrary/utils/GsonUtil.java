/*
 * JSON helpers over one Gson: text to a bean or a list of beans (optionally from one member of
 * an object), one member of an object as text, and a bean to text. Text that is empty or does
 * not parse gives null for a bean, an empty list for a list and "" for a member.
 */
package com.fivefivelike.mybaselibrary.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class GsonUtil {

    private static final GsonUtil INSTANCE = new GsonUtil();

    private final Gson gson = new Gson();

    public static GsonUtil getInstance() {
        return INSTANCE;
    }

    public <T> T toObj(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public <T> T toObj(String json, String key, Class<T> cls) {
        return toObj(getValue(json, key), cls);
    }

    public <T> List<T> toList(String json, Class<T> cls) {
        List<T> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                list = gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
            } catch (RuntimeException e) {
                list = null;
            }
        }
        return list == null ? new ArrayList<T>() : list;
    }

    public <T> List<T> toList(String json, String key, Class<T> cls) {
        return toList(getValue(json, key), cls);
    }

    /**
     * The member key of the JSON object json: a string as its value (no quotes), a number or
     * boolean as its text, an object or array as its JSON text; "" when absent or null.
     */
    public String getValue(String json, String key) {
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            JsonElement element = new JsonParser().parse(json);
            if (!element.isJsonObject()) {
                return "";
            }
            return elementText(((JsonObject) element).get(key));
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * One JSON value as text, the way getValue hands it out.
     */
    public String elementText(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return "";
        }
        if (value.isJsonPrimitive()) {
            return value.getAsString();
        }
        return value.toString();
    }

    public String toJson(Object obj) {
        return gson.toJson(obj);
    }
}
