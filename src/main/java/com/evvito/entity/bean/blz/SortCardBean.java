/*
 * A group of indicator cards on the card-sorting page: its category name, subtitle and the cards
 * (value). The first group of the reply is the user's current cards.
 */
package com.evvito.entity.bean.blz;

import java.util.List;

public class SortCardBean {
    private String category;
    private String subtitle;
    private List<HomeCardBean> value;

    public String getCategory() {
        return category;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<HomeCardBean> getValue() {
        return value;
    }
}
