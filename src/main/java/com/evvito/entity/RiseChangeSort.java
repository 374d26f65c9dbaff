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
        if (o1 != null && o2 != null && !TextUtils.isEmpty(o1.getChange()) && !TextUtils.isEmpty(o2.getChange())) {
            // The operands are swapped: with o1="-1" and o2="5" this returns 1, so "5" sorts
            // first.
            int i = new BigDecimal(o2.getChange()).compareTo(new BigDecimal(o1.getChange()));
            return i;
        }
        // A null item or an empty change on either side compares as equal.
        return 0;
    }
}
