/*
 * Stand-in for MarqueeFactory of the marquee library (com.gongwen.marqueen), written from the
 * app's calls: setData makes one item view per data entry through generateMarqueeItemView, which
 * the subclass (the app's QuotesTopMarquee) implements. A MarqueeView shows these views.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    private final List<E> datas = new ArrayList<>();
    private final List<T> views = new ArrayList<>();

    public MarqueeFactory(Context mContext) {
        this.mContext = mContext;
    }

    public abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        this.datas.clear();
        this.views.clear();
        if (datas == null) {
            return;
        }
        for (E data : datas) {
            this.datas.add(data);
            this.views.add(generateMarqueeItemView(data));
        }
    }

    public List<E> getData() {
        return datas;
    }

    public List<T> getMarqueeViews() {
        return views;
    }
}
