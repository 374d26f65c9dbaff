/*
 * One conversion rate at one moment, sent with a K-line reply (lists rate1 and rate2): the time in
 * epoch milliseconds and the rate by which a price is multiplied at that time.
 */
package com.evvito.entity.bean.blz;

import java.math.BigDecimal;

public class KlineRateBean {
    private long timestamp;
    private BigDecimal rate;

    public long getTimestamp() {
        return timestamp;
    }

    public BigDecimal getRate() {
        return rate;
    }
}
