/*
 * Stand-in for ObjectUtils of the utilcode library (com.blankj.utilcode.util), written from the
 * app's calls: null-safe equality.
 */
package com.blankj.utilcode.util;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean equals(Object o1, Object o2) {
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }
}
