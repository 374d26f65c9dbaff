/*
 * What the quotes tests share: the quotes tab of a started app and its pages, and the texts a list
 * shows, row by row.
 */
package com.evvito.quotes;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvito.AppTest;
import com.evvito.R;
import com.evvito.mvp.activity.main.MainActivity;
import com.evvito.mvp.delegate.QuotesOptionalDelegate;
import com.evvito.mvp.fragment.blz.QuotesFragment;
import com.evvito.mvp.fragment.blz.QuotesOptionalFragemnt;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

final class QuotesScreens {

    private QuotesScreens() {
    }

    /** Opens tab 1 as the bottom bar does and returns the quotes tab once its pages exist. */
    static QuotesFragment openQuotes(MainActivity main) {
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
    static void watchListShown(QuotesFragment quotes) {
        QuotesOptionalDelegate.ViewHolder v = page(quotes, QuotesOptionalFragemnt.class).getViewDelegate().viewHolder;
        AppTest.waitFor(() -> column(v.pull_recycleview, R.id.tv_price).get(0).startsWith("$"));
    }

    /** The page of the quotes tab of that type. */
    static <T> T page(QuotesFragment quotes, Class<T> type) {
        for (Fragment f : quotes.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The text of view id in each row of the list, top to bottom; rows without it are skipped. */
    static List<String> column(RecyclerView list, int id) {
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

    /** The only keys of the user's watch-list as the server holds it. */
    static List<String> storedOnServer(String uid) throws Exception {
        List<String> out = new ArrayList<>();
        for (JsonElement e : AppTest.call("/focus/refresh", "{\"uid\":\"" + uid + "\"}").getAsJsonArray("data")) {
            out.add(e.getAsJsonObject().get("onlyKey").getAsString());
        }
        return out;
    }

    /** "+2.16%" → 2.16, "--%" (no change) → 0. */
    static double percent(String text) {
        String n = text.replace("%", "").replace("+", "");
        return n.equals("--") ? 0 : Double.parseDouble(n);
    }
}
