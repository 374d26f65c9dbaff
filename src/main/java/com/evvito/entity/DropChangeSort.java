/*
 * Orders ExchangeData items ascending by the decimal value of their change text.
 */
package com.evvito.entity;

import android.text.TextUtils;

import com.evvito.entity.bean.ExchangeData;

import java.math.BigDecimal;
import java.util.Comparator;

public class DropChangeSort implements Comparator<ExchangeData> {
    @Override
    public int compare(ExchangeData o1, ExchangeData o2) {
        if (o1 != null && o2 != null && !TextUtils.isEmpty(o1.getChange()) && !TextUtils.isEmpty(o2.getChange())) {
            // Values are compared as numbers, not text: "-2" sorts before "0.3", and "1.50" ties
            // with "1.5".
            int i = new BigDecimal(o1.getChange()).compareTo(new BigDecimal(o2.getChange()));
            return i;//由小到大排序，如果把i的绝对值改变符号就是由大到小排序
        }
        // A null item or an empty change sorts after every item with a value; such items tie with each other.
        return Boolean.compare(o1 == null || TextUtils.isEmpty(o1.getChange()), o2 == null || TextUtils.isEmpty(o2.getChange()));
    }
}
