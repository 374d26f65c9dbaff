/*
 * This installation's own id: a random UUID (without dashes) made on first use and kept in
 * SaveUtil, so it stays the same across starts.
 */
package com.fivefivelike.mybaselibrary.utils;

import android.text.TextUtils;

import java.util.UUID;

public class UUIDS {

    private static final String KEY = "base_uuid";

    public static String getUUID() {
        String uuid = SaveUtil.getInstance().getString(KEY);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            SaveUtil.getInstance().saveString(KEY, uuid);
        }
        return uuid;
    }
}
