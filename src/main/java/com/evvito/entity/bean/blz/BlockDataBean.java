/*
 * Models position data as nested beans: an analysis object, a list of BlockAddressBean entries, a
 * list of change strings and a time value. PositionAnalyzeBean carries summary figures plus three
 * nested types. ProportionBean and TurnoverBean have one fixed field for each of the tiers 10, 30,
 * 100 and 500. RankBean describes one ranked tier and holds a map of per-tier changes. Every class
 * here is plain accessors with no logic, so values arrive only through the setters or whatever
 * fills the bean.
 */
package com.evvito.entity.bean.blz;

import java.util.LinkedHashMap;
import java.util.List;

public class BlockDataBean {


    /**
     * nowTime is a boxed Long, so unlike the primitive fields it is null until set, and unboxing
     * it while null throws NullPointerException.
     */
    private Long nowTime;
    private PositionAnalyzeBean positionAnalyze;
    /**
     * The setters store lists by reference, so a caller that changes a returned list changes the
     * bean's contents.
     */
    private List<BlockAddressBean> positionAddress;
    private Object positionChange;

    public Long getNowTime() {
        return nowTime;
    }

    public void setNowTime(Long nowTime) {
        this.nowTime = nowTime;
    }

    public PositionAnalyzeBean getPositionAnalyze() {
        return positionAnalyze;
    }

    public void setPositionAnalyze(PositionAnalyzeBean positionAnalyze) {
        this.positionAnalyze = positionAnalyze;
    }

    public List<BlockAddressBean> getPositionAddress() {
        return positionAddress;
    }

    public void setPositionAddress(List<BlockAddressBean> positionAddress) {
        this.positionAddress = positionAddress;
    }

    public Object getPositionChange() {
        return positionChange;
    }

    public void setPositionChange(Object positionChange) {
        this.positionChange = positionChange;
    }

    /**
     * This class is static nested, so it can be created without a BlockDataBean, as new
     * BlockDataBean.PositionAnalyzeBean().
     */
    public static class PositionAnalyzeBean {

        /**
         * proportion : {"proportion500":29,"proportion10":76,"proportion30":71,"proportion100":72}
         * changeProportion100 : 0.07
         * holders : 70
         * transfers : 2972
         * totalSupply : 28123122321232
         * flowSupply : 15352105.3496
         * turnoverTotal : 3.4
         * turnover : {"turnover30":5,"turnover10":27,"turnover500":40,"turnover100":33}
         * rank : [{"changeMap":{"1":-1,"10":0,"100":0,"500":0},"quantity":1601405423.4,"changePosition":-1,"rankName":"1","position":57},{"changeMap":{"1":0,"10":0,"100":-1,"500":-1},"quantity":1001405423.4,"changePosition":0,"rankName":"10","position":60},{"changeMap":{"1":0,"10":0,"100":-1,"500":-1},"quantity":1512416141.0,"changePosition":0,"rankName":"100","position":62},{"changeMap":{"1":0,"10":0,"100":-1,"500":0},"quantity":6601405423.4,"changePosition":0,"rankName":"500","position":66}]
         */

        private String address;
        private ProportionBean proportion;
        /**
         * changeProportion100, flowSupply and turnoverTotal are doubles that start at 0.0, which
         * reads the same as a real zero.
         */
        private double changeProportion100;
        /**
         * holders is an int, so a count above 2147483647 cannot be held here.
         */
        private int holders;
        /**
         * transfers and totalSupply are Strings, unlike the numeric fields around them. A String
         * keeps every digit of a long figure, while a double keeps only about 15 to 17 significant
         * digits.
         */
        private String transfers;
        private String totalSupply;
        private double flowSupply;
        private double turnoverTotal;
        private TurnoverBean turnover;
        /**
         * The list holds one RankBean per tier. The sample lists them in tier order, but nothing
         * here sorts the list or checks that order.
         */
        private List<RankBean> rank;

        /**
         * address has no sample value in the comment above and stays null unless it is set.
         */
        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public ProportionBean getProportion() {
            return proportion;
        }

        public void setProportion(ProportionBean proportion) {
            this.proportion = proportion;
        }

        public double getChangeProportion100() {
            return changeProportion100;
        }

        public void setChangeProportion100(double changeProportion100) {
            this.changeProportion100 = changeProportion100;
        }

        public int getHolders() {
            return holders;
        }

        public void setHolders(int holders) {
            this.holders = holders;
        }

        public String getTransfers() {
            return transfers;
        }

        public void setTransfers(String transfers) {
            this.transfers = transfers;
        }

        public String getTotalSupply() {
            return totalSupply;
        }

        public void setTotalSupply(String totalSupply) {
            this.totalSupply = totalSupply;
        }

        public double getFlowSupply() {
            return flowSupply;
        }

        public void setFlowSupply(double flowSupply) {
            this.flowSupply = flowSupply;
        }

        public double getTurnoverTotal() {
            return turnoverTotal;
        }

        public void setTurnoverTotal(double turnoverTotal) {
            this.turnoverTotal = turnoverTotal;
        }

        public TurnoverBean getTurnover() {
            return turnover;
        }

        public void setTurnover(TurnoverBean turnover) {
            this.turnover = turnover;
        }

        public List<RankBean> getRank() {
            return rank;
        }

        public void setRank(List<RankBean> rank) {
            this.rank = rank;
        }

        /**
         * Each tier has its own fixed field rather than a map entry, so holding a new tier means
         * adding a field and its accessors.
         */
        public static class ProportionBean {
            /**
             * proportion500 : 29
             * proportion10 : 76
             * proportion30 : 71
             * proportion100 : 72
             */

            private double proportion500;
            /**
             * These are doubles although the sample shows whole numbers, so a value such as 76
             * prints as 76.0.
             */
            private double proportion10;
            private double proportion30;
            private double proportion100;

            public double getProportion500() {
                return proportion500;
            }

            public void setProportion500(double proportion500) {
                this.proportion500 = proportion500;
            }

            public double getProportion10() {
                return proportion10;
            }

            public void setProportion10(double proportion10) {
                this.proportion10 = proportion10;
            }

            public double getProportion30() {
                return proportion30;
            }

            public void setProportion30(double proportion30) {
                this.proportion30 = proportion30;
            }

            public double getProportion100() {
                return proportion100;
            }

            public void setProportion100(double proportion100) {
                this.proportion100 = proportion100;
            }
        }

        /**
         * TurnoverBean uses the same tier layout as ProportionBean: each turnoverN field holds the
         * figure for tier N and starts at 0.0.
         */
        public static class TurnoverBean {
            /**
             * turnover30 : 5
             * turnover10 : 27
             * turnover500 : 40
             * turnover100 : 33
             */

            private double turnover30;
            private double turnover10;
            private double turnover500;
            private double turnover100;

            public double getTurnover30() {
                return turnover30;
            }

            public void setTurnover30(double turnover30) {
                this.turnover30 = turnover30;
            }

            public double getTurnover10() {
                return turnover10;
            }

            public void setTurnover10(double turnover10) {
                this.turnover10 = turnover10;
            }

            public double getTurnover500() {
                return turnover500;
            }

            public void setTurnover500(double turnover500) {
                this.turnover500 = turnover500;
            }

            public double getTurnover100() {
                return turnover100;
            }

            public void setTurnover100(double turnover100) {
                this.turnover100 = turnover100;
            }
        }

        /**
         * RankBean is one ranked tier, with its label, position, quantity and a map of changes per
         * tier.
         */
        public static class RankBean {
            /**
             * changeMap : {"1":-1,"10":0,"100":0,"500":0}
             * quantity : 1601405423.4
             * changePosition : -1
             * rankName : 1
             * position : 57
             */

            private LinkedHashMap<String,Float> changeMap;
            /**
             * quantity, changePosition and position are doubles even where the sample shows
             * integers, so comparing position with an int needs a cast or rounding.
             */
            private double quantity;
            private double changePosition;
            /**
             * rankName is text, so tiers compare as strings, and "100" sorts before "30".
             */
            private String rankName;
            private double position;

            /**
             * changeMap is a LinkedHashMap, so iteration follows insertion order. Its values are
             * Float, which keeps about 7 significant digits, and a missing key returns null rather
             * than 0.
             */
            public LinkedHashMap<String,Float> getChangeMap() {
                return changeMap;
            }

            /**
             * The setter requires a LinkedHashMap rather than any Map, so a caller holding a
             * HashMap must copy it into a LinkedHashMap first.
             */
            public void setChangeMap(LinkedHashMap<String,Float> changeMap) {
                this.changeMap = changeMap;
            }

            public double getQuantity() {
                return quantity;
            }

            public void setQuantity(double quantity) {
                this.quantity = quantity;
            }

            public double getChangePosition() {
                return changePosition;
            }

            public void setChangePosition(double changePosition) {
                this.changePosition = changePosition;
            }

            public String getRankName() {
                return rankName;
            }

            public void setRankName(String rankName) {
                this.rankName = rankName;
            }

            public double getPosition() {
                return position;
            }

            public void setPosition(double position) {
                this.position = position;
            }

        }
    }


}
