/*
 * Binds the views of the search-result screen: an exchange list, a coin result list with a more
 * control and a price display switch, and a tab strip over a pager of transaction pairs, all
 * inside a StickyScrollView. initView only creates the ViewHolder. Adapters, the link between tabs
 * and pager, and all listeners are left to whatever code reads viewHolder.
 */
package com.evvito.mvp.delegate;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.fivefivelike.mybaselibrary.view.IconFontTextview;
import com.tablayout.SlidingTabLayout;
import com.evvito.R;
import com.evvito.widget.SelectShowPriceButton;
import com.evvito.widget.StickyScrollView;

public class SearchEndDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    /**
     * Looks each widget up once. An id absent from fragment_search_end leaves its field null, and
     * a type mismatch throws ClassCastException during construction.
     */
    public static class ViewHolder {
        public View rootView;
        public TextView tv_ex;
        public LinearLayout lin_ex;
        public RecyclerView rv_exchange;
        public LinearLayout lin_exlist;
        public SelectShowPriceButton switchButton;
        public TextView tv_rate;
        public LinearLayout lin_title;
        public RecyclerView rv_search;
        public IconFontTextview tv_more;
        public LinearLayout lin_coin;
        /**
         * tl_2 and vp_transaction_pair are bound separately; nothing here connects the tab layout
         * to the pager.
         */
        public SlidingTabLayout tl_2;
        public LinearLayout lin_tab;
        public ViewPager vp_transaction_pair;
        public LinearLayout lin_market;
        public StickyScrollView stickyScrollView;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_ex = (TextView) rootView.findViewById(R.id.tv_ex);
            this.lin_ex = (LinearLayout) rootView.findViewById(R.id.lin_ex);
            this.rv_exchange = (RecyclerView) rootView.findViewById(R.id.rv_exchange);
            this.lin_exlist = (LinearLayout) rootView.findViewById(R.id.lin_exlist);
            this.switchButton = (SelectShowPriceButton) rootView.findViewById(R.id.switchButton);
            this.tv_rate = (TextView) rootView.findViewById(R.id.tv_rate);
            this.lin_title = (LinearLayout) rootView.findViewById(R.id.lin_title);
            this.rv_search = (RecyclerView) rootView.findViewById(R.id.rv_search);
            this.tv_more = (IconFontTextview) rootView.findViewById(R.id.tv_more);
            this.lin_coin = (LinearLayout) rootView.findViewById(R.id.lin_coin);
            this.tl_2 = (SlidingTabLayout) rootView.findViewById(R.id.tl_2);
            this.lin_tab = (LinearLayout) rootView.findViewById(R.id.lin_tab);
            this.vp_transaction_pair = (ViewPager) rootView.findViewById(R.id.vp_transaction_pair);
            this.lin_market = (LinearLayout) rootView.findViewById(R.id.lin_market);
            this.stickyScrollView = (StickyScrollView) rootView.findViewById(R.id.stickyScrollView);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_end;
    }

    @Override
    public void initView() {
        // This is the only initialisation step, so viewHolder is null before this call.
        viewHolder = new ViewHolder(getRootView());
    }

}
