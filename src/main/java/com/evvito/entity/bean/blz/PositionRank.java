/*
 * Describes how a token's holdings are spread: holder and transfer counts, supply figures,
 * four-tier proportion and turnover summaries, and a ranked list of positions. Every quantity is a
 * String, so callers must parse numbers themselves and handle null, empty or non-numeric text.
 * Nested beans stay null until their setters run, so check getProportion, getTurnover and getRank
 * before reading into them.
 */
package com.evvito.entity.bean.blz;

import java.util.LinkedHashMap;
import java.util.List;

public  class PositionRank {

    private String address;
    /**
     * holders and transfers are counts kept as text, so sorting them as Strings compares
     * characters, not values; for example, "9" sorts after "10".
     */
    private String holders;
    private String totalSupply;
    private String transfers;
    /**
     * proportion and turnover are parallel summaries that use the same four suffixes.
     * turnoverTotal and flowSupply are separate Strings, and nothing here checks the tier values
     * against them.
     */
    private ProportionBean proportion;
    private String flowSupply;
    private String turnoverTotal;
    private TurnoverBean turnover;

    /**
     * Each RankBean is one row. The list is returned as stored, so its order is whatever order it
     * arrived in; this class does no sorting by position.
     */
    private List<RankBean> rank;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHolders() {
        return holders;
    }

    public void setHolders(String holders) {
        this.holders = holders;
    }

    public String getTotalSupply() {
        return totalSupply;
    }

    public void setTotalSupply(String totalSupply) {
        this.totalSupply = totalSupply;
    }

    public String getTransfers() {
        return transfers;
    }

    public void setTransfers(String transfers) {
        this.transfers = transfers;
    }

    public List<RankBean> getRank() {
        return rank;
    }

    public void setRank(List<RankBean> rank) {
        this.rank = rank;
    }

    public ProportionBean getProportion() {
        return proportion;
    }

    public void setProportion(ProportionBean proportion) {
        this.proportion = proportion;
    }

    public String getFlowSupply() {
        return flowSupply;
    }

    public void setFlowSupply(String flowSupply) {
        this.flowSupply = flowSupply;
    }

    public String getTurnoverTotal() {
        return turnoverTotal;
    }

    public void setTurnoverTotal(String turnoverTotal) {
        this.turnoverTotal = turnoverTotal;
    }

    public TurnoverBean getTurnover() {
        return turnover;
    }

    public void setTurnover(TurnoverBean turnover) {
        this.turnover = turnover;
    }

    /**
     * Holds four String values, one field each, for the suffixes 10, 30, 100 and 500. Adding a
     * tier means adding a field and its accessors here and in ProportionBean, so the two summaries
     * stay aligned.
     */
    public  static class TurnoverBean {

        private String turnover30;
        private String turnover10;
        private String turnover500;
        private String turnover100;

        public String getTurnover30() {
            return turnover30;
        }

        public void setTurnover30(String turnover30) {
            this.turnover30 = turnover30;
        }

        public String getTurnover10() {
            return turnover10;
        }

        public void setTurnover10(String turnover10) {
            this.turnover10 = turnover10;
        }

        public String getTurnover500() {
            return turnover500;
        }

        public void setTurnover500(String turnover500) {
            this.turnover500 = turnover500;
        }

        public String getTurnover100() {
            return turnover100;
        }

        public void setTurnover100(String turnover100) {
            this.turnover100 = turnover100;
        }
    }

    /**
     * Uses the same four suffixes as TurnoverBean. The accessors are declared in a different order
     * from the fields, which has no effect on behaviour.
     */
    public static class ProportionBean {

        private String proportion10;
        private String proportion100;
        private String proportion500;
        private String proportion30;

        public String getProportion500() {
            return proportion500;
        }

        public void setProportion500(String proportion500) {
            this.proportion500 = proportion500;
        }

        public String getProportion10() {
            return proportion10;
        }

        public void setProportion10(String proportion10) {
            this.proportion10 = proportion10;
        }

        public String getProportion30() {
            return proportion30;
        }

        public void setProportion30(String proportion30) {
            this.proportion30 = proportion30;
        }

        public String getProportion100() {
            return proportion100;
        }

        public void setProportion100(String proportion100) {
            this.proportion100 = proportion100;
        }
    }

    /**
     * position and changePosition are both Strings. changePosition is not computed from position
     * here, so the two must arrive already paired.
     */
    public static class RankBean {

        private String quantity;
        private String changePosition;
        /**
         * Long keys map to Float values. LinkedHashMap keeps insertion order, so iteration follows
         * the order entries were put in, not ascending key order unless they were inserted that
         * way.
         */
        private LinkedHashMap<Long, Float> changeMap;
        private String rankName;
        private String position;


        public LinkedHashMap<Long, Float> getChangeMap() {
            return changeMap;
        }

        public void setChangeMap(LinkedHashMap<Long, Float> changeMap) {
            this.changeMap = changeMap;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getChangePosition() {
            return changePosition;
        }

        public void setChangePosition(String changePosition) {
            this.changePosition = changePosition;
        }


        public String getRankName() {
            return rankName;
        }

        public void setRankName(String rankName) {
            this.rankName = rankName;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

    }
}
