/*
 * Orders QuotesOptionalBean items by ascending sequence, passing each sequence through
 * Integer.valueOf so compareTo returns a negative, zero or positive result.
 */
package com.evvito.widget;

import com.evvito.entity.bean.blz.QuotesOptionalBean;

import java.util.Comparator;

public class QuotesOptionalComparator implements Comparator<QuotesOptionalBean> {
    @Override
    public int compare(QuotesOptionalBean lhs, QuotesOptionalBean rhs) {
        int num = Integer.valueOf(lhs.getSequence()).compareTo(Integer.valueOf(rhs.getSequence()));
        return num;
    }
}
