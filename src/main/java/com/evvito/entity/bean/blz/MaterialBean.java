/*
 * Gathers a coin's reference material into separate sections. CoinInfBean holds identity fields
 * and a brief intro, and ConceptInfBean holds a date with tag names. BaseInf holds a grouped map
 * of entries, and the four ModulesBean sections (tech, fundraising, team, channel) each hold a
 * date with a flat entry list. Every section ends in the same InfBean key, name and value triple,
 * so code that reads entries handles one leaf type everywhere. Any section is null if it was never
 * set.
 */
package com.evvito.entity.bean.blz;

import java.util.LinkedHashMap;
import java.util.List;

public class MaterialBean {

    private CoinInfBean coinInf;
    private ConceptInfBean conceptInf;
    private BaseInf baseInf;
    /**
     * The four module fields share the ModulesBean type, so a reader can treat them alike; they
     * differ only in which getter returns them.
     */
    private ModulesBean techInf;
    private ModulesBean fundraisingInf;
    private ModulesBean teamInf;
    private ModulesBean channelInf;


    public CoinInfBean getCoinInf() {
        return coinInf;
    }

    public void setCoinInf(CoinInfBean coinInf) {
        this.coinInf = coinInf;
    }

    public ConceptInfBean getConceptInf() {
        return conceptInf;
    }

    public void setConceptInf(ConceptInfBean conceptInf) {
        this.conceptInf = conceptInf;
    }

    public BaseInf getBaseInf() {
        return baseInf;
    }

    public void setBaseInf(BaseInf baseInf) {
        this.baseInf = baseInf;
    }

    public ModulesBean getTechInf() {
        return techInf;
    }

    public void setTechInf(ModulesBean techInf) {
        this.techInf = techInf;
    }

    public ModulesBean getFundraisingInf() {
        return fundraisingInf;
    }

    public void setFundraisingInf(ModulesBean fundraisingInf) {
        this.fundraisingInf = fundraisingInf;
    }

    public ModulesBean getTeamInf() {
        return teamInf;
    }

    public void setTeamInf(ModulesBean teamInf) {
        this.teamInf = teamInf;
    }

    public ModulesBean getChannelInf() {
        return channelInf;
    }

    public void setChannelInf(ModulesBean channelInf) {
        this.channelInf = channelInf;
    }

    /**
     * id and coinId are two separate String identifiers; nothing here derives one from the other
     * or keeps them equal.
     */
    public static class CoinInfBean {

        private String id;
        private String coinId;
        private String symbol;
        private String logo;
        private String name;
        /**
         * tagsName also appears in ConceptInfBean. The two copies are stored independently and
         * nothing keeps them in step.
         */
        private String tagsName;
        private String briefIntro;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCoinId() {
            return coinId;
        }

        public void setCoinId(String coinId) {
            this.coinId = coinId;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTagsName() {
            return tagsName;
        }

        public void setTagsName(String tagsName) {
            this.tagsName = tagsName;
        }

        public String getBriefIntro() {
            return briefIntro;
        }

        public void setBriefIntro(String briefIntro) {
            this.briefIntro = briefIntro;
        }
    }

    public static class ConceptInfBean {

        /**
         * date is a raw long with no unit or zone handling in this class; 0 means it was never
         * set.
         */
        private long date;
        private String tagsName;

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public String getTagsName() {
            return tagsName;
        }

        public void setTagsName(String tagsName) {
            this.tagsName = tagsName;
        }
    }

    public static class BaseInf {

        private long date;
        /**
         * Keys group the entry lists. Because this is a LinkedHashMap, the groups iterate in the
         * order they were inserted, not in key order. A group's list may be empty or null, since
         * nothing here checks it.
         */
        private LinkedHashMap<String, List<InfBean>> infoList;

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public LinkedHashMap<String, List<InfBean>> getInfoList() {
            return infoList;
        }

        public void setInfoList(LinkedHashMap<String, List<InfBean>> infoList) {
            this.infoList = infoList;
        }


    }

    public static class ModulesBean {

        private long date;
        /**
         * Unlike BaseInf, the entries here form one flat list with no grouping key, and their
         * order is simply the list's order.
         */
        private List<InfBean> infoList;

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public List<InfBean> getInfoList() {
            return infoList;
        }

        public void setInfoList(List<InfBean> infoList) {
            this.infoList = infoList;
        }


    }

    /**
     * This is the common leaf for every section. key, name and value are all Strings, and value is
     * never parsed here, so numbers and text arrive exactly as given.
     */
    public static class InfBean {

        private String key;
        private String name;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
