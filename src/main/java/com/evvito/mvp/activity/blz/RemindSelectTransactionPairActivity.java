/*
 * Lets the user pick one trading market for a coin on an exchange and returns the choice to the
 * caller as the "market" extra. startAct passes the coin, exchange, current market and symbol. On
 * start, an empty list is shown, the extras are read and one load is requested through
 * listCoinUnit. The response with code 291 is the fixed futures entries from futuresMarket
 * followed by the parsed server list. Tapping a row returns selectMarkets at that index with
 * RESULT_OK and closes the screen.
 */
package com.evvito.mvp.activity.blz;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fivefivelike.mybaselibrary.base.BasePullActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.evvito.R;
import com.evvito.adapter.app2.SelectTextviewAdapter;
import com.evvito.mvp.databinder.BaseActivityPullBinder;
import com.evvito.mvp.delegate.BaseActivityPullDelegate;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class RemindSelectTransactionPairActivity extends BasePullActivity<BaseActivityPullDelegate, BaseActivityPullBinder> {


    @Override
    protected Class<BaseActivityPullDelegate> getDelegateClass() {
        return BaseActivityPullDelegate.class;
    }

    @Override
    public BaseActivityPullBinder getDataBinder(BaseActivityPullDelegate viewDelegate) {
        return new BaseActivityPullBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle(CommonUtils.getString(R.string.str_remind_price_set_transaction_pair_title)));
        // Must run before getIntentData, which calls adapter.setSelectStr; with adapter still null
        // that call would fail.
        initList(new ArrayList<>());
        getIntentData();
    }

    SelectTextviewAdapter adapter;

    /**
     * The first call creates the adapter and the recycler; later calls hand the new data to
     * getDataBack on the existing adapter.
     */
    public void initList(List<String> data) {
        if (adapter == null) {
            adapter = new SelectTextviewAdapter(this, data);
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // selectMarkets is the same list passed to initList, so an adapter position
                    // indexes the intended market string.
                    adapter.setSelectPosition(position);
                    Intent intent = new Intent();
                    intent.putExtra("market", selectMarkets.get(position));
                    setResult(RESULT_OK, intent);
                    onBackPressed();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            initRecycleViewPull(adapter, new LinearLayoutManager(this));
            // Pull-down and load-more are both off, so the screen refreshes by itself only through
            // the onRefresh call in getIntentData.
            viewDelegate.setIsPullDown(false);
            viewDelegate.setIsLoadMore(false);
        } else {
            getDataBack(adapter.getDatas(), data, adapter);
        }
    }

    /**
     * The extra keys written here must match the ones read in getIntentData. The caller gets the
     * chosen market in onActivityResult under requestCode.
     */
    public static void startAct(Activity activity, String coinName, String symbol, String exch, String market, int requestCode) {
        Intent intent = new Intent(activity, RemindSelectTransactionPairActivity.class);
        intent.putExtra("coinName", coinName);
        intent.putExtra("exch", exch);
        intent.putExtra("market", market);
        intent.putExtra("symbol", symbol);
        activity.startActivityForResult(intent, requestCode);
    }

    private String coinName;
    private String exch;

    private void getIntentData() {
        Intent intent = getIntent();
        coinName = intent.getStringExtra("coinName");
        exch = intent.getStringExtra("exch");
        market = intent.getStringExtra("market");
        symbol = intent.getStringExtra("symbol");
        // Highlights the market the caller passed in, before any data has loaded.
        adapter.setSelectStr(market);
        onRefresh();
    }

    private String market;
    private String symbol;

    List<String> selectMarkets;

    /**
     * Futures entries are added only when exch equals the literal exchange name and symbol is one
     * of the listed codes. For symbol "BTC" this gives "BTCTHISWEEK/USD", "BTCNEXTWEEK/USD" and
     * "BTCQUARTER/USD". Otherwise it returns an empty list. A new, mutable list is returned either
     * way, because the caller appends to it.
     */
    private List<String> futuresMarket() {
        List<String> list;
        if ("Okex".equals(exch) && (symbol.equals("BTC") || symbol.equals("ETH") || symbol.equals("LTC") || symbol.equals("XRP") || symbol.equals("BCH") || symbol.equals("EOS") || symbol.equals("ETC") || symbol.equals("BTG"))) {
            list = new ArrayList<>();
            list.add(symbol + "THISWEEK/USD");
            list.add(symbol + "NEXTWEEK/USD");
            list.add(symbol + "QUARTER/USD");
            return list;
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                // A new list is built on every response, so repeated loads never add the futures
                // entries twice.
                selectMarkets = futuresMarket();
                List<String> list = GsonUtil.getInstance().toList(data, String.class);
                selectMarkets.addAll(list);
                initList(selectMarkets);
                break;
        }
    }

    @Override
    protected void refreshData() {
        addRequest(binder.listCoinUnit(coinName, exch, this));
    }
}
