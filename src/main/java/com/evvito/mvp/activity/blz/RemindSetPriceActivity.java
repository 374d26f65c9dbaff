/*
 * Lets the user set an upper and/or lower price alert for one coin by picking an exchange and a
 * trading pair, seeing the current price, entering thresholds and saving. Choices come back
 * through onActivityResult from the exchange and pair pickers, or from a tag list filled by a
 * server response. Each change calls inputClean and then requests the latest price. The threshold
 * inputs stay disabled until a price response arrives, and a Handler loop requests the price every
 * two seconds while both exch and market are set. exch, market, nowPrice and selectTpPosition are
 * shared by all these paths.
 */
package com.evvito.mvp.activity.blz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.circledialog.res.drawable.RadiuBg;
import com.fivefivelike.mybaselibrary.base.BaseDataBindActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.ListUtils;
import com.fivefivelike.mybaselibrary.utils.ToastUtil;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.evvito.R;
import com.evvito.mvp.databinder.RemindSetPriceBinder;
import com.evvito.mvp.delegate.RemindSetPriceDelegate;
import com.evvito.utils.BigUIUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 预警价格
 */

public class RemindSetPriceActivity extends BaseDataBindActivity<RemindSetPriceDelegate, RemindSetPriceBinder> {


    /**
     * coinName, symbol, exch, market and coinImg start from the intent extras; exch and market are
     * later replaced by the user's choices, and market always has the form SYMBOL/UNIT or is
     * empty.
     */
    private String coinName;
    private String symbol;
    private String exch;
    private String market;
    private String coinImg;
    /**
     * Last price text from the server; it stays empty until the first price response, and a save
     * is only sent once it holds a value.
     */
    private String nowPrice;

    // polls the latest price every 2 seconds while an exchange and market are chosen
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (!TextUtils.isEmpty(exch) && !TextUtils.isEmpty(market)) {
                        addRequest(binder.getLastPrice(exch, market, RemindSetPriceActivity.this));
                    }
                    // The message is queued again even when nothing was requested, so the loop
                    // runs from the first message until onDestroy removes it.
                    handler.sendEmptyMessageDelayed(1, 2000);
                    break;
            }
        }
    };

    @Override
    protected Class<RemindSetPriceDelegate> getDelegateClass() {
        return RemindSetPriceDelegate.class;
    }

    @Override
    public RemindSetPriceBinder getDataBinder(RemindSetPriceDelegate viewDelegate) {
        return new RemindSetPriceBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle(CommonUtils.getString(R.string.str_remind_price_title)));
        getIntentData();
        // Starts the polling loop; getIntentData runs first so exch and market are already filled
        // for the first tick.
        handler.sendEmptyMessageDelayed(1, 2000);
        viewDelegate.viewHolder.lin_select_exch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current exch is passed to the picker, and the chosen value comes back in
                // onActivityResult under 291.
                RemindSelectExchActivity.startAct(RemindSetPriceActivity.this, coinName, exch, 291);
            }
        });

        viewDelegate.viewHolder.lin_select_tp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A trading pair depends on the exchange, so the pair picker only opens once exch
                // is set.
                if (!TextUtils.isEmpty(exch)) {
                    RemindSelectTransactionPairActivity.startAct(RemindSetPriceActivity.this, coinName, symbol, exch, market, 292);
                } else {
                    ToastUtil.show(CommonUtils.getString(R.string.str_choose_exch_toast));
                }
            }
        });
        viewDelegate.viewHolder.tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(exch)) {
                    ToastUtil.show(CommonUtils.getString(R.string.str_choose_exch_toast));
                } else if (TextUtils.isEmpty(market)) {
                    ToastUtil.show(CommonUtils.getString(R.string.str_choose_tp_toast));
                } else if (TextUtils.isEmpty(viewDelegate.viewHolder.et_above.getText().toString()) && TextUtils.isEmpty(viewDelegate.viewHolder.et_below.getText().toString())) {
                    ToastUtil.show(CommonUtils.getString(R.string.str_set_remind_price_toast));
                } else {
                    // If no price has arrived yet, no save is sent; a price request goes out
                    // instead, and the user has to tap save again after it returns.
                    if (TextUtils.isEmpty(nowPrice)) {
                        addRequest(binder.getLastPrice(exch, market, RemindSetPriceActivity.this));
                    } else {
                        // Either threshold may be empty, since only one of the two is required;
                        // both strings are passed exactly as typed.
                        addRequest(binder.savePriceRemind(exch, coinName, market, viewDelegate.viewHolder.et_above.getText().toString(), viewDelegate.viewHolder.et_below.getText().toString(), RemindSetPriceActivity.this));
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other code, including a cancel, leave the current state unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 291) {
                exch = data.getStringExtra("exch");
                viewDelegate.viewHolder.tv_exch.setText("" + exch);
                viewDelegate.viewHolder.tv_exch.setVisibility(View.VISIBLE);
                viewDelegate.viewHolder.tv_exch_toast.setVisibility(View.GONE);
                // A new exchange invalidates the old pair: clearing market also stops the polling
                // loop from requesting until a pair is chosen, and -1 means no tag is highlighted.
                market = "";
                viewDelegate.viewHolder.tv_tp.setVisibility(View.GONE);
                viewDelegate.viewHolder.tv_tp_toast.setVisibility(View.VISIBLE);
                inputClean();
                selectTpPosition = -1;
                addRequest(binder.listCoinUnit(coinName, exch, this));
            } else if (requestCode == 292) {

                // The pair picker returns the full pair string, which is used as is for both
                // display and the price request.
                market = data.getStringExtra("market");
                viewDelegate.viewHolder.tv_tp.setVisibility(View.VISIBLE);
                viewDelegate.viewHolder.tv_tp_toast.setVisibility(View.GONE);
                viewDelegate.viewHolder.tv_tp.setText(BigUIUtil.getinstance().bigName(market));
                inputClean();
                addRequest(binder.getLastPrice(exch, market, this));

            }
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        coinName = intent.getStringExtra("coinName");
        symbol = intent.getStringExtra("symbol");
        symbol = BigUIUtil.getinstance().bigNoName(symbol);
        exch = intent.getStringExtra("exch");
        market = intent.getStringExtra("market");
        coinImg = intent.getStringExtra("coinImg");
        if (!TextUtils.isEmpty(coinName)) {
            GlideUtils.loadImage(coinImg, viewDelegate.viewHolder.iv_piv);
            if (!TextUtils.isEmpty(exch)) {
                viewDelegate.viewHolder.tv_exch.setText("" + exch);
            } else {
                viewDelegate.viewHolder.tv_exch.setVisibility(View.GONE);
                viewDelegate.viewHolder.tv_exch_toast.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(market)) {
                viewDelegate.viewHolder.tv_tp.setText("" + BigUIUtil.getinstance().bigName(market));
                // market has the form built in startAct, so symbol BTC with market USDT gives
                // BTC/USDT; the part after the slash, USDT, passed through bigName, becomes the
                // unit shown beside all three price fields.
                String unit = BigUIUtil.getinstance().bigName(market.split("/")[1]);
                viewDelegate.viewHolder.tv_above_unit.setText("" + unit);
                viewDelegate.viewHolder.tv_below_unit.setText("" + unit);
                viewDelegate.viewHolder.tv_current_unit.setText("" + unit);
                addRequest(binder.getLastPrice(exch, market, this));
            } else {
                viewDelegate.viewHolder.tv_tp.setVisibility(View.GONE);
                viewDelegate.viewHolder.tv_tp_toast.setVisibility(View.VISIBLE);
                viewDelegate.viewHolder.tv_above_unit.setText("");
                viewDelegate.viewHolder.tv_below_unit.setText("");
                viewDelegate.viewHolder.tv_current_unit.setText("");
            }
            viewDelegate.viewHolder.tv_coin_name.setText("" + symbol);
            viewDelegate.viewHolder.tv_all_name.setText("" + coinName);
        }
        // This runs even without a coinName, so the inputs always start disabled until a price
        // response enables them.
        inputClean();
    }

    /**
     * Called on every exchange or pair change so that thresholds can't be typed against an
     * outdated price; only the 291 success branch enables the fields again.
     */
    private void inputClean() {
        nowPrice = null;
        viewDelegate.viewHolder.et_above.setText("");
        viewDelegate.viewHolder.et_below.setText("");
        viewDelegate.viewHolder.et_above.setEnabled(false);
        viewDelegate.viewHolder.et_below.setEnabled(false);

        viewDelegate.viewHolder.et_above.setHint("");
        viewDelegate.viewHolder.et_below.setHint("");
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                // The response body is used directly as the price text, and the unit is taken from
                // the part of market after the slash, as in getIntentData.
                if (TextUtils.isEmpty(market)) {
                    break;
                }
                nowPrice = data;
                viewDelegate.viewHolder.et_above.setEnabled(true);
                viewDelegate.viewHolder.et_below.setEnabled(true);
                String unit = BigUIUtil.getinstance().bigName(market.split("/")[1]);
                viewDelegate.viewHolder.tv_above_unit.setText("" + unit);
                viewDelegate.viewHolder.tv_below_unit.setText("" + unit);
                viewDelegate.viewHolder.tv_current_unit.setText("" + unit);
                viewDelegate.viewHolder.tv_current.setText("" + nowPrice);
                break;
            case 292:
                // After a successful save the thresholds are cleared, the price is refreshed, and
                // RESULT_OK is set for a caller that used the startAct overload with a request
                // code; the activity stays open.
                viewDelegate.viewHolder.et_above.setText("");
                viewDelegate.viewHolder.et_below.setText("");
                addRequest(binder.getLastPrice(exch, market, this));
                setResult(RESULT_OK);
                break;

            case 293:
                viewDelegate.viewHolder.lin_unit.setVisibility(View.VISIBLE);
                // Futures contracts from futuresMarket come first, followed by the server list
                // parsed as JSON strings. If the combined list has any entries, index 0 is
                // selected automatically and its price requested; if it is empty, the position
                // stays -1 and nothing is selected.
                selectMarkets = futuresMarket();
                List<String> list = GsonUtil.getInstance().toList(data, String.class);
                selectMarkets.addAll(list);
                selectTpPosition = ListUtils.isEmpty(selectMarkets) ? -1 : 0;
                initTp();
                if (selectTpPosition != -1) {
                    selectMarket(selectTpPosition);
                }

                break;
        }
    }

    /**
     * Index into selectMarkets of the highlighted tag, or -1 for none; the tag adapter reads it on
     * every redraw.
     */
    int selectTpPosition;
    List<String> selectMarkets;

    private void initTp() {

        // A new adapter is set on each call, which is how a change of selection redraws every tag.
        viewDelegate.viewHolder.conceptTagFlowLayout.setAdapter(new TagAdapter<String>(selectMarkets) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.layout_coin_flowtext, parent, false);


                tv.setBackground(new RadiuBg(CommonUtils.getColor(selectTpPosition == position ? R.color.mark_color : R.color.base_mask), 5, 5, 5, 5));
                // selected tag gets a faint tinted background, others an opaque one
                if (selectTpPosition == position) {
                    tv.getBackground().mutate().setAlpha(20);
                    tv.setTextColor(CommonUtils.getColor(R.color.mark_color));
                } else {
                    tv.getBackground().mutate().setAlpha(255);
                    tv.setTextColor(CommonUtils.getColor(R.color.color_font2));
                }
                // The label is bigContractName's result when it differs from the raw value, and
                // otherwise the part after the slash, so an unchanged BTC/USDT shows USDT.
                String o1 = BigUIUtil.getinstance().bigContractName(o);
                if (o1.equals(o)) {
                    o1 = o.split("/")[1];
                }
                tv.setText(o1);
                return tv;
            }


            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // The position is stored before initTp so the rebuilt adapter highlights the new
                // tag, and only then does selectMarket fetch its price.
                selectTpPosition = position;
                initTp();
                selectMarket(selectTpPosition);
            }
        });
    }

    /**
     * Applies the same reset as a pair picked in onActivityResult: the inputs stay disabled until
     * the new price arrives.
     */
    private void selectMarket(int position) {
        market = selectMarkets.get(position);
        viewDelegate.viewHolder.tv_tp.setVisibility(View.VISIBLE);
        viewDelegate.viewHolder.tv_tp_toast.setVisibility(View.GONE);
        viewDelegate.viewHolder.tv_tp.setText(BigUIUtil.getinstance().bigName(market));
        inputClean();
        addRequest(binder.getLastPrice(exch, market, this));
    }

    @Override
    public void error(int requestCode, Throwable exThrowable) {
        super.error(requestCode, exThrowable);
        // Only the save path shows a failure toast here; failures of other requests get only the
        // base class handling.
        switch (requestCode) {
            case 292:
                ToastUtil.show(CommonUtils.getString(R.string.str_setting) + CommonUtils.getString(R.string.str_failure));
                break;
        }
    }


    private List<String> futuresMarket() {
        List<String> list = new ArrayList<>();
        // Applies only when exch is exactly Okex and the symbol, already passed through bigNoName,
        // matches one of eight values case-sensitively. For BTC this yields BTCTHISWEEK/USD,
        // BTCNEXTWEEK/USD and BTCQUARTER/USD; any other combination gives an empty list.
        if ("Okex".equals(exch) && (symbol.equals("BTC") || symbol.equals("ETH") || symbol.equals("LTC") || symbol.equals("XRP") || symbol.equals("BCH") || symbol.equals("EOS") || symbol.equals("ETC") || symbol.equals("BTG"))) {
            list.add(symbol + "THISWEEK/USD");
            list.add(symbol + "NEXTWEEK/USD");
            list.add(symbol + "QUARTER/USD");
        }
        return list;
    }

    public static void startAct(Context activity, String coinName, String symbol, String exch, String market, String coinImg) {

        Intent intent = new Intent(activity, RemindSetPriceActivity.class);

        // market is stored with the symbol as a prefix, so symbol ETH with market BTC becomes
        // ETH/BTC, while an empty market stays empty and leaves the pair unselected.
        market = TextUtils.isEmpty(market) ? "" : symbol + "/" + market;
        intent.putExtra("coinName", coinName);
        intent.putExtra("symbol", symbol);
        intent.putExtra("exch", exch);
        intent.putExtra("market", market);
        intent.putExtra("coinImg", coinImg);
        activity.startActivity(intent);
    }
    /**
     * Takes the same extras as the other overload but is started for a result, so the caller can
     * learn that a save succeeded.
     */
    public static void startAct(Activity activity, String coinName, String symbol, String exch, String market, String coinImg, int code) {

        Intent intent = new Intent(activity, RemindSetPriceActivity.class);

        market = TextUtils.isEmpty(market) ? "" : symbol + "/" + market;
        intent.putExtra("coinName", coinName);
        intent.putExtra("symbol", symbol);
        intent.putExtra("exch", exch);
        intent.putExtra("market", market);
        intent.putExtra("coinImg", coinImg);
        activity.startActivityForResult(intent, code);
    }

    @Override
    protected void onDestroy() {
        // Removes all pending messages so the polling loop ends with the activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
