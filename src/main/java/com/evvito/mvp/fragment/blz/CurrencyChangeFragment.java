/*
 * Shows a pull-to-refresh list of message records with a header of ten toggle tiles whose on/off
 * states filter the request. The "name" argument picks the mode. When it is empty, the flags are
 * loaded from and saved to SaveUtil, the two extra header rows are shown, and refreshData calls
 * listHisMsg. When it is set, the flags start false, the extra rows are hidden, refreshData calls
 * getCoinMsgHis with the name, and the list reloads each time the fragment becomes visible. The
 * first initList call builds the adapter and header and starts a refresh. Later calls, made from
 * onServiceSuccess, pass the parsed results to getDataBack.
 */
package com.evvito.mvp.fragment.blz;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.circledialog.res.drawable.RadiuBg;
import com.fivefivelike.mybaselibrary.base.BasePullFragment;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.SaveUtil;
import com.evvito.R;
import com.evvito.adapter.app2.CurrencyChangeAdapter;
import com.evvito.entity.bean.blz.ReminPushInfoBean;
import com.evvito.mvp.activity.blz.PushInfoActivity;
import com.evvito.mvp.databinder.BaseFragmentPullBinder;
import com.evvito.mvp.delegate.BaseFragentPullDelegate;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

public class CurrencyChangeFragment extends BasePullFragment<BaseFragentPullDelegate, BaseFragmentPullBinder> {
    @Override
    protected Class<BaseFragentPullDelegate> getDelegateClass() {
        return BaseFragentPullDelegate.class;
    }

    @Override
    public BaseFragmentPullBinder getDataBinder(BaseFragentPullDelegate viewDelegate) {
        return new BaseFragmentPullBinder(viewDelegate);
    }

    /**
     * One flag per tile, each false by default. In general mode they are read in bindEvenListener
     * under the keys "isSelect1" to "isSelect10", and all ten are written back on every tap.
     * refreshData turns the true ones into codes.
     */
    boolean isSelect1 = false;
    boolean isSelect2 = false;
    boolean isSelect3 = false;
    boolean isSelect4 = false;
    boolean isSelect5 = false;
    boolean isSelect6 = false;
    boolean isSelect7 = false;
    boolean isSelect8 = false;
    boolean isSelect9 = false;
    boolean isSelect10 = false;
    /**
     * Both stay null until the first initList call, and a non-null adapter is what tells initList
     * that setup is already done.
     */
    CurrencyChangeAdapter adapter;
    HeaderAndFooterWrapper headerAndFooterWrapper;
    /**
     * Empty or null means general mode. Any other value is sent with the request and hides the
     * extra header rows.
     */
    String name;

    /**
     * Assigned only in initTopView, so they are null until the first initList call has built the
     * header.
     */
    public ImageView iv_select1;
    public TextView tv_select1;
    public FrameLayout fl_select1;
    public ImageView iv_select2;
    public TextView tv_select2;
    public FrameLayout fl_select2;
    public ImageView iv_select3;
    public TextView tv_select3;
    public FrameLayout fl_select3;
    public ImageView iv_select4;
    public TextView tv_select4;
    public FrameLayout fl_select4;
    public ImageView iv_select5;
    public TextView tv_select5;
    public FrameLayout fl_select5;
    public ImageView iv_select6;
    public TextView tv_select6;
    public FrameLayout fl_select6;
    public ImageView iv_select7;
    public TextView tv_select7;
    public FrameLayout fl_select7;
    public ImageView iv_select8;
    public TextView tv_select8;
    public FrameLayout fl_select8;
    public ImageView iv_select9;
    public TextView tv_select9;
    public FrameLayout fl_select9;
    public ImageView iv_select10;
    public TextView tv_select10;
    public LinearLayout lin_other;
    public LinearLayout lin_other1;

    public FrameLayout fl_select10;

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Reads the value stored by newInstance, so the fragment needs arguments set that way.
        name = getArguments().getString("name");
        // Saved toggle states are restored only in general mode, and before initList so that
        // initTopView and the first refreshData see them.
        if (TextUtils.isEmpty(name)) {
            isSelect1 = SaveUtil.getInstance().getBoolean("isSelect1");
            isSelect2 = SaveUtil.getInstance().getBoolean("isSelect2");
            isSelect3 = SaveUtil.getInstance().getBoolean("isSelect3");
            isSelect4 = SaveUtil.getInstance().getBoolean("isSelect4");
            isSelect5 = SaveUtil.getInstance().getBoolean("isSelect5");
            isSelect6 = SaveUtil.getInstance().getBoolean("isSelect6");
            isSelect7 = SaveUtil.getInstance().getBoolean("isSelect7");
            isSelect8 = SaveUtil.getInstance().getBoolean("isSelect8");
            isSelect9 = SaveUtil.getInstance().getBoolean("isSelect9");
            isSelect10 = SaveUtil.getInstance().getBoolean("isSelect10");
        }
        // An empty list is passed here only so that the adapter is null and the one-time setup
        // branch runs.
        initList(new ArrayList());
    }

    public void initList(List<ReminPushInfoBean> data) {
        // The first call builds the adapter, click handler, header wrapper and pull list. Every
        // later call only passes new data to the base class.
        if (adapter == null) {
            adapter = new CurrencyChangeAdapter(getActivity(), data);
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The position counts header rows, so they are subtracted to index the
                    // adapter's own data. With the single header, position 1 opens item 0.
                    PushInfoActivity.startAct(getActivity(), adapter.getDatas().get(position - headerAndFooterWrapper.getHeadersCount()).getMsgId());
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
            headerAndFooterWrapper.addHeaderView(initTopView());
            // The header count is passed along with the wrapper so the pull list knows how many
            // rows sit above the data.
            initRecycleViewPull(headerAndFooterWrapper, headerAndFooterWrapper.getHeadersCount(), new LinearLayoutManager(getActivity()));
            // Passes true only in general mode, so the pull-down setting depends on the mode.
            viewDelegate.setIsPullDown(TextUtils.isEmpty(name));
            // Starts the first load, which goes through refreshData with whatever flags were
            // restored.
            onRefresh();
            viewDelegate.setCanToTop(true);
        } else {
            // Passes the current list, the newly parsed list and the wrapper to the base class,
            // which decides how to merge them and update the view.
            getDataBack(adapter.getDatas(), data, headerAndFooterWrapper);
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Only named mode reloads on becoming visible. General mode reloads on the initial setup,
        // on pulls and on tile taps.
        if (isVisible && (!TextUtils.isEmpty(name))) {
            onRefresh();
        }
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            // Only request code 291 is handled; responses with any other code are ignored. The
            // data string is parsed by Gson into a bean list, and that list is passed to initList.
            case 291:
                List<ReminPushInfoBean> list = GsonUtil.getInstance().toList(data, ReminPushInfoBean.class);
                initList(list);
                break;
        }
    }

    @Override
    protected void refreshData() {
        // Adds a fixed code and a comma for each true flag, in order from flag 1 to flag 10. For
        // example, if only flags 1 and 3 are true, the buffer becomes "6,8,".
        StringBuffer stringBuffer = new StringBuffer("");
        stringBuffer.append(isSelect1 ? "6," : "");
        stringBuffer.append(isSelect2 ? "2," : "");
        stringBuffer.append(isSelect3 ? "8," : "");
        stringBuffer.append(isSelect4 ? "5," : "");
        stringBuffer.append(isSelect5 ? "3," : "");
        stringBuffer.append(isSelect6 ? "4," : "");
        stringBuffer.append(isSelect7 ? "13," : "");
        stringBuffer.append(isSelect8 ? "14," : "");
        stringBuffer.append(isSelect9 ? "12," : "");
        stringBuffer.append(isSelect10 ? "15," : "");
        String substring = stringBuffer.toString();
        // Drops the trailing comma, so "6,8," becomes "6,8". If no flag is true, the string stays
        // empty and is sent as-is.
        if (substring.length() > 0) {
            substring = substring.substring(0, substring.length() - 1);
        }
        // The mode decides which request is sent. Both requests get the code list, and only the
        // named one also gets the name.
        if (TextUtils.isEmpty(name)) {
            addRequest(binder.listHisMsg(substring, this));
        } else {
            addRequest(binder.getCoinMsgHis(substring, name, this));
        }
    }

    private View initTopView() {
        // The layout is inflated with no parent, so it has no layout params; the next line sets
        // full width and content height.
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.layout_currency_change, null);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tv_select1 = (TextView) rootView.findViewById(R.id.tv_select1);
        iv_select1 = (ImageView) rootView.findViewById(R.id.iv_select1);
        fl_select1 = (FrameLayout) rootView.findViewById(R.id.fl_select1);

        tv_select2 = (TextView) rootView.findViewById(R.id.tv_select2);
        iv_select2 = (ImageView) rootView.findViewById(R.id.iv_select2);
        fl_select2 = (FrameLayout) rootView.findViewById(R.id.fl_select2);

        tv_select3 = (TextView) rootView.findViewById(R.id.tv_select3);
        iv_select3 = (ImageView) rootView.findViewById(R.id.iv_select3);
        fl_select3 = (FrameLayout) rootView.findViewById(R.id.fl_select3);

        tv_select4 = (TextView) rootView.findViewById(R.id.tv_select4);
        iv_select4 = (ImageView) rootView.findViewById(R.id.iv_select4);
        fl_select4 = (FrameLayout) rootView.findViewById(R.id.fl_select4);

        tv_select5 = (TextView) rootView.findViewById(R.id.tv_select5);
        iv_select5 = (ImageView) rootView.findViewById(R.id.iv_select5);
        fl_select5 = (FrameLayout) rootView.findViewById(R.id.fl_select5);

        tv_select6 = (TextView) rootView.findViewById(R.id.tv_select6);
        iv_select6 = (ImageView) rootView.findViewById(R.id.iv_select6);
        fl_select6 = (FrameLayout) rootView.findViewById(R.id.fl_select6);

        tv_select7 = (TextView) rootView.findViewById(R.id.tv_select7);
        iv_select7 = (ImageView) rootView.findViewById(R.id.iv_select7);
        fl_select7 = (FrameLayout) rootView.findViewById(R.id.fl_select7);

        tv_select8 = (TextView) rootView.findViewById(R.id.tv_select8);
        iv_select8 = (ImageView) rootView.findViewById(R.id.iv_select8);
        fl_select8 = (FrameLayout) rootView.findViewById(R.id.fl_select8);
        lin_other = (LinearLayout) rootView.findViewById(R.id.lin_other);

        tv_select9 = (TextView) rootView.findViewById(R.id.tv_select9);
        iv_select9 = (ImageView) rootView.findViewById(R.id.iv_select9);
        fl_select9 = (FrameLayout) rootView.findViewById(R.id.fl_select9);

        tv_select10 = (TextView) rootView.findViewById(R.id.tv_select10);
        iv_select10 = (ImageView) rootView.findViewById(R.id.iv_select10);
        fl_select10 = (FrameLayout) rootView.findViewById(R.id.fl_select10);

        lin_other1 = (LinearLayout) rootView.findViewById(R.id.lin_other1);

        // Both extra header rows appear only in general mode, so in named mode only the tiles
        // outside them can be seen.
        lin_other.setVisibility(TextUtils.isEmpty(name) ? View.VISIBLE : View.GONE);
        lin_other1.setVisibility(TextUtils.isEmpty(name) ? View.VISIBLE : View.GONE);

        fl_select1.getBackground().mutate().setAlpha(50);
        fl_select2.getBackground().mutate().setAlpha(50);
        fl_select3.getBackground().mutate().setAlpha(50);
        fl_select4.getBackground().mutate().setAlpha(50);
        fl_select5.getBackground().mutate().setAlpha(50);
        fl_select6.getBackground().mutate().setAlpha(50);
        fl_select7.getBackground().mutate().setAlpha(50);
        fl_select8.getBackground().mutate().setAlpha(50);
        fl_select9.getBackground().mutate().setAlpha(50);
        fl_select10.getBackground().mutate().setAlpha(50);

        // Every tile starts with a new rounded background in the base mask color with radius 5 at
        // all four corners. In general mode, selectLayout then restyles it.
        fl_select1.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 5, 5, 5, 5));
        fl_select2.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 5, 5, 5, 5));
        fl_select3.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 5, 5, 5, 5));
        fl_select4.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 5, 5, 5, 5));
        fl_select5.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 5, 5, 5, 5));
        fl_select6.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 5, 5, 5, 5));
        fl_select7.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 5, 5, 5, 5));
        fl_select8.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 5, 5, 5, 5));
        fl_select9.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 5, 5, 5, 5));
        fl_select10.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 5, 5, 5, 5));

        // Each tile listener flips only its own flag, then passes the new value and that tile's
        // three views to selectType. The other nine listeners below follow the same pattern.
        fl_select1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelect1 = !isSelect1;
                selectType(isSelect1, fl_select1, iv_select1, tv_select1);
            }
        });
        fl_select2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelect2 = !isSelect2;
                selectType(isSelect2, fl_select2, iv_select2, tv_select2);
            }
        });
        fl_select3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelect3 = !isSelect3;
                selectType(isSelect3, fl_select3, iv_select3, tv_select3);
            }
        });
        fl_select4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelect4 = !isSelect4;
                selectType(isSelect4, fl_select4, iv_select4, tv_select4);
            }
        });
        fl_select5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelect5 = !isSelect5;
                selectType(isSelect5, fl_select5, iv_select5, tv_select5);
            }
        });
        fl_select6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelect6 = !isSelect6;
                selectType(isSelect6, fl_select6, iv_select6, tv_select6);
            }
        });
        fl_select7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelect7 = !isSelect7;
                selectType(isSelect7, fl_select7, iv_select7, tv_select7);
            }
        });
        fl_select8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelect8 = !isSelect8;
                selectType(isSelect8, fl_select8, iv_select8, tv_select8);
            }
        });

        fl_select9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelect9 = !isSelect9;
                selectType(isSelect9, fl_select9, iv_select9, tv_select9);
            }
        });
        fl_select10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelect10 = !isSelect10;
                selectType(isSelect10, fl_select10, iv_select10, tv_select10);
            }
        });

        // Saved selections are drawn only in general mode. In named mode every flag is false, so
        // the tiles keep their initial look until tapped.
        if (TextUtils.isEmpty(name)) {//列表项选取颜色初始化
            selectLayout(isSelect1, fl_select1, iv_select1, tv_select1);
            selectLayout(isSelect2, fl_select2, iv_select2, tv_select2);
            selectLayout(isSelect3, fl_select3, iv_select3, tv_select3);
            selectLayout(isSelect4, fl_select4, iv_select4, tv_select4);
            selectLayout(isSelect5, fl_select5, iv_select5, tv_select5);
            selectLayout(isSelect6, fl_select6, iv_select6, tv_select6);
            selectLayout(isSelect7, fl_select7, iv_select7, tv_select7);
            selectLayout(isSelect8, fl_select8, iv_select8, tv_select8);
            selectLayout(isSelect9, fl_select9, iv_select9, tv_select9);
            selectLayout(isSelect10, fl_select10, iv_select10, tv_select10);
        }
        return rootView;
    }

    /**
     * Restyles one tile from its flag. A selected tile gets a mark-color background at alpha 50, a
     * visible icon and mark-color text. An unselected tile gets a base-mask background at full
     * alpha 255, a hidden icon and color_font3 text.
     */
    private void selectLayout(boolean isSelect, FrameLayout fl_select, ImageView iv_select, TextView tv_select) {
        if (isSelect) {
            fl_select.setBackground(new RadiuBg(CommonUtils.getColor(R.color.mark_color), 5, 5, 5, 5));
            // mutate comes before setAlpha so the alpha change applies only to this tile's
            // drawable.
            fl_select.getBackground().mutate().setAlpha(50);
            iv_select.setVisibility(View.VISIBLE);
            tv_select.setTextColor(CommonUtils.getColor(R.color.mark_color));
        } else {
            fl_select.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 5, 5, 5, 5));
            fl_select.getBackground().mutate().setAlpha(255);
            iv_select.setVisibility(View.GONE);
            tv_select.setTextColor(CommonUtils.getColor(R.color.color_font3));
        }
    }

    /**
     * The caller has already flipped the flag, so isSelect is the new state. In general mode all
     * ten flags are saved, not just the one that changed, which keeps the stored set matching
     * memory after every tap.
     */
    private void selectType(boolean isSelect, FrameLayout fl_select, ImageView iv_select, TextView tv_select) {
        if (TextUtils.isEmpty(name)) {
            SaveUtil.getInstance().saveBoolean("isSelect1", isSelect1);
            SaveUtil.getInstance().saveBoolean("isSelect2", isSelect2);
            SaveUtil.getInstance().saveBoolean("isSelect3", isSelect3);
            SaveUtil.getInstance().saveBoolean("isSelect4", isSelect4);
            SaveUtil.getInstance().saveBoolean("isSelect5", isSelect5);
            SaveUtil.getInstance().saveBoolean("isSelect6", isSelect6);
            SaveUtil.getInstance().saveBoolean("isSelect7", isSelect7);
            SaveUtil.getInstance().saveBoolean("isSelect8", isSelect8);
            SaveUtil.getInstance().saveBoolean("isSelect9", isSelect9);
            SaveUtil.getInstance().saveBoolean("isSelect10", isSelect10);
        }

        // Redraws the tapped tile, then reloads with the new filter. The refresh spinner is
        // switched on by hand so it shows for loads started by a tap.
        selectLayout(isSelect, fl_select, iv_select, tv_select);
        onRefresh();
        viewDelegate.viewHolder.swipeRefreshLayout.setRefreshing(true);
    }


    /**
     * The only shown way to supply the "name" argument that bindEvenListener reads. Passing null
     * or "" gives general mode.
     */
    public static CurrencyChangeFragment newInstance(String name) {
        CurrencyChangeFragment newFragment = new CurrencyChangeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Brings back the name saved by onSaveInstanceState, when the fragment is recreated with
        // saved state.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("name")) {
                name = savedInstanceState.getString("name");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current name so that onCreate can restore it after the fragment is recreated.
        outState.putString("name", name);
    }
}
