/*
 * Holds one large-transfer alert setting for a coin: which flow directions are switched on, the
 * ratio for each direction as both a number and a display string, the amount threshold, and
 * display data such as name, contract and image. It is a plain mutable holder with no logic. Every
 * value is set and read through its matching accessors, and nothing here derives one field from
 * another.
 */
package com.evvito.entity.bean.blz;

public class RemindBigTransferBean {
    String coinFull; //币种
    boolean flowIn;// 流入
    boolean flowOut; // 流出
    boolean flowAny;// 任意
    double flowAnyRatio; // 占比 任意
    double flowInRatio;// 占比 流入
    double flowOutRatio;// 占比 流出
    String orderValue;//转账金额
    int status;
    private int sendType;
    /**
     * The Str fields are independent of the double ratios above, and no setter updates its
     * counterpart. Code that changes a ratio must also set its string if both are shown.
     */
    private String flowAnyRatioStr;
    private String flowInRatioStr;
    private String flowOutRatioStr;

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    /**
     * These accessors come before their field, which Java allows in any order. They read and write
     * bigAmountLevel, declared below.
     */
    public double getBigAmountLevel() {
        return bigAmountLevel;
    }

    public void setBigAmountLevel(double bigAmountLevel) {
        this.bigAmountLevel = bigAmountLevel;
    }

    double bigAmountLevel; // 大额

    String coinFullName; // 币种名称
    String contract; // 合约
    String image; // logo 图标
    private String showStr;


    public String getCoinFullName() {
        return coinFullName;
    }

    public void setCoinFullName(String coinFullName) {
        this.coinFullName = coinFullName;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCoinFull() {
        return coinFull;
    }

    public void setCoinFull(String coinFull) {
        this.coinFull = coinFull;
    }

    public boolean isFlowIn() {
        return flowIn;
    }

    public void setFlowIn(boolean flowIn) {
        this.flowIn = flowIn;
    }

    public boolean isFlowOut() {
        return flowOut;
    }

    public void setFlowOut(boolean flowOut) {
        this.flowOut = flowOut;
    }

    public boolean isFlowAny() {
        return flowAny;
    }

    public void setFlowAny(boolean flowAny) {
        this.flowAny = flowAny;
    }

    public double getFlowAnyRatio() {
        return flowAnyRatio;
    }

    public void setFlowAnyRatio(double flowAnyRatio) {
        this.flowAnyRatio = flowAnyRatio;
    }

    public double getFlowInRatio() {
        return flowInRatio;
    }

    public void setFlowInRatio(double flowInRatio) {
        this.flowInRatio = flowInRatio;
    }

    public double getFlowOutRatio() {
        return flowOutRatio;
    }

    public void setFlowOutRatio(double flowOutRatio) {
        this.flowOutRatio = flowOutRatio;
    }

    /**
     * Unset booleans, including this one and the flow flags, default to false. The doubles default
     * to 0.0, and status and sendType default to 0.
     */
    public boolean isOpenVipPower() {
        return isOpenVipPower;
    }

    public void setOpenVipPower(boolean openVipPower) {
        isOpenVipPower = openVipPower;
    }

    boolean isOpenVipPower;// 是否是Vip 用户
    public String getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(String orderValue) {
        this.orderValue = orderValue;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFlowAnyRatioStr() {
        return flowAnyRatioStr;
    }

    public void setFlowAnyRatioStr(String flowAnyRatioStr) {
        this.flowAnyRatioStr = flowAnyRatioStr;
    }

    public String getFlowInRatioStr() {
        return flowInRatioStr;
    }

    public void setFlowInRatioStr(String flowInRatioStr) {
        this.flowInRatioStr = flowInRatioStr;
    }

    public String getFlowOutRatioStr() {
        return flowOutRatioStr;
    }

    public void setFlowOutRatioStr(String flowOutRatioStr) {
        this.flowOutRatioStr = flowOutRatioStr;
    }

    /**
     * Nothing in this class builds showStr. It returns whatever setShowStr was last given, or
     * null.
     */
    public String getShowStr() {
        return showStr;
    }

    public void setShowStr(String showStr) {
        this.showStr = showStr;
    }
}
