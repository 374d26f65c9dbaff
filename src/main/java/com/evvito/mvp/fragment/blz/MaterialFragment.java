/*
 * Shows one coin's profile, keyed by the "name" argument. bindEvenListener first renders any JSON
 * cached under "cache_coin_info" + name, then always asks the binder for fresh data.
 * onServiceSuccess handles that reply under request code 291: it parses the reply into
 * materialBean, rebuilds everything and overwrites the cache. initList and initView both read
 * materialBean, so it must be set before either runs. initList fills the RecyclerView sections and
 * initView fills the header and the three tag flows.
 */
package com.evvito.mvp.fragment.blz;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.CacheUtils;
import com.circledialog.res.drawable.RadiuBg;
import com.fivefivelike.mybaselibrary.base.BaseDataBindFragment;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.ListUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.fivefivelike.mybaselibrary.view.GridSpacingItemDecoration;
import com.evvito.R;
import com.evvito.adapter.app2.ChannelAdapter;
import com.evvito.adapter.app2.MAterialListAdapter;
import com.evvito.adapter.app2.TeamInfoAdapter;
import com.evvito.entity.bean.blz.MaterialBean;
import com.evvito.mvp.activity.main.WebActivityActivity;
import com.evvito.mvp.databinder.blz.MaterialBinder;
import com.evvito.mvp.delegate.blz.MaterialDelegate;
import com.evvito.server.HttpUrl;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Each call to initList and initView rebuilds its adapters from materialBean, so a cached render
 * followed by a network render simply replaces the first set of views.
 */
public class MaterialFragment extends BaseDataBindFragment<MaterialDelegate, MaterialBinder> {
    @Override
    protected Class<MaterialDelegate> getDelegateClass() {
        return MaterialDelegate.class;
    }

    @Override
    public MaterialBinder getDataBinder(MaterialDelegate viewDelegate) {
        return new MaterialBinder(viewDelegate);
    }

    /**
     * Holds the most recently parsed profile, either from the cache or from the server, and is
     * replaced on every load.
     */
    MaterialBean materialBean;
    MAterialListAdapter infoFixedAdapter;
    MAterialListAdapter infoAdapter;
    MAterialListAdapter technologyAdapter;
    MAterialListAdapter fundraisingAdapter;
    TeamInfoAdapter teamInfoAdapter;

    /**
     * Identifies the coin. It forms the cache key and the request argument, and
     * onSaveInstanceState persists it.
     */
    String name;
    ChannelAdapter channelAdapter;
    GridSpacingItemDecoration channelDecoration;
    /**
     * Background colours for concept tags, used in turn by tag position so that neighbouring tags
     * differ.
     */
    int[] tag_colors = new int[]{R.color.tag_bg1, R.color.tag_bg2, R.color.tag_bg3, R.color.tag_bg4, R.color.tag_bg5, R.color.tag_bg6, R.color.tag_bg7};
    /**
     * Kept as a field so that a tag selected later can be mapped back to its link value by
     * position.
     */
    List<MaterialBean.InfBean> linkList;

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        name = getArguments().getString("name");
        // Each coin gets its own cache entry, for example name "abc" reads key "cache_coin_info" +
        // "abc", and an empty default means nothing is shown from the cache.
        String materialstr = CacheUtils.getInstance().getString("cache_coin_info" + name, "");
        if (!TextUtils.isEmpty(materialstr)) {
            materialBean = GsonUtil.getInstance().toObj(materialstr, MaterialBean.class);
            // initList must run before initView here, and both need materialBean to be already
            // assigned.
            initList();
            initView();
        }
        viewDelegate.setNodataCodes(291);
        // The request is sent even when cached data was shown, so the cached view acts only as a
        // placeholder until the reply arrives.
        addRequest(binder.info(name, this));
    }

    @Override
    protected void onServiceSuccess(String result, String msg, int tag, int requestCode) {
        switch (requestCode) {
            // 291 matches the code passed to setNodataCodes above and identifies the profile
            // request.
            case 291:
                materialBean = GsonUtil.getInstance().toObj(result, MaterialBean.class);
                initList();
                initView();
                // The raw reply string is cached only after it has been parsed and rendered, so
                // the next visit to this coin starts from it.
                CacheUtils.getInstance().put("cache_coin_info" + name, result);
                break;
        }
    }

    /**
     * Builds every list section from materialBean. Each layout manager refuses vertical scrolling,
     * so each list lays out all of its rows and the enclosing page does the scrolling.
     */
    private void initList() {
        // Base info is a map of named lists: "twoList" fills a two-column grid, "oneList" a single
        // column, and "linkList" is read later by initView.
        infoFixedAdapter = new MAterialListAdapter(getActivity(), materialBean.getBaseInf().getInfoList().get("twoList"));
        infoFixedAdapter.setOnlyLine(true);
        viewDelegate.viewHolder.rv_info_fixed.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        viewDelegate.viewHolder.rv_info_fixed.setAdapter(infoFixedAdapter);
        infoAdapter = new MAterialListAdapter(getActivity(), materialBean.getBaseInf().getInfoList().get("oneList"));
        viewDelegate.viewHolder.rv_info.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        viewDelegate.viewHolder.rv_info.setAdapter(infoAdapter);


        technologyAdapter = new MAterialListAdapter(getActivity(), materialBean.getTechInf().getInfoList());
        viewDelegate.viewHolder.rv_technology.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        viewDelegate.viewHolder.rv_technology.setAdapter(technologyAdapter);
        // A section is hidden when its list is empty and shown again otherwise.
        if (ListUtils.isEmpty(materialBean.getTechInf().getInfoList())) {
            viewDelegate.viewHolder.lin_technology.setVisibility(View.GONE);
        } else {
            viewDelegate.viewHolder.lin_technology.setVisibility(View.VISIBLE);
        }

        fundraisingAdapter = new MAterialListAdapter(getActivity(), materialBean.getFundraisingInf().getInfoList());
        viewDelegate.viewHolder.rv_fundraising.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        viewDelegate.viewHolder.rv_fundraising.setAdapter(fundraisingAdapter);
        if (ListUtils.isEmpty(materialBean.getFundraisingInf().getInfoList())) {
            viewDelegate.viewHolder.lin_fundraising.setVisibility(View.GONE);
        } else {
            viewDelegate.viewHolder.lin_fundraising.setVisibility(View.VISIBLE);
        }

        teamInfoAdapter = new TeamInfoAdapter(getActivity(), materialBean.getTeamInf().getInfoList());
        viewDelegate.viewHolder.rv_team.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        viewDelegate.viewHolder.rv_team.setAdapter(teamInfoAdapter);
        if (ListUtils.isEmpty(materialBean.getTeamInf().getInfoList())) {
            viewDelegate.viewHolder.lin_team.setVisibility(View.GONE);
        } else {
            viewDelegate.viewHolder.lin_team.setVisibility(View.VISIBLE);
        }
        // The channel grid always holds exactly one empty InfBean, so the grid shows a single
        // cell.
        List<MaterialBean.InfBean> infoList = new ArrayList<>();
        infoList.add(new MaterialBean.InfBean());
        channelAdapter = new ChannelAdapter(getActivity(), infoList);
        channelAdapter.setDefaultClickLinsener(new DefaultClickLinsener() {
            @Override
            public void onClick(View view, int position, Object data) {
                // With one item the last position is 0, so tapping that single cell opens the
                // community web page.
                if (position == channelAdapter.getDatas().size() - 1) {
                    WebActivityActivity.startAct(getActivity(), HttpUrl.getIntance().webPage + "/modules/serviceMessage.html#/community");
                }
            }
        });
        viewDelegate.viewHolder.rv_channel.setLayoutManager(new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Puts spacing of trans_20px between the four columns, with edges included.
        if (channelDecoration != null) {
            viewDelegate.viewHolder.rv_channel.removeItemDecoration(channelDecoration);
        }
        channelDecoration = new GridSpacingItemDecoration(4, (int) CommonUtils.getDimensionPixelSize(R.dimen.trans_20px), true);
        viewDelegate.viewHolder.rv_channel.addItemDecoration(channelDecoration);
        viewDelegate.viewHolder.rv_channel.setAdapter(channelAdapter);
    }

    /**
     * Fills the header and the three tag flows from materialBean.
     */
    private void initView() {
        GlideUtils.loadImage(materialBean.getCoinInf().getLogo(), viewDelegate.viewHolder.iv_piv);
        viewDelegate.viewHolder.tv_coin_name.setText(materialBean.getCoinInf().getName());
        viewDelegate.viewHolder.tv_content.setText(materialBean.getCoinInf().getBriefIntro());

        // The symbol is shown in parentheses, so symbol "ABC" displays as "(ABC)".
        viewDelegate.viewHolder.tv_simple_name.setText("(" + materialBean.getCoinInf().getSymbol() + ")");

        List<String> tags = new ArrayList<>();
        // The tags are built in the same order as linkList, so tag position i corresponds to
        // linkList entry i.
        linkList = materialBean.getBaseInf().getInfoList().get("linkList");
        for (int i = 0; i < linkList.size(); i++) {
            tags.add(linkList.get(i).getName());
        }
        viewDelegate.viewHolder.infoTagFlowLayout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) getActivity().getLayoutInflater().inflate(R.layout.layout_flowtext, parent, false);
                tv.setTextColor(CommonUtils.getColor(R.color.white));
                tv.setBackground(new RadiuBg(CommonUtils.getColor(R.color.mark_color), 10, 10, 10, 10));
                tv.setText(s);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Selecting a link tag opens its value in the web activity, passing the extra flag
                // true.
                WebActivityActivity.startAct(getActivity(), linkList.get(position).getValue(), true);
            }
        });
        // Concept tags come from a single comma-separated string, so "a,b,c" gives three tags.
        viewDelegate.viewHolder.conceptTagFlowLayout.setAdapter(new TagAdapter<String>(materialBean.getConceptInf().getTagsName().split(",")) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) getActivity().getLayoutInflater().inflate(R.layout.layout_flowtext, parent, false);
                tv.setPadding((int) CommonUtils.getDimensionPixelSize(R.dimen.trans_32px),
                        (int) CommonUtils.getDimensionPixelSize(R.dimen.trans_12px),
                        (int) CommonUtils.getDimensionPixelSize(R.dimen.trans_32px),
                        (int) CommonUtils.getDimensionPixelSize(R.dimen.trans_12px));
                tv.setTextColor(CommonUtils.getColor(R.color.white));
                // Colours repeat every seven tags. For example, position 9 gives 9 % 7 = 2, which
                // is tag_bg3.
                tv.setBackground(new RadiuBg(CommonUtils.getColor(tag_colors[position % tag_colors.length]), 10, 10, 10, 10));
                tv.setText(s);
                return tv;
            }
        });
        viewDelegate.viewHolder.tagFlowLayout.setAdapter(new TagAdapter<String>(materialBean.getCoinInf().getTagsName().split(",")) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) getActivity().getLayoutInflater().inflate(R.layout.layout_flowtext, parent, false);
                tv.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 10, 10, 10, 10));
                tv.setText(s);
                return tv;
            }
        });
    }

    /**
     * The coin name travels in the arguments under "name", which is the key that bindEvenListener
     * reads.
     */
    public static MaterialFragment newInstance(String name) {
        MaterialFragment materialFragment = new MaterialFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        materialFragment.setArguments(bundle);
        return materialFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the name that onSaveInstanceState stored when the fragment is recreated.
        if (savedInstanceState != null && savedInstanceState.containsKey("name")) {
            name = savedInstanceState.getString("name");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("name", name);
    }
}
