/*
 * Holds one weekly change record for a named contract as plain fields with accessors and no logic.
 * Only timestamp is numeric.
 */
package com.evvito.entity.bean.blz;

public class BlockWeekChangeBean {

    /**
     * timestamp : 1
     * contract : abc
     * countOrder : abc
     * exIncome : abc
     * exOutcome : abc
     * name : abc
     * transCount : abc
     * transVolume : abc
     */

    long timestamp;
    /**
     * The fields have no access modifier, so any class in this package can read or write them
     * directly, bypassing the setters.
     */
    String contract;
    /**
     * countOrder, exIncome, exOutcome, transCount and transVolume are text, so they must be parsed
     * before arithmetic; as strings, "9" sorts after "10".
     */
    String countOrder;
    String exIncome;
    String exOutcome;
    String name;
    String transCount;
    String transVolume;
    /**
     * updateTime has no entry in the sample above and is a String, unlike the long timestamp. The
     * two are set separately and are never kept in step here.
     */
    String updateTime;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getCountOrder() {
        return countOrder;
    }

    public void setCountOrder(String countOrder) {
        this.countOrder = countOrder;
    }

    public String getExIncome() {
        return exIncome;
    }

    public void setExIncome(String exIncome) {
        this.exIncome = exIncome;
    }

    public String getExOutcome() {
        return exOutcome;
    }

    public void setExOutcome(String exOutcome) {
        this.exOutcome = exOutcome;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTransCount() {
        return transCount;
    }

    public void setTransCount(String transCount) {
        this.transCount = transCount;
    }

    public String getTransVolume() {
        return transVolume;
    }

    public void setTransVolume(String transVolume) {
        this.transVolume = transVolume;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
