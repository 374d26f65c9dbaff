/*
 * A small key-value store in the app's SharedPreferences file "base_save". Strings default to
 * "" and booleans to false when a key was never saved.
 */
package com.fivefivelike.mybaselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fivefivelike.mybaselibrary.BaseLibrary;

public class SaveUtil {

    private static final SaveUtil INSTANCE = new SaveUtil();

    public static SaveUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return BaseLibrary.getContext().getSharedPreferences("base_save", Context.MODE_PRIVATE);
    }

    public void saveString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return prefs().getString(key, "");
    }

    public void saveBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
