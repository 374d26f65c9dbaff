/*
 * Pairs two ShortLineBean references in fixed slots 1 and 2. Both start null, and each setter just
 * stores the reference it receives.
 */
package com.evvito.entity.bean.blz;

public class TopShortLineBean {
    ShortLineBean shortLineBean1;
    ShortLineBean shortLineBean2;

    public ShortLineBean getShortLineBean1() {
        return shortLineBean1;
    }

    public void setShortLineBean1(ShortLineBean shortLineBean1) {
        this.shortLineBean1 = shortLineBean1;
    }

    public ShortLineBean getShortLineBean2() {
        return shortLineBean2;
    }

    public void setShortLineBean2(ShortLineBean shortLineBean2) {
        this.shortLineBean2 = shortLineBean2;
    }
}
