/*
 * Loads and lists the alert records for one pair and interval, with a fixed header view above the
 * rows. newInstance stores type and onlyKey as arguments; bindEvenListener reads them, maps type
 * to the longer timeType form, and builds the list once, after which refreshData requests records
 * with onlyKey and timeType. Each non-empty response updates the list and is reported to the
 * listener set by the parent, which draws it on the chart. The parent triggers reloads through
 * setOnlyKey and setOnRefresh.
 */
package com.evvito.mvp.fragment.blz;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BasePullFragment;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.ListUtils;
import com.evvito.R;
import com.evvito.adapter.app2.MsgKlineRemindAdapter;
import com.evvito.entity.bean.blz.MsgKlineRemindBEan;
import com.evvito.mvp.databinder.BaseFragmentPullBinder;
import com.evvito.mvp.delegate.BaseFragentPullDelegate;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * K线提醒历史列表
 */
public class KlineRemindHistoryMsgsFragment extends BasePullFragment<BaseFragentPullDelegate, BaseFragmentPullBinder> {

    /**
     * type is this list's short type string, which the parent compares with its own interval
     * before it uses the data.
     */
    public interface KlineRemindHistoryMsgsDataLinsener {
        void onDataSuccess(String type, List<MsgKlineRemindBEan> data);
    }

    MsgKlineRemindAdapter adapter;
    HeaderAndFooterWrapper headerAndFooterWrapper;
    KlineRemindHistoryMsgsDataLinsener klineRemindHistoryMsgsDataLinsener;

    public void setKlineRemindHistoryMsgsDataLinsener(KlineRemindHistoryMsgsDataLinsener klineRemindHistoryMsgsDataLinsener) {
        this.klineRemindHistoryMsgsDataLinsener = klineRemindHistoryMsgsDataLinsener;
    }

    @Override
    protected Class<BaseFragentPullDelegate> getDelegateClass() {
        return BaseFragentPullDelegate.class;
    }

    @Override
    public BaseFragmentPullBinder getDataBinder(BaseFragentPullDelegate viewDelegate) {
        return new BaseFragmentPullBinder(viewDelegate);
    }

    /**
     * type holds the short form ("30m", "1h", "2h", "4h") and timeType holds the form sent in the
     * request; a type outside these four leaves timeType null.
     */
    String type, timeType, onlyKey;

    public void setOnlyKey(String onlyKey) {
        this.onlyKey = onlyKey;
        // adapter is only set by bindEvenListener, so a key given before the list is built is only
        // stored, and the first refresh uses it.
        if (adapter != null) {
            onRefresh();
        }
    }

    public void setOnRefresh(String t) {
        // Only the list whose type equals t reloads: when the parent passes "2h", only the "2h"
        // list requests again.
        if (type.equals(t)) {
            onRefresh();
        }
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        type = getArguments().getString("type");
        onlyKey = getArguments().getString("onlyKey");
        // Example: type "2h" becomes timeType "2hour", the value refreshData sends.
        if ("30m".equals(type)) {
            timeType = "30min";
        } else if ("1h".equals(type)) {
            timeType = "1hour";
        } else if ("2h".equals(type)) {
            timeType = "2hour";
        } else if ("4h".equals(type)) {
            timeType = "4hour";
        }

        initList(new ArrayList<>());

    }

    public void initList(List<MsgKlineRemindBEan> data) {
        // The first call builds the adapter, wraps it with the header and sets up pull refresh
        // with pull-down turned off; later calls pass the old list, the new list and the wrapper
        // to getDataBack.
        if (adapter == null) {
            adapter = new MsgKlineRemindAdapter(getActivity(), data);
            headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
            headerAndFooterWrapper.addHeaderView(initTop());

            initRecycleViewPull(headerAndFooterWrapper, new LinearLayoutManager(getActivity()));
            viewDelegate.setIsPullDown(false);
        } else {
            getDataBack(adapter.getDatas(), data, headerAndFooterWrapper);
        }
    }


    View rootView;
    public TextView tv_upgrade;
    public LinearLayout lin_toast;

    private View initTop() {
        // The header is inflated without a parent; tv_upgrade and lin_toast are kept as public
        // fields.
        rootView = getActivity().getLayoutInflater().inflate(R.layout.layout_kline_remind_msg_top, null);
        tv_upgrade = (TextView) rootView.findViewById(R.id.tv_upgrade);
        lin_toast = (LinearLayout) rootView.findViewById(R.id.lin_toast);
        return rootView;
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                List<MsgKlineRemindBEan> list = GsonUtil.getInstance().toList(data, MsgKlineRemindBEan.class);
                initList(list);
                // The listener is called only for a non-empty response, and it receives
                // adapter.getDatas() after initList, that is, the list as the adapter holds it.
                if (!ListUtils.isEmpty(list)) {
                    klineRemindHistoryMsgsDataLinsener.onDataSuccess(type, adapter.getDatas());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void refreshData() {
        // Requests with the current onlyKey and the long timeType, so a new key from setOnlyKey
        // takes effect on the next refresh.
        addRequest(binder.getWarnData(onlyKey, timeType, this));
    }


    public static KlineRemindHistoryMsgsFragment newInstance(String type, String onlyKey) {
        KlineRemindHistoryMsgsFragment newFragment = new KlineRemindHistoryMsgsFragment();

        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("onlyKey", onlyKey);
        newFragment.setArguments(bundle);


        return newFragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Restores type and onlyKey only when a saved state holds "type".
        if (savedInstanceState != null && savedInstanceState.containsKey("type")) {
            type = savedInstanceState.getString("type");
            onlyKey = savedInstanceState.getString("onlyKey");
        }

    }

    // 保存类型与币对，重建时恢复
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("type", type);
        outState.putString("onlyKey", onlyKey);

    }
}
