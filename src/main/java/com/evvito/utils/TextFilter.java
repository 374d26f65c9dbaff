/*
 * Validation helpers for text-field input that show a toast when input is rejected.
 */
package com.evvito.utils;

import com.fivefivelike.mybaselibrary.utils.ToastUtil;

/**
 * 文本框，EditText的过滤方法
 */
public class TextFilter {
    /**
     * 限制密码长度
     */
    public static boolean passWordLength(String content) {
        // Both bounds are inclusive: lengths 6 and 20 pass, while 5 and 21 fail.
        if (content.length() < 6 || content.length() > 20) {
            ToastUtil.show("密码长度在6-20位");
            return false;
        } else {
            return true;
        }
    }
}
