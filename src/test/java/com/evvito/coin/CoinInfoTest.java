/*
 * Q6: coin detail. A watch-list row opens CoinInfoActivity (its K-line asked for before the screen
 * opens); the header, the K-line with its periods and older candles, the exchange switch, the
 * watch button, the alert button and the five tabs below the chart.
 */
package com.evvito.coin;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.evvito.AppTest;
import com.evvito.R;
import com.evvito.mvp.activity.blz.CoinAddRemindActivityActivity;
import com.evvito.mvp.activity.blz.CoinInfoActivity;
import com.evvito.mvp.activity.blz.PushInfoActivity;
import com.evvito.mvp.activity.main.MainActivity;
import com.evvito.mvp.delegate.CoinInfoDelegate;
import com.evvito.mvp.delegate.QuotesOptionalDelegate;
import com.evvito.mvp.fragment.blz.QuotesFragment;
import com.evvito.mvp.fragment.blz.QuotesOptionalFragemnt;
import com.evvito.quotes.QuotesScreens;
import com.evvito.server.HttpUrl;
import com.evvito.utils.UserSet;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.github.mikephil.charting.charts.Chart;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CoinInfoTest {

    @Rule
    public final AppTest.Server server = new AppTest.Server();

    /**
     * Tab 1's watch-list, then the row showing symbol. The screen opens once the K-line asked for
     * by the tap has come back, as it does on a phone with a near server.
     */
    static CoinInfoActivity openFromWatchList(String symbol) {
        return openFromWatchList(symbol, false);
    }

    /** The same, with the server out of reach from the tap on when serverGone is set. */
    static CoinInfoActivity openFromWatchList(String symbol, boolean serverGone) {
        MainActivity main = AppTest.startApp();
        QuotesFragment quotes = QuotesScreens.openQuotes(main);
        // the server's rows, which name the coin (a row tapped before them opens unnamed)
        QuotesScreens.watchListShown(quotes);
        QuotesOptionalFragemnt list = AppTest.page(quotes, QuotesOptionalFragemnt.class);
        final QuotesOptionalDelegate.ViewHolder rows = list.getViewDelegate().viewHolder;
        AppTest.waitFor(() -> rows.rv_left.getAdapter().getItemCount() >= 3);
        View row = null;
        for (int i = 0; i < rows.rv_left.getAdapter().getItemCount() - 1; i++) {
            RecyclerView.ViewHolder h = rows.rv_left.findViewHolderForAdapterPosition(i);
            if (h != null && AppTest.texts(h.itemView).contains(symbol)) {
                row = h.itemView;
            }
        }
        if (serverGone) {
            HttpUrl.setBaseUrl("http://127.0.0.1:1");
        }
        row.performClick();
        AppTest.waitFor(() -> EventBus.getDefault().getStickyEvent(HttpRequest.HttpEntity.class) != null);
        CoinInfoActivity detail = (CoinInfoActivity) AppTest.next(main);
        // the window gains focus, as on a phone (the chart is finished then)
        detail.onWindowFocusChanged(true);
        return detail;
    }

    private static double close(CoinInfoDelegate.ViewHolder v) {
        return Double.parseDouble(v.tv_kline_close.getText().toString().replaceAll("[^0-9.]", ""));
    }

    static int candles(Chart chart) {
        return chart.getData() == null ? 0 : chart.getData().getXValCount();
    }

    @Test
    public void aWatchListRowShowsTheCoinsQuoteAndKlineAndSwitchesPeriods() {
        final CoinInfoActivity detail = openFromWatchList("BTC");
        final CoinInfoDelegate.ViewHolder v = detail.getViewDelegate().viewHolder;
        AppTest.waitFor(() -> candles(v.combinedchart) == 300 && !"--".contentEquals(v.tv_price.getText()));
        assertEquals(View.GONE, v.lin_loading.getVisibility());
        assertEquals("BTC", v.tv_price_type.getText().toString());
        assertTrue(v.tv_kline_source.getText().toString().contains("Global average"));
        // 15m candles are labelled by time of day
        assertTrue(v.tv_kline_time.getText().toString().matches("\\d\\d:\\d\\d"));

        AppTest.clickText(v.lin_period, "1D");
        assertEquals("1d", UserSet.getinstance().getKTime());
        AppTest.waitFor(() -> v.tv_kline_time.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d"));
        AppTest.waitFor(() -> candles(v.combinedchart) == 300 && v.lin_loading.getVisibility() == View.GONE);

        // the coin's own prices in CNY: the K-line is asked for again, converted
        String close = v.tv_kline_close.getText().toString();
        v.tv_rate_cny.performClick();
        AppTest.waitFor(() -> !close.contentEquals(v.tv_kline_close.getText()));
        assertEquals(View.GONE, v.lin_loading.getVisibility());
    }

    @Test
    public void aKlineThatCannotBeFetchedEndsTheLoadingWithANetworkError() {
        final CoinInfoActivity detail = openFromWatchList("BTC", true);
        AppTest.waitFor(() -> detail.getViewDelegate().viewHolder.lin_loading.getVisibility() == View.GONE);
        assertEquals(CommonUtils.getString(R.string.base_net_error), AppTest.toast());
    }

    @Test
    public void draggingToTheOldestCandleLoadsOlderOnes() {
        final CoinInfoActivity detail = openFromWatchList("ETH");
        final CoinInfoDelegate.ViewHolder v = detail.getViewDelegate().viewHolder;
        AppTest.waitFor(() -> candles(v.combinedchart) == 300);
        // the chart listens for its left edge a moment after it is drawn: drag until older candles come
        AppTest.waitFor(() -> {
            dragRight(v.combinedchart);
            return candles(v.combinedchart) >= 600;
        });
    }

    static void dragRight(View chart) {
        long t = SystemClock.uptimeMillis();
        float y = chart.getHeight() / 2f;
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100000, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100000, y, 0));
    }

    @Test
    public void theWatchButtonTheAlertButtonAndTheExchangeSwitch() {
        final CoinInfoActivity detail = openFromWatchList("BTC");
        final CoinInfoDelegate.ViewHolder v = detail.getViewDelegate().viewHolder;
        AppTest.waitFor(() -> v.lin_add.isEnabled());
        String watching = CommonUtils.getString(R.string.str_coin_info_watching);
        assertEquals(watching, v.tv_add.getText().toString());
        v.lin_add.performClick();
        assertNotEquals(watching, v.tv_add.getText().toString());
        assertFalse(QuotesScreens.storedLocally().contains("Bitcoin"));
        v.lin_add.performClick();
        assertTrue(QuotesScreens.storedLocally().contains("Bitcoin"));

        v.lin_remind.performClick();
        Intent remind = AppTest.startedBy(detail);
        assertEquals(CoinAddRemindActivityActivity.class.getName(), remind.getComponent().getClassName());
        assertEquals("Bitcoin", remind.getStringExtra("coinName"));

        // the same coin on an exchange: the screen turns to that pair
        AppTest.waitFor(() -> v.tv_change_exchange.getVisibility() == View.VISIBLE);
        v.tv_change_exchange.performClick();
        View okex = null;
        for (int i = 0; i < v.rv_change_exchange.getAdapter().getItemCount(); i++) {
            View row = SearchTest.row(v.rv_change_exchange, i);
            if (AppTest.texts(row).toString().contains("Okex")) {
                okex = row;
            }
        }
        String okexPrice = AppTest.texts(okex).toString();
        assertTrue(okexPrice, okexPrice.matches("(?s).*≈\\$[0-9.]+\\([0-9.]+USDT\\).*"));
        okex.performClick();
        assertEquals("Okex_BTC_USDT", detail.exchangeData.getOnlyKey());
        AppTest.waitFor(() -> "USDT".contentEquals(v.tv_price_unit.getText()) && candles(v.combinedchart) == 300
                && v.tv_kline_source.getText().toString().contains("Okex"));
        assertTrue(v.tv_title.getText().toString().contains("Okex"));
        assertEquals(View.GONE, v.lin_loading.getVisibility());
        // its USDT candles in USD (× 1.0076), then in CNY (× 6.93)
        double own = close(v);
        v.tv_rate_usd.performClick();
        AppTest.waitFor(() -> Math.abs(close(v) / own - 1.0076) < 0.005);
        v.tv_rate_cny.performClick();
        AppTest.waitFor(() -> Math.abs(close(v) / own - 6.93) < 0.05);
        // its capital flow: the coin's, or the pair's on its second tab
        AppTest.clickText(v.tl_tab, "Capital flow");
        AppTest.waitFor(() -> AppTest.texts(v.fl_bottom).contains("Okex BTC/USDT"));
        AppTest.clickText(v.fl_bottom, "Okex BTC/USDT");
        assertTrue(AppTest.texts(v.fl_bottom).toString(), AppTest.texts(v.fl_bottom).contains("Fund flow of BTC/USDT on Okex"));
    }

    @Test
    public void theTabsBelowTheChart() {
        final CoinInfoActivity detail = openFromWatchList("BTC");
        final CoinInfoDelegate.ViewHolder v = detail.getViewDelegate().viewHolder;
        // Markets: the coin on every exchange
        AppTest.waitFor(() -> AppTest.texts(v.fl_bottom).toString().contains("Okex"));

        AppTest.clickText(v.tl_tab, "Capital flow");
        AppTest.waitFor(() -> AppTest.texts(v.fl_bottom).toString().contains("Large orders"));

        AppTest.clickText(v.tl_tab, "On-chain");
        AppTest.waitFor(() -> AppTest.texts(v.fl_bottom).containsAll(Arrays.asList("Holding addresses", "Weekly exchange flows")));

        AppTest.clickText(v.tl_tab, "Movements");
        // the coin's messages; one opens in full
        String price = "Binance BTC/USDT traded above 6500.";
        String transfer = "1,200 BTC moved from an unknown wallet to Binance.";
        AppTest.waitFor(() -> AppTest.texts(v.fl_bottom).containsAll(Arrays.asList(price, transfer)));
        // the "Price" tile keeps only price messages
        SearchTest.tap(v.fl_bottom, "Price");
        AppTest.waitFor(() -> !AppTest.texts(v.fl_bottom).contains(transfer));
        assertTrue(AppTest.texts(v.fl_bottom).contains(price));
        SearchTest.tap(v.fl_bottom, price);
        PushInfoActivity message = (PushInfoActivity) AppTest.next(detail);
        AppTest.waitFor(() -> AppTest.texts(message.getWindow().getDecorView()).contains("BTC passed 6500 USDT"));
        // "Large transfers" instead keeps only transfers
        SearchTest.tap(v.fl_bottom, "Price");
        SearchTest.tap(v.fl_bottom, "Large transfers");
        AppTest.waitFor(() -> AppTest.texts(v.fl_bottom).contains(transfer) && !AppTest.texts(v.fl_bottom).contains(price));

        AppTest.clickText(v.tl_tab, "Profile");
        AppTest.waitFor(() -> AppTest.texts(v.fl_bottom).contains("(BTC)"));
        List<String> profile = AppTest.texts(v.fl_bottom);
        assertTrue(profile.toString(), profile.contains("Bitcoin"));
    }
}
