/*
 * Supplies the market-quote fragment's layout and binds its views into a public ViewHolder. These
 * include a banner, a tab list with a card-sorting entry, a header with title, source, time and
 * content, the main recycler view with its no-data panel, a sticky scroll view, the toolbar pieces
 * and the swipe-refresh container. The class extends BaseFragentPullDelegate. Beyond binding,
 * initView's only work is composing the tv_sort_card label from three strings.
 */
package com.evvito.mvp.delegate;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.view.IconFontTextview;
import com.evvito.R;
import com.evvito.widget.StickyScrollView;
import com.youth.banner.Banner;

import skin.support.widget.SkinCompatLinearLayout;

public class MarketQuotaDelegate extends BaseFragentPullDelegate {

    /**
     * Qualified as MarketQuotaDelegate.ViewHolder to name this class's own nested holder
     * explicitly. It is null until initView runs.
     */
    public MarketQuotaDelegate.ViewHolder viewHolder;
    @Override
    public void initView() {
        viewHolder=new MarketQuotaDelegate.ViewHolder(getRootView());

        // The label is ic_Cog, the management-card string and ic_Next, joined by single spaces.
        viewHolder.tv_sort_card.setText(
                CommonUtils.getString(R.string.ic_Cog)+" "+
            CommonUtils.getString(R.string.str_management_card)+" "+
                CommonUtils.getString(R.string.ic_Next));

    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market_quota_public_pull_recycleview;
    }

    /**
     * Caches every view of this layout, including the toolbar views and their view_*_point frames,
     * which this class binds but does not configure.
     */
    public static class ViewHolder {
        public View rootView;
        public Banner banner;
        public RecyclerView rv_tab;
        public LinearLayout lin_tab;
        public IconFontTextview tv_sort_card;
        public TextView tv_title;
        public IconFontTextview tv_toast;
        public TextView tv_from;
        public TextView tv_time;
        public TextView tv_content;
        public LinearLayout lin_header_root;
        public RecyclerView pull_recycleview;
        public LinearLayout lin_nodata;
        public StickyScrollView stickyScrollView;
        public FrameLayout fl_top;
        public IconFontTextview toolbar_back;
        public FrameLayout view_back_point;
        public TextView toolbar_back_txt;
        public LinearLayout toolbar_lin_back;
        public FrameLayout fl_content;
        public IconFontTextview toolbar_subtitle;
        public FrameLayout view_subtitle_point;
        public IconFontTextview toolbar_img2;
        public FrameLayout view_img2_point;
        public IconFontTextview toolbar_img1;
        public FrameLayout view_img1_point;
        public IconFontTextview toolbar_img;
        public FrameLayout view_img_point;
        public TextView toolbar_title;
        public View view_line;
        public LinearLayout layout_title_bar;
        public FrameLayout fl_rcv;
        public SwipeRefreshLayout swipeRefreshLayout;
        public SkinCompatLinearLayout fl_pull;

        /**
         * Each lookup runs once. A cast that does not match the layout's view type throws
         * ClassCastException, and an id missing from rootView's tree leaves its field null, so
         * callers must allow for null before use.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.banner = (Banner) rootView.findViewById(R.id.banner);
            this.rv_tab = (RecyclerView) rootView.findViewById(R.id.rv_tab);
            this.lin_tab = (LinearLayout) rootView.findViewById(R.id.lin_tab);
            this.tv_sort_card = (IconFontTextview) rootView.findViewById(R.id.tv_sort_card);
            this.tv_title = (TextView) rootView.findViewById(R.id.tv_title);
            this.tv_toast = (IconFontTextview) rootView.findViewById(R.id.tv_toast);
            this.tv_from = (TextView) rootView.findViewById(R.id.tv_from);
            this.tv_time = (TextView) rootView.findViewById(R.id.tv_time);
            this.tv_content = (TextView) rootView.findViewById(R.id.tv_content);
            this.lin_header_root = (LinearLayout) rootView.findViewById(R.id.lin_header_root);
            this.pull_recycleview = (RecyclerView) rootView.findViewById(R.id.pull_recycleview);
            this.lin_nodata = (LinearLayout) rootView.findViewById(R.id.lin_nodata);
            this.stickyScrollView = (StickyScrollView) rootView.findViewById(R.id.stickyScrollView);
            this.fl_top = (FrameLayout) rootView.findViewById(R.id.fl_top);
            this.toolbar_back = (IconFontTextview) rootView.findViewById(R.id.toolbar_back);
            this.view_back_point = (FrameLayout) rootView.findViewById(R.id.view_back_point);
            this.toolbar_back_txt = (TextView) rootView.findViewById(R.id.toolbar_back_txt);
            this.toolbar_lin_back = (LinearLayout) rootView.findViewById(R.id.toolbar_lin_back);
            this.fl_content = (FrameLayout) rootView.findViewById(R.id.fl_content);
            this.toolbar_subtitle = (IconFontTextview) rootView.findViewById(R.id.toolbar_subtitle);
            this.view_subtitle_point = (FrameLayout) rootView.findViewById(R.id.view_subtitle_point);
            this.toolbar_img2 = (IconFontTextview) rootView.findViewById(R.id.toolbar_img2);
            this.view_img2_point = (FrameLayout) rootView.findViewById(R.id.view_img2_point);
            this.toolbar_img1 = (IconFontTextview) rootView.findViewById(R.id.toolbar_img1);
            this.view_img1_point = (FrameLayout) rootView.findViewById(R.id.view_img1_point);
            this.toolbar_img = (IconFontTextview) rootView.findViewById(R.id.toolbar_img);
            this.view_img_point = (FrameLayout) rootView.findViewById(R.id.view_img_point);
            this.toolbar_title = (TextView) rootView.findViewById(R.id.toolbar_title);
            // Kept as a plain View, so no cast is needed and any view type in the layout is
            // accepted.
            this.view_line = rootView.findViewById(R.id.view_line);
            this.layout_title_bar = (LinearLayout) rootView.findViewById(R.id.layout_title_bar);
            this.fl_rcv = (FrameLayout) rootView.findViewById(R.id.fl_rcv);
            this.swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
            // The cast requires the layout element for fl_pull to be a SkinCompatLinearLayout or a
            // subclass of it.
            this.fl_pull = (SkinCompatLinearLayout) rootView.findViewById(R.id.fl_pull);

        }
    }
}
