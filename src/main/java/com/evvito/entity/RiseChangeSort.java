/*
 * Orders ExchangeData items descending by the decimal value of their change text.
 */
package com.evvito.entity;

import android.text.TextUtils;

import com.evvito.entity.bean.ExchangeData;

import java.math.BigDecimal;
import java.util.Comparator;

public class RiseChangeSort implements Comparator<ExchangeData> {
    @Override
    public int compare(ExchangeData o1, ExchangeData o2) {
        boolean e1 = o1 == null || TextUtils.isEmpty(o1.getChange());
        boolean e2 = o2 == null || TextUtils.isEmpty(o2.getChange());
        if (!e1 && !e2) {
            // The operands are swapped: with o1="-1" and o2="5" this returns 1, so "5" sorts
            // first.
            int i = new BigDecimal(o2.getChange()).compareTo(new BigDecimal(o1.getChange()));
            return i;
        }
        // Null items and items with an empty change sort after all others and compare as equal among themselves.
        return Boolean.compare(e1, e2);
    }
}
