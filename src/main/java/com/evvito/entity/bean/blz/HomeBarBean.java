/*
 * Holds two int tallies, fall and raise, each paired with an optional LimitBean, plus an ordered
 * map of String keys to Float values. Every field is filled only through its setter, so a fresh
 * object reports null for the map and limits and 0 for the tallies.
 */
package com.evvito.entity.bean.blz;

import java.util.LinkedHashMap;

public class HomeBarBean {

    /**
     * A LinkedHashMap iterates in insertion order, so readers see entries in the order they were
     * put in. The setter keeps the caller's map reference rather than a copy, so later edits to
     * that map show up here.
     */
    private LinkedHashMap<String,Float> changeMap;

    private int fall;
    private LimitBean fallLimit;
    private int raise;
    private LimitBean raiseLimit;

    public LinkedHashMap<String, Float> getChangeMap() {
        return changeMap;
    }

    public void setChangeMap(LinkedHashMap<String, Float> changeMap) {
        this.changeMap = changeMap;
    }

    public int getFall() {
        return fall;
    }

    public void setFall(int fall) {
        this.fall = fall;
    }

    public LimitBean getFallLimit() {
        return fallLimit;
    }

    public void setFallLimit(LimitBean fallLimit) {
        this.fallLimit = fallLimit;
    }

    public int getRaise() {
        return raise;
    }

    public void setRaise(int raise) {
        this.raise = raise;
    }

    public LimitBean getRaiseLimit() {
        return raiseLimit;
    }

    public void setRaiseLimit(LimitBean raiseLimit) {
        this.raiseLimit = raiseLimit;
    }

    /**
     * Each side's limit pairs a name and a double threshold with an int count. Nothing here checks
     * that this count matches the fall or raise value on the outer object.
     */
    public static class LimitBean {
        private String name;
        private double limit;
        private int count;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getLimit() {
            return limit;
        }

        public void setLimit(double limit) {
            this.limit = limit;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
