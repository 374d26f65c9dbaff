/*
 * An exchange found by search, by its name (ename).
 */
package com.evvito.entity.bean;

public class ExchangeName {
    private String ename;

    public String getEname() {
        return ename;
    }
}
