/*
 * What the quotes tests share (and the coin tests, which start from the quotes tab): the quotes
 * tab of a started app, the texts a list shows row by row, a header tapped to sort, and the
 * watch-list as the app keeps it locally and as the server holds it.
 */
package com.evvito.quotes;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvito.AppTest;
import com.evvito.R;
import com.evvito.entity.bean.blz.QuotesOptionalBean;
import com.evvito.mvp.activity.main.MainActivity;
import com.evvito.mvp.delegate.QuotesOptionalDelegate;
import com.evvito.mvp.fragment.blz.QuotesFragment;
import com.evvito.mvp.fragment.blz.QuotesOptionalFragemnt;
import com.evvito.utils.QuotesOptionalUtil;
import com.evvito.widget.RankView;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public final class QuotesScreens {

    private QuotesScreens() {
    }

    /** Opens tab 1 as the bottom bar does and returns the quotes tab once its pages exist. */
    public static QuotesFragment openQuotes(MainActivity main) {
        main.showFragment(1);
        AppTest.waitFor(() -> quotes(main).getChildFragmentManager().getFragments().size() == 3);
        return quotes(main);
    }

    private static QuotesFragment quotes(MainActivity main) {
        return (QuotesFragment) main.getSupportFragmentManager().findFragmentByTag("QuotesFragment");
    }

    /**
     * Waits until the first page, the watch-list, shows its prices. (Each page's answer subscribes
     * the live quotes, even when it comes after the user moved to another page.)
     */
    public static void watchListShown(QuotesFragment quotes) {
        QuotesOptionalDelegate.ViewHolder v = AppTest.page(quotes, QuotesOptionalFragemnt.class).getViewDelegate().viewHolder;
        AppTest.waitFor(() -> column(v.pull_recycleview, R.id.tv_price).get(0).startsWith("$"));
    }

    /** The text of view id in each row of the list, top to bottom; rows without it are skipped. */
    public static List<String> column(RecyclerView list, int id) {
        TreeMap<Integer, String> byPosition = new TreeMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View cell = row.findViewById(id);
            if (cell instanceof TextView && list.getChildAdapterPosition(row) >= 0) {
                byPosition.put(list.getChildAdapterPosition(row), ((TextView) cell).getText().toString());
            }
        }
        return new ArrayList<>(byPosition.values());
    }

    /** Taps a sorting header and waits until the list has been refilled. */
    static void sortBy(RankView header, SwipeRefreshLayout refresh) {
        header.performClick();
        AppTest.waitFor(() -> !refresh.isRefreshing());
        AppTest.idle(150);
    }

    /** The only keys of the user's watch-list as the server holds it. */
    static List<String> storedOnServer(String uid) throws Exception {
        List<String> out = new ArrayList<>();
        for (JsonElement e : AppTest.held("/focus/refresh", uid).getAsJsonArray()) {
            out.add(e.getAsJsonObject().get("onlyKey").getAsString());
        }
        return out;
    }

    /** The only keys of the watch-list the app keeps on the phone, in its order. */
    public static List<String> storedLocally() {
        List<String> out = new ArrayList<>();
        for (QuotesOptionalBean b : QuotesOptionalUtil.getinstance().getOptional()) {
            out.add(b.getOnlyKey());
        }
        return out;
    }
}
