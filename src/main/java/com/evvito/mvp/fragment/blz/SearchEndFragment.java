/*
 * Runs the search results screen. A search term brings back coins, exchanges and markets, shown as
 * a short coin list with a more/less toggle, an exchange list, and a tab strip with one
 * SearchCoinTransactionPairFragment per market plus a combined first tab. search stores the term
 * and, once the binder exists, cancels the pending call and sends a new one; bindEvenListener
 * sends any term stored before binding. A 291 response replaces searchrResultBean, and the same
 * three builders used by clear then redraw exchanges, coins and market tabs in that order. The
 * click listeners read searchrResultBean and the adapters' rows later, so these form the state
 * shared between requests.
 */
package com.evvito.mvp.fragment.blz;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;

import com.fivefivelike.mybaselibrary.base.BaseDataBindFragment;
import com.fivefivelike.mybaselibrary.entity.ResultDialogEntity;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.ListUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.evvito.R;
import com.evvito.adapter.ExchangeAdapter;
import com.evvito.adapter.app2.SearchCoinAdapter;
import com.evvito.entity.bean.ExchangeData;
import com.evvito.entity.bean.ExchangeName;
import com.evvito.entity.bean.blz.QuotesOptionalBean;
import com.evvito.entity.bean.blz.SearchCoinBean;
import com.evvito.entity.bean.blz.SearchMarketBean;
import com.evvito.entity.bean.blz.SearchrResultBean;
import com.evvito.mvp.activity.blz.CoinInfoActivity;
import com.evvito.mvp.databinder.SearchEndBinder;
import com.evvito.mvp.delegate.SearchEndDelegate;
import com.evvito.utils.QuotesOptionalUtil;
import com.evvito.utils.UserSet;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchEndFragment extends BaseDataBindFragment<SearchEndDelegate, SearchEndBinder> {

    /**
     * Latest search term; it may be set before the view exists and is then sent from
     * bindEvenListener.
     */
    String search;
    /**
     * Result currently on screen; clear gives it empty lists so the builders never read null lists
     * from it.
     */
    SearchrResultBean searchrResultBean;
    /**
     * The combined tab, which is replaced on every initFragemnts call that has markets.
     */
    SearchCoinTransactionPairFragment searchCoinTransactionPairFragment;
    SearchCoinAdapter adapter;
    ExchangeAdapter exchangeAdapter;
    /**
     * Position of the coin row whose favourite button was last tapped; it is -1 until then.
     */
    int selectIndex=-1;
    @Override
    protected Class<SearchEndDelegate> getDelegateClass() {
        return SearchEndDelegate.class;
    }

    @Override
    public SearchEndBinder getDataBinder(SearchEndDelegate viewDelegate) {
        return new SearchEndBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Registers request code 291, the search request sent below, with the delegate's no-data
        // handling.
        viewDelegate.setNodataCodes(291);
        ViewTreeObserver vto = ((SearchEndDelegate) viewDelegate).viewHolder.stickyScrollView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs on the first layout pass only: the listener removes itself, links the tab
            // header to the pager inside the sticky scroll view, and then clear empties every
            // section.
            @Override
            public void onGlobalLayout() {
                ((SearchEndDelegate) viewDelegate).viewHolder.stickyScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ((SearchEndDelegate) viewDelegate).viewHolder.stickyScrollView.setTabAndPager(((SearchEndDelegate) viewDelegate).viewHolder.lin_tab, ((SearchEndDelegate) viewDelegate).viewHolder.vp_transaction_pair, false);
                clear();
            }
        });
        // A term set by search before the binder existed is sent here.
        if (!TextUtils.isEmpty(search)) {
            addRequest(binder.searchCoinInfo(search, SearchEndFragment.this));
        }
        //上方交易对显示cny usdt选择按钮
        ((SearchEndDelegate) viewDelegate).viewHolder.switchButton.setChecked(UserSet.getinstance().isCny());
        ((SearchEndDelegate) viewDelegate).viewHolder.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // The switch starts from the stored setting; a change saves the new choice and redraws
            // every coin row so each picks it up.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserSet.getinstance().setCny(isChecked);
                adapter.notifyDataSetChanged();
            }
        });
    }


    public void search(String name) {
        search = name;
        // Before binding, binder is null and only the term is kept. Afterwards, cancelpost drops
        // the earlier request before the new one is added.
        if (binder != null) {
            binder.cancelpost();
            addRequest(binder.searchCoinInfo(name, SearchEndFragment.this));
        }
    }

    public void clear() {
        // Does nothing before the view is bound. Otherwise it shows an empty result, which hides
        // the coin, exchange and market sections.
        if (viewDelegate != null) {
            searchrResultBean = new SearchrResultBean();
            searchrResultBean.setCoinData(new ArrayList<SearchCoinBean>());
            searchrResultBean.setExchangeData(new ArrayList<ExchangeName>());
            searchrResultBean.setMarketData(new ArrayList<SearchMarketBean>());
            initExList();
            showLessList();
            initFragemnts(searchrResultBean.getMarketData());
        }
    }

    private void initList(List<SearchCoinBean> data) {
        // The coin adapter and its listeners are created on the first call only; later calls just
        // swap the adapter's data.
        if (adapter == null) {
            adapter = new SearchCoinAdapter(getActivity(), data);
            adapter.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View view, int position, Object item) {
                    selectIndex=position;
                    // Coins carry no exchange or unit, so both are passed as empty strings;
                    // isUserChoose decides between removal and addition.
                    if(adapter.getDatas().get(position).isUserChoose()){
                        QuotesOptionalUtil.getinstance().delOptional(adapter.getDatas().get(position).getName(),adapter.getDatas().get(position).getSymbol(),"","",adapter.getDatas().get(position).getOnlykey());
                    }else {
                        QuotesOptionalUtil.getinstance().addOptional(adapter.getDatas().get(position).getName(),adapter.getDatas().get(position).getSymbol(),"","",adapter.getDatas().get(position).getOnlykey());
                    }
                    // Only the tapped row is redrawn.
                    adapter.notifyItemChanged(selectIndex);
                }
            });
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Opens coin details with the coin's key, symbol, name, sign and logo.
                    ExchangeData exchangeData=new ExchangeData();
                    exchangeData.setOnlyKey(adapter.getDatas().get(position).getOnlykey());
                    exchangeData.setSymbol(adapter.getDatas().get(position).getSymbol());
                    exchangeData.setSymName(adapter.getDatas().get(position).getName());
                    exchangeData.setSign(adapter.getDatas().get(position).getSign());
                    exchangeData.setImg(adapter.getDatas().get(position).getLogo());
                    CoinInfoActivity.startAct(getActivity(),exchangeData);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            ((SearchEndDelegate) viewDelegate).viewHolder.rv_search.setLayoutManager(new LinearLayoutManager(getActivity()) {
                // The list cannot scroll by itself and nested scrolling is turned off, so the
                // outer sticky scroll view scrolls all sections together.
                @Override
                public boolean canScrollVertically() {
                    //禁止滑动
                    return false;
                }
            });
            ((SearchEndDelegate) viewDelegate).viewHolder.rv_search.setNestedScrollingEnabled(false);
            ((SearchEndDelegate) viewDelegate).viewHolder.rv_search.setAdapter(adapter);
        } else {
            adapter.setData(data);
        }
        // The coin header and list are hidden for a null or empty list and shown otherwise.
        if (ListUtils.isEmpty(data)) {
            ((SearchEndDelegate) viewDelegate).viewHolder.lin_coin.setVisibility(View.GONE);
            ((SearchEndDelegate) viewDelegate).viewHolder.lin_title.setVisibility(View.GONE);
        } else {
            ((SearchEndDelegate) viewDelegate).viewHolder.lin_coin.setVisibility(View.VISIBLE);
            ((SearchEndDelegate) viewDelegate).viewHolder.lin_title.setVisibility(View.VISIBLE);
        }

    }

    private void initFragemnts(List<SearchMarketBean> data) {
        // Without markets the section is hidden, and the pager keeps whatever tabs it had before.
        if (ListUtils.isEmpty(data)) {
            ((SearchEndDelegate) viewDelegate).viewHolder.lin_market.setVisibility(View.GONE);
        } else {
            ((SearchEndDelegate) viewDelegate).viewHolder.lin_market.setVisibility(View.VISIBLE);
            // Titles and fragments are built in step, so index 0 is the combined tab and index i+1
            // belongs to market i.
            ArrayList<Fragment> fragments = new ArrayList<>();
            List<String> marketTitle = new ArrayList<>();
            marketTitle.add(CommonUtils.getString(R.string.str_all));
            // The combined tab gets an empty name, so it never requests data itself and shows the
            // result's full market list instead.
            fragments.add(searchCoinTransactionPairFragment = SearchCoinTransactionPairFragment.newInstance(""));
            searchCoinTransactionPairFragment.setMarketData(searchrResultBean.getAllMarketData());
            for (int i = 0; i < data.size(); i++) {
                // With symbol ABC and name XYZ, the title is ABC followed by /XYZ wrapped in two
                // small tags; when one of the two is empty, the other is used alone.
                if (!TextUtils.isEmpty(data.get(i).getSymbol()) && !TextUtils.isEmpty(data.get(i).getName()))
                    marketTitle.add(data.get(i).getSymbol() + "<small><small>/" + data.get(i).getName() + "</small></small>");
                else if (!TextUtils.isEmpty(data.get(i).getName()))
                    marketTitle.add(data.get(i).getName());
                else if (!TextUtils.isEmpty(data.get(i).getSymbol()))
                    marketTitle.add(data.get(i).getSymbol());
                else
                    marketTitle.add("--");
                // Each market tab is created with the market's name, which that tab then uses for
                // its own request.
                fragments.add(SearchCoinTransactionPairFragment.newInstance(data.get(i).getName()));
            }
            // The pager would find the previous result's tabs under the same tags and show them
            // again, so they are removed first.
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            for (Fragment old : getActivity().getSupportFragmentManager().getFragments()) {
                if (old instanceof SearchCoinTransactionPairFragment) {
                    transaction.remove(old);
                }
            }
            transaction.commitNowAllowingStateLoss();
            ((SearchEndDelegate) viewDelegate).viewHolder.tl_2.setViewPager(((SearchEndDelegate) viewDelegate).viewHolder.vp_transaction_pair, marketTitle.toArray(new String[marketTitle.size()]), getActivity(), fragments);
        }
    }

    private void showLessList() {

        // Copies at most the first three coins (indices 0 to 2). For example, with five coins
        // three are shown and the more button appears.
        List<SearchCoinBean> coinData = new ArrayList<>();
        for (int i = 0; i < searchrResultBean.getCoinData().size(); i++) {
            if (i <= 2)
                coinData.add(searchrResultBean.getCoinData().get(i));
            else
                break;
        }
        ((SearchEndDelegate) viewDelegate).viewHolder.lin_title.setVisibility(View.VISIBLE);
        ((SearchEndDelegate) viewDelegate).viewHolder.lin_coin.setVisibility(View.VISIBLE);
        // Fewer than four coins all fit in the short list, so the toggle is hidden; with no coins
        // the whole coin section is hidden too.
        if (searchrResultBean.getCoinData().size() < 4) {
            ((SearchEndDelegate) viewDelegate).viewHolder.tv_more.setVisibility(View.GONE);
            if(ListUtils.isEmpty(searchrResultBean.getCoinData())){
                ((SearchEndDelegate) viewDelegate).viewHolder.lin_title.setVisibility(View.GONE);
                ((SearchEndDelegate) viewDelegate).viewHolder.lin_coin.setVisibility(View.GONE);
            }
        } else {
            ((SearchEndDelegate) viewDelegate).viewHolder.tv_more.setVisibility(View.VISIBLE);
            ((SearchEndDelegate) viewDelegate).viewHolder.tv_more.setText(CommonUtils.getString(R.string.read_more) + CommonUtils.getString(R.string.ic_Down));
            ((SearchEndDelegate) viewDelegate).viewHolder.tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter's row count tells the state: fewer than four rows means
                    // collapsed, so the full list is loaded. This button exists only when there
                    // are four or more coins, so an expanded list always has at least four rows.
                    if (adapter.getDatas().size() < 4) {
                        initList(searchrResultBean.getCoinData());
                        ((SearchEndDelegate) viewDelegate).viewHolder.tv_more.setText(CommonUtils.getString(R.string.read_less) + CommonUtils.getString(R.string.ic_Up));
                    } else {
                        // Collapsing reruns showLessList, which also sets this listener again.
                        showLessList();
                        ((SearchEndDelegate) viewDelegate).viewHolder.tv_more.setText(CommonUtils.getString(R.string.read_more) + CommonUtils.getString(R.string.ic_Down));
                    }
                }
            });
        }
        // The short list is loaded last, so the coin section starts collapsed after every result.
        initList(coinData);
    }

    private void initExList() {
        // Skipped while the delegate has no view holder.
        if (((SearchEndDelegate) viewDelegate).viewHolder != null) {
            // The exchange header's tag is set to "sticky" only while exchanges exist and is
            // emptied otherwise.
            if (ListUtils.isEmpty(searchrResultBean.getExchangeData())) {
                ((SearchEndDelegate) viewDelegate).viewHolder.lin_ex.setVisibility(View.GONE);
                ((SearchEndDelegate) viewDelegate).viewHolder.lin_ex.setTag("");
                ((SearchEndDelegate) viewDelegate).viewHolder.lin_exlist.setVisibility(View.GONE);
            } else {
                ((SearchEndDelegate) viewDelegate).viewHolder.lin_ex.setTag("sticky");
                ((SearchEndDelegate) viewDelegate).viewHolder.lin_ex.setVisibility(View.VISIBLE);
                ((SearchEndDelegate) viewDelegate).viewHolder.lin_exlist.setVisibility(View.VISIBLE);
                // The adapter and its listener are created once; later results only replace the
                // data.
                if (exchangeAdapter == null) {
                    exchangeAdapter = new ExchangeAdapter(getActivity(), searchrResultBean.getExchangeData());
                    exchangeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // A tapped exchange is posted as a sticky EventBus event with code "2"
                            // and the exchange's ename, so subscribers that register later still
                            // receive it.
                            ResultDialogEntity entity = new ResultDialogEntity();
                            entity.setCode("2");
                            entity.setType(exchangeAdapter.getDatas().get(position).getEname());
                            EventBus.getDefault().postSticky(entity);
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                    ((SearchEndDelegate) viewDelegate).viewHolder.rv_exchange.setLayoutManager(new LinearLayoutManager(getActivity()) {
                        // Vertical scrolling is turned off here, as it is for the coin list, so
                        // the outer scroll view handles it.
                        @Override
                        public boolean canScrollVertically() {
                            //禁止滑动
                            return false;
                        }
                    });
                    ((SearchEndDelegate) viewDelegate).viewHolder.rv_exchange.setAdapter(exchangeAdapter);
                } else {
                    exchangeAdapter.setData(searchrResultBean.getExchangeData());
                }
            }
        }

    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                // The whole result replaces the previous one. Exchanges, the short coin list and
                // the market tabs are then rebuilt from it in that order.
                searchrResultBean = GsonUtil.getInstance().toObj(data, SearchrResultBean.class);
                initExList();
                showLessList();
                initFragemnts(searchrResultBean.getMarketData());
                break;
            case 292:
                // Favourite state for the coin rows is applied to adapter, which is created by the
                // first clear or 291 response.
                QuotesOptionalBean quotesOptionalBean=GsonUtil.getInstance().toObj(data,QuotesOptionalBean.class);
                adapter.setNetFocuse(quotesOptionalBean);
                break;
        }
    }


}
