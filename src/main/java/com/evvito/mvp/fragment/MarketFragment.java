/*
 * Page 2 of the quotes tab: quotes by exchange. On first showing it asks for every exchange
 * (getAllEXchange); once they are listed, the chosen exchange's markets are asked for
 * (getAllMarketByExchange, largest 24h change first). The chosen exchange is the one given to
 * setShowEx (for example from a search), else the first one; tapping an exchange chooses it and
 * tapping a market opens CoinInfoActivity. Both requests answer under 291, so only one kind is
 * ever sent at a time: exchanges while none are listed, markets after that.
 */
package com.evvito.mvp.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.fivefivelike.mybaselibrary.base.BasePullFragment;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.ListUtils;
import com.evvito.adapter.ExchangeAdapter;
import com.evvito.adapter.app2.GlobalQuotesAdapter;
import com.evvito.entity.bean.ExchangeData;
import com.evvito.entity.bean.ExchangeName;
import com.evvito.mvp.activity.blz.CoinInfoActivity;
import com.evvito.mvp.databinder.BaseFragmentPullBinder;
import com.evvito.mvp.delegate.MarketDelegate;
import com.evvito.utils.BigUIUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情-交易所
 */
public class MarketFragment extends BasePullFragment<MarketDelegate, BaseFragmentPullBinder> {

    ExchangeAdapter exchangeAdapter;
    GlobalQuotesAdapter marketAdapter;
    /**
     * Name of the chosen exchange; may be set before the page is built.
     */
    String showEx;

    @Override
    protected Class<MarketDelegate> getDelegateClass() {
        return MarketDelegate.class;
    }

    @Override
    public BaseFragmentPullBinder getDataBinder(MarketDelegate viewDelegate) {
        return new BaseFragmentPullBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        exchangeAdapter = new ExchangeAdapter(getActivity(), new ArrayList<ExchangeName>());
        exchangeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                setShowEx(exchangeAdapter.getDatas().get(position).getEname());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        viewDelegate.viewHolder.rv_exchange.setLayoutManager(new LinearLayoutManager(getActivity()));
        viewDelegate.viewHolder.rv_exchange.setAdapter(exchangeAdapter);

        marketAdapter = new GlobalQuotesAdapter(getActivity(), new ArrayList<ExchangeData>());
        marketAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (marketAdapter.getDatas().size() > position) {
                    CoinInfoActivity.startAct(getActivity(), marketAdapter.getDatas().get(position));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        initRecycleViewPull(marketAdapter, new LinearLayoutManager(getActivity()));
        // The market request has no paging: one answer holds every market of the exchange.
        viewDelegate.setIsLoadMore(false);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        onRefresh();
    }

    /**
     * Chooses the exchange whose markets are shown; before the exchanges are listed it is only
     * kept, and used when they arrive.
     */
    public void setShowEx(String showEx) {
        this.showEx = showEx;
        if (exchangeAdapter != null && !ListUtils.isEmpty(exchangeAdapter.getDatas())) {
            showRefreshLoading(true);
            onRefresh();
        }
    }

    @Override
    protected void refreshData() {
        binder.cancelpost();
        if (ListUtils.isEmpty(exchangeAdapter.getDatas())) {
            addRequest(binder.getAllEXchange(this));
        } else {
            if (TextUtils.isEmpty(showEx)) {
                showEx = exchangeAdapter.getDatas().get(0).getEname();
            }
            viewDelegate.viewHolder.tv_exchange.setText(BigUIUtil.getinstance().bigExchange(showEx));
            addRequest(binder.getAllMarketByExchange(showEx, "DESC", this));
        }
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                if (ListUtils.isEmpty(exchangeAdapter.getDatas())) {
                    List<ExchangeName> exchanges = GsonUtil.getInstance().toList(data, ExchangeName.class);
                    if (!ListUtils.isEmpty(exchanges)) {
                        exchangeAdapter.setData(exchanges);
                        refreshData();
                    } else {
                        getDataBack(marketAdapter.getDatas(), new ArrayList<ExchangeData>(), marketAdapter);
                    }
                } else {
                    List<ExchangeData> markets = GsonUtil.getInstance().toList(data, ExchangeData.class);
                    getDataBack(marketAdapter.getDatas(), markets, marketAdapter);
                }
                break;
        }
    }
}
