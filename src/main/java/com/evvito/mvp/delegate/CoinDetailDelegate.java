/*
 * Binds one coin's detail record onto the views of the activity_coin_detail screen; the record
 * arrives as a map from field key to SymbolInf. initView builds a ViewHolder that looks up every
 * view once from the root view. initCoinData then reads that holder, so initView must have run
 * before any data arrives, or viewHolder is still null. For each info row the code first hides or
 * shows the row's LinearLayout depending on whether the value is empty, then writes every value
 * into its TextView. The coin name is built from two name keys, and the icon is loaded by URL
 * through GlideUtils.
 */
package com.evvito.mvp.delegate;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.fivefivelike.mybaselibrary.view.IconFontTextview;
import com.fivefivelike.mybaselibrary.view.SingleLineZoomTextView;
import com.fivefivelike.mybaselibrary.view.readmoretextview.ReadMoreTextView;
import com.evvito.R;
import com.evvito.entity.SymbolInf;
import com.evvito.entity.bean.blz.QuotesMarketBean;

import java.util.Map;

/**
 * Supplies its layout id and its view holder through the two overridden BaseDelegate methods; all
 * data binding in this class goes through initCoinData.
 */
public class CoinDetailDelegate extends BaseDelegate {

    /**
     * Null until initView runs; public so code holding the delegate can reach the looked-up views
     * directly.
     */
    public CoinDetailDelegate.ViewHolder viewHolder;

    @Override
    public void initView() {
        // Every lookup in ViewHolder searches this root view by id, so it must already contain the
        // inflated layout when initView is called.
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        // Names the layout whose ids ViewHolder looks up; a replacement layout must carry the same
        // ids and view classes, or the casts in ViewHolder fail.
        return R.layout.activity_coin_detail;
    }

    public void initData(QuotesMarketBean exchangeData) {

    }

    /**
     * 币种数据
     *
     * @param data
     */
    public void initCoinData(final Map<String, SymbolInf> data) {
        //币的名称
        final StringBuffer name = new StringBuffer("");
        // Every key read in this method must be present in the map, because each get result is
        // dereferenced with getValue at once and an absent key throws a NullPointerException.
        // There are four name cases: only nameEg set uses nameEg, and only nameZh set uses nameZh.
        // Both set gives nameZh, a comma and nameEg (nameZh "A", nameEg "B" yields "A,B"). Both
        // empty leaves the buffer empty, so the name view shows an empty string.
        if (TextUtils.isEmpty(data.get("nameZh").getValue()) && !TextUtils.isEmpty(data.get("nameEg").getValue())) {
            name.append(data.get("nameEg").getValue());
        } else if (!TextUtils.isEmpty(data.get("nameZh").getValue()) && TextUtils.isEmpty(data.get("nameEg").getValue())) {
            name.append(data.get("nameZh").getValue());
        } else if (!TextUtils.isEmpty(data.get("nameZh").getValue()) && !TextUtils.isEmpty(data.get("nameEg").getValue())) {
            name.append(data.get("nameZh").getValue())
                    .append(",")
                    .append(data.get("nameEg").getValue());
        }
        // Written even when both names are empty, which replaces any earlier name text with an
        // empty string.
        viewHolder.tv_name.setText(name.toString());
        // The icon is requested with the picUrl value as given; nothing here checks that value
        // before passing it to GlideUtils.
        GlideUtils.loadImage(data.get("picUrl").getValue(), viewHolder.iv_coin_icon);

        //流通数量
        if (TextUtils.isEmpty(data.get("existingCirculationVolume").getValue())) {
            // Each row below follows one rule: an empty or null value (TextUtils.isEmpty) sets its
            // LinearLayout to GONE so the row takes no space, and any other value sets VISIBLE,
            // which also restores a row hidden by an earlier call. Visibility is decided for all
            // rows first. The texts are then written for every key regardless, so a hidden row
            // still receives its value turned into a String by + "". The description is written to
            // tv_content with no visibility check.
            viewHolder.lin_circulation_amount.setVisibility(View.GONE);
        } else {
            viewHolder.lin_circulation_amount.setVisibility(View.VISIBLE);
        }
        //货币总量
        if (TextUtils.isEmpty(data.get("monetaryTotal").getValue())) {
            viewHolder.lin_total_amount.setVisibility(View.GONE);
        } else {
            viewHolder.lin_total_amount.setVisibility(View.VISIBLE);
        }
        //开发时间
        if (TextUtils.isEmpty(data.get("icoTime").getValue())) {
            // The icoTime and icoCost keys control two separate rows, lin_ico_time and
            // lin_ico_cost, and each row is shown only when its own value is non-empty.
            viewHolder.lin_ico_time.setVisibility(View.GONE);
        } else {
            viewHolder.lin_ico_time.setVisibility(View.VISIBLE);
        }
        //筹资金额
        if (TextUtils.isEmpty(data.get("icoCost").getValue())) {
            viewHolder.lin_ico_cost.setVisibility(View.GONE);
        } else {
            viewHolder.lin_ico_cost.setVisibility(View.VISIBLE);
        }
        //开发者
        if (TextUtils.isEmpty(data.get("inventor").getValue())) {
            viewHolder.lin_development_people.setVisibility(View.GONE);
        } else {
            viewHolder.lin_development_people.setVisibility(View.VISIBLE);
        }
        //筹资额
        if (TextUtils.isEmpty(data.get("raiseCapitalVol").getValue())) {
            // raiseCapitalVol drives lin_raise_money independently of the icoCost row above; the
            // two keys are never combined in this method.
            viewHolder.lin_raise_money.setVisibility(View.GONE);
        } else {
            viewHolder.lin_raise_money.setVisibility(View.VISIBLE);
        }
        //代币分配
        if (TextUtils.isEmpty(data.get("tokenDistribution").getValue())) {
            viewHolder.lin_distribution_tokens.setVisibility(View.GONE);
        } else {
            viewHolder.lin_distribution_tokens.setVisibility(View.VISIBLE);
        }
        //资金用途
        if (TextUtils.isEmpty(data.get("fundUse").getValue())) {
            viewHolder.lin_money_to_use.setVisibility(View.GONE);
        } else {
            viewHolder.lin_money_to_use.setVisibility(View.VISIBLE);
        }
        //开采方式
        if (TextUtils.isEmpty(data.get("miningWay").getValue())) {
            // The mining rows (way, hashrate, difficulty) each depend only on their own key, so
            // any subset of them can be visible at once.
            viewHolder.lin_mining_way.setVisibility(View.GONE);
        } else {
            viewHolder.lin_mining_way.setVisibility(View.VISIBLE);
        }
        //网络算力
        if (TextUtils.isEmpty(data.get("hashrate").getValue())) {
            viewHolder.lin_net_computing_power.setVisibility(View.GONE);
        } else {
            viewHolder.lin_net_computing_power.setVisibility(View.VISIBLE);
        }
        //开采难度
        if (TextUtils.isEmpty(data.get("miningDifficulty").getValue())) {
            viewHolder.lin_dig_difficulty.setVisibility(View.GONE);
        } else {
            viewHolder.lin_dig_difficulty.setVisibility(View.VISIBLE);
        }
        //区块时间
        if (TextUtils.isEmpty(data.get("blockTime").getValue())) {
            viewHolder.lin_blocks_time.setVisibility(View.GONE);
        } else {
            viewHolder.lin_blocks_time.setVisibility(View.VISIBLE);
        }
        //所属国家
        if (TextUtils.isEmpty(data.get("countryBelong").getValue())) {
            viewHolder.lin_home_country.setVisibility(View.GONE);
        } else {
            viewHolder.lin_home_country.setVisibility(View.VISIBLE);
        }
        //上架交易所
        if (TextUtils.isEmpty(data.get("exchangeShelf").getValue())) {
            viewHolder.lin_stock_exchange.setVisibility(View.GONE);
        } else {
            // This is the last visibility branch; after it the method writes each value into its
            // TextView in the same key order. A new row needs both a visibility check here and a
            // setText below, using the same key.
            viewHolder.lin_stock_exchange.setVisibility(View.VISIBLE);
        }
        //流通数量
        viewHolder.tv_circulation_amount.setText(data.get("existingCirculationVolume").getValue() + "");
        //货币总量
        viewHolder.tv_total_amount.setText(data.get("monetaryTotal").getValue() + "");
        //开发时间
        viewHolder.tv_ico_time.setText(data.get("icoTime").getValue() + "");
        //筹资金额
        viewHolder.tv_ico_cost.setText(data.get("icoCost").getValue() + "");
        //开发者
        viewHolder.tv_development_people.setText(data.get("inventor").getValue() + "");
        //筹资额
        viewHolder.tv_raise_money.setText(data.get("raiseCapitalVol").getValue() + "");
        //代币分配
        viewHolder.tv_distribution_tokens.setText(data.get("tokenDistribution").getValue() + "");
        //资金用途
        viewHolder.tv_money_to_use.setText(data.get("fundUse").getValue() + "");
        //开采方式
        viewHolder.tv_mining_way.setText(data.get("miningWay").getValue() + "");
        //网络算力
        viewHolder.tv_net_computing_power.setText(data.get("hashrate").getValue() + "");
        //开采难度
        viewHolder.tv_dig_difficulty.setText(data.get("miningDifficulty").getValue() + "");
        //区块时间
        viewHolder.tv_blocks_time.setText(data.get("blockTime").getValue() + "");
        //所属国家
        viewHolder.tv_home_country.setText(data.get("countryBelong").getValue() + "");
        //上架交易所
        viewHolder.tv_stock_exchange.setText(data.get("exchangeShelf").getValue() + "");
        //描述
        viewHolder.tv_content.setText(data.get("decription").getValue() + "");

    }


    /**
     * Caches the views of the coin detail layout, found once by id from rootView in the
     * constructor, so binding code reads fields instead of repeating findViewById. Each info row
     * is a pair: a TextView for the value and the LinearLayout that initCoinData hides or shows
     * for that row.
     */
    public static class ViewHolder {
        public View rootView;
        public SingleLineZoomTextView tv_toast;
        public TextView tv_name;
        public TextView tv_price_usd;
        public TextView tv_price_cny;
        public IconFontTextview tv_change;
        public ImageView iv_coin_icon;
        public RecyclerView rv_global_market;
        public TextView tv_look_more_global_market;

        /**
         * Receives the description text from initCoinData.
         */
        public ReadMoreTextView tv_content;

        //排名
        public TextView tv_rank;
        /**
         * The rank and market value pairs are looked up here, but initCoinData sets neither their
         * text nor their visibility.
         */
        public LinearLayout lin_rank;
        //市值
        public TextView tv_market_value;
        public LinearLayout lin_market_value;
        //流通数量
        public TextView tv_circulation_amount;
        public LinearLayout lin_circulation_amount;
        //货币总量
        public TextView tv_total_amount;
        public LinearLayout lin_total_amount;
        //开发者
        public TextView tv_development_people;
        public LinearLayout lin_development_people;
        //开发时间
        public TextView tv_ico_time;
        public LinearLayout lin_ico_time;
        //筹资金额
        public TextView tv_ico_cost;
        public LinearLayout lin_ico_cost;
        //筹资额
        public TextView tv_raise_money;
        public LinearLayout lin_raise_money;
        //代币分配
        public TextView tv_distribution_tokens;
        public LinearLayout lin_distribution_tokens;
        //资金用途
        public TextView tv_money_to_use;
        public LinearLayout lin_money_to_use;
        //开采方式
        public TextView tv_mining_way;
        public LinearLayout lin_mining_way;
        //网络算力
        public TextView tv_net_computing_power;
        public LinearLayout lin_net_computing_power;
        //开采难度
        public TextView tv_dig_difficulty;
        public LinearLayout lin_dig_difficulty;
        //区块时间
        public TextView tv_blocks_time;
        public LinearLayout lin_blocks_time;
        //所属国家
        public TextView tv_home_country;
        public LinearLayout lin_home_country;
        //上架交易所
        public TextView tv_stock_exchange;
        public LinearLayout lin_stock_exchange;
        public RecyclerView recycler_view;


        /**
         * Each findViewById result is cast to the declared field type. A view of a different class
         * under the same id throws ClassCastException, and an id missing from the layout leaves
         * its field null.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_toast = (SingleLineZoomTextView) rootView.findViewById(R.id.tv_toast);
            this.tv_name = (TextView) rootView.findViewById(R.id.tv_name);
            this.tv_price_usd = (TextView) rootView.findViewById(R.id.tv_price_usd);
            this.tv_price_cny = (TextView) rootView.findViewById(R.id.tv_price_cny);
            this.tv_change = (IconFontTextview) rootView.findViewById(R.id.tv_change);
            this.iv_coin_icon = (ImageView) rootView.findViewById(R.id.iv_coin_icon);
            this.rv_global_market = (RecyclerView) rootView.findViewById(R.id.rv_global_market);
            this.tv_look_more_global_market = (TextView) rootView.findViewById(R.id.tv_look_more_global_market);

            this.tv_content = (ReadMoreTextView) rootView.findViewById(R.id.tv_content);

            //排名
            this.tv_rank = (TextView) rootView.findViewById(R.id.tv_rank);
            this.lin_rank = (LinearLayout) rootView.findViewById(R.id.lin_rank);
            //市值
            this.tv_market_value = (TextView) rootView.findViewById(R.id.tv_market_value);
            this.lin_market_value = (LinearLayout) rootView.findViewById(R.id.lin_market_value);
            //流通总量
            this.tv_circulation_amount = (TextView) rootView.findViewById(R.id.tv_circulation_amount);
            this.lin_circulation_amount = (LinearLayout) rootView.findViewById(R.id.lin_circulation_amount);
            //货币总量
            this.tv_total_amount = (TextView) rootView.findViewById(R.id.tv_total_amount);
            this.lin_total_amount = (LinearLayout) rootView.findViewById(R.id.lin_total_amount);
            //开发者
            this.tv_development_people = (TextView) rootView.findViewById(R.id.tv_development_people);
            this.lin_development_people = (LinearLayout) rootView.findViewById(R.id.lin_development_people);
            //开发时间
            this.tv_ico_time = (TextView) rootView.findViewById(R.id.tv_ico_time);
            this.lin_ico_time = (LinearLayout) rootView.findViewById(R.id.lin_ico_time);
            //筹资金额
            this.tv_ico_cost = (TextView) rootView.findViewById(R.id.tv_ico_cost);
            this.lin_ico_cost = (LinearLayout) rootView.findViewById(R.id.lin_ico_cost);
            //筹资额
            this.tv_raise_money = (TextView) rootView.findViewById(R.id.tv_raise_money);
            this.lin_raise_money = (LinearLayout) rootView.findViewById(R.id.lin_raise_money);
            //代币分配
            this.tv_distribution_tokens = (TextView) rootView.findViewById(R.id.tv_distribution_tokens);
            this.lin_distribution_tokens = (LinearLayout) rootView.findViewById(R.id.lin_distribution_tokens);
            //资金用途
            this.tv_money_to_use = (TextView) rootView.findViewById(R.id.tv_money_to_use);
            this.lin_money_to_use = (LinearLayout) rootView.findViewById(R.id.lin_money_to_use);
            //开采方式
            this.tv_mining_way = (TextView) rootView.findViewById(R.id.tv_mining_way);
            this.lin_mining_way = (LinearLayout) rootView.findViewById(R.id.lin_mining_way);
            //网络算力
            this.tv_net_computing_power = (TextView) rootView.findViewById(R.id.tv_net_computing_power);
            this.lin_net_computing_power = (LinearLayout) rootView.findViewById(R.id.lin_net_computing_power);
            //开采难度
            this.tv_dig_difficulty = (TextView) rootView.findViewById(R.id.tv_dig_difficulty);
            this.lin_dig_difficulty = (LinearLayout) rootView.findViewById(R.id.lin_dig_difficulty);
            //区块时间
            this.tv_blocks_time = (TextView) rootView.findViewById(R.id.tv_blocks_time);
            this.lin_blocks_time = (LinearLayout) rootView.findViewById(R.id.lin_blocks_time);
            //所属国家
            this.tv_home_country = (TextView) rootView.findViewById(R.id.tv_home_country);
            this.lin_home_country = (LinearLayout) rootView.findViewById(R.id.lin_home_country);
            //上架交易所
            this.tv_stock_exchange = (TextView) rootView.findViewById(R.id.tv_stock_exchange);
            this.lin_stock_exchange = (LinearLayout) rootView.findViewById(R.id.lin_stock_exchange);
            // A separate lookup from rv_global_market; both are RecyclerViews held under distinct
            // ids.
            this.recycler_view = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        }
    }

}
