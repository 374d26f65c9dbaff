/*
 * The user's membership as the server reports it: the number of days left.
 */
package com.evvito.entity.bean.blz;

public class UserVipBean {
    private int days;

    public int getDays() {
        return days;
    }
}
