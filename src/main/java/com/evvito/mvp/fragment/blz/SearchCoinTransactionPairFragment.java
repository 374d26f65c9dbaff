/*
 * Shows one tab of coin search results as a list of trading pairs, either for a single coin name
 * given at creation or, when that name is empty, for a prebuilt list handed over through
 * setMarketData. newInstance stores the name in the arguments, and bindEvenListener builds the
 * adapter and loads any preset data. The first time the tab becomes visible, a refresh asks the
 * server for pairs of the named coin. Responses with request code 291 fill the list and 292
 * updates favourite marks. Tapping a row's button adds or removes that pair from favourites, and
 * tapping the row opens CoinInfoActivity.
 */
package com.evvito.mvp.fragment.blz;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.fivefivelike.mybaselibrary.base.BasePullFragment;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.ListUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.evvito.adapter.app2.SearchCoinTransactionPairAdapter;
import com.evvito.entity.bean.ExchangeData;
import com.evvito.entity.bean.blz.QuotesOptionalBean;
import com.evvito.entity.bean.blz.SearchMarketDataBean;
import com.evvito.mvp.activity.blz.CoinInfoActivity;
import com.evvito.mvp.databinder.BaseFragmentPullBinder;
import com.evvito.mvp.delegate.BaseFragentPullDelegate;
import com.evvito.utils.QuotesOptionalUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchCoinTransactionPairFragment extends BasePullFragment<BaseFragentPullDelegate,BaseFragmentPullBinder>{

    SearchCoinTransactionPairAdapter adapter;
    /**
     * Coin name from the arguments; it is empty for the combined tab, and then each row's own name
     * is used instead.
     */
    String name;
    /**
     * Row whose favourite state was last toggled; it is -1 until the first tap.
     */
    int selectIndex=-1;
    /**
     * Preset rows for the combined tab; they are read only in bindEvenListener, so setMarketData
     * has to be called before the view is bound.
     */
    List<SearchMarketDataBean> allMarketData;

    public void setMarketData(List<SearchMarketDataBean> allMarketData) {
        this.allMarketData = allMarketData;
    }

    @Override
    protected Class<BaseFragentPullDelegate> getDelegateClass() {
        return BaseFragentPullDelegate.class;
    }

    @Override
    public BaseFragmentPullBinder getDataBinder(BaseFragentPullDelegate viewDelegate) {
        return new BaseFragmentPullBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // The name is read again from the arguments, which survive recreation. Pull-to-refresh is
        // turned off because this tab's data comes only from its first visibility or from the
        // preset list.
        name=getArguments().getString("name");
        ((BaseFragentPullDelegate)viewDelegate).viewHolder.swipeRefreshLayout.setEnabled(false);
        adapter = new SearchCoinTransactionPairAdapter(getActivity(),new ArrayList<SearchMarketDataBean>());
        adapter.setName(name);
        adapter.setDefaultClickLinsener(new DefaultClickLinsener() {
            @Override
            public void onClick(View view, int position, Object item) {
                selectIndex=position;
                // The row's current isUserChoose flag decides the direction: a chosen row is
                // removed from favourites and any other row is added, keyed by name, symbol,
                // exchange, unit and onlyKey.
                if(adapter.getDatas().get(position).isUserChoose()){
                    QuotesOptionalUtil.getinstance().delOptional(TextUtils.isEmpty(name)?adapter.getDatas().get(position).getName():name,adapter.getDatas().get(position).getSymbol(),adapter.getDatas().get(position).getExchange(),adapter.getDatas().get(position).getUnit(),adapter.getDatas().get(position).getOnlyKey());
                }else {
                    QuotesOptionalUtil.getinstance().addOptional(TextUtils.isEmpty(name)?adapter.getDatas().get(position).getName():name,adapter.getDatas().get(position).getSymbol(),adapter.getDatas().get(position).getExchange(),adapter.getDatas().get(position).getUnit(),adapter.getDatas().get(position).getOnlyKey());
                }
                // Only the tapped row is redrawn, so its mark shows the new state.
                adapter.notifyItemChanged(selectIndex);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Copies the row's identifying fields into ExchangeData for the detail screen,
                // using the same name fallback as the favourite toggle.
                ExchangeData exchangeData=new ExchangeData();
                exchangeData.setOnlyKey(adapter.getDatas().get(position).getOnlyKey());
                exchangeData.setSymbol(adapter.getDatas().get(position).getSymbol());
                exchangeData.setSymName(TextUtils.isEmpty(name)?adapter.getDatas().get(position).getName():name);
                exchangeData.setSign(adapter.getDatas().get(position).getSign());
                exchangeData.setUnit(adapter.getDatas().get(position).getUnit());
                exchangeData.setExchange(adapter.getDatas().get(position).getExchange());
                CoinInfoActivity.startAct(getActivity(),exchangeData);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        initRecycleViewPull(adapter,new LinearLayoutManager(getActivity()));
        // Pull-down and load-more are both disabled, so the list changes only through preset data
        // or a refresh response.
        viewDelegate.setIsPullDown(false);
        viewDelegate.setIsLoadMore(false);
        // Preset data is shown at once and the no-data view is hidden; with a null or empty list
        // the tab stays empty until a response arrives.
        if(!ListUtils.isEmpty(allMarketData)){
            getDataBack(adapter.getDatas(),allMarketData,adapter);
            viewDelegate.setShowNoData(false);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The request waits until the tab is first shown, so tabs that are never opened send
        // nothing.
        onRefresh();
    }

    public static SearchCoinTransactionPairFragment newInstance(String name) {
        SearchCoinTransactionPairFragment newFragment = new SearchCoinTransactionPairFragment();
        Bundle bundle=new Bundle();
        bundle.putString("name",name);
        newFragment.setArguments(bundle);
        return newFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the name kept by onSaveInstanceState; the containsKey check leaves the field
        // untouched on a first creation.
        if (savedInstanceState != null && savedInstanceState.containsKey("name")) {
            name=savedInstanceState.getString("name");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("name",name);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode){
            case 291:
                // Request 291 returns a JSON list of pairs, which is parsed and passed to
                // getDataBack along with the adapter's current rows.
                List<SearchMarketDataBean> dataBeans= GsonUtil.getInstance().toList(data,SearchMarketDataBean.class);
                getDataBack(adapter.getDatas(),dataBeans,adapter);
                break;
            case 292:
                // Request 292 returns favourite state as a single object that is handed straight
                // to the adapter.
                QuotesOptionalBean quotesOptionalBean=GsonUtil.getInstance().toObj(data,QuotesOptionalBean.class);
                adapter.setNetFocuse(quotesOptionalBean);
                break;
        }

    }

    @Override
    protected void refreshData() {
        // With an empty name nothing is requested, so the combined tab depends entirely on
        // setMarketData.
        if(!TextUtils.isEmpty(name)){
            addRequest(binder.getMaketByCoinName(name,this));
        }
    }
}
