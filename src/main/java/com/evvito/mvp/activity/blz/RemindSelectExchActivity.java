/*
 * Lets the user pick the exchange of a price alert and returns it to the caller as the "exch"
 * extra (RemindSetPriceActivity starts it for result 291, then asks for that exchange's trading
 * pairs). startAct passes the coin's full name and the current exchange. On start an empty list
 * is shown with the current exchange marked, and one load of the exchanges listing the coin is
 * requested (listExchange); the 291 reply is a list of exchange names. Tapping a row returns that
 * name with RESULT_OK and closes the screen. Modelled on RemindSelectTransactionPairActivity.
 */
package com.evvito.mvp.activity.blz;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fivefivelike.mybaselibrary.base.BasePullActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.evvito.R;
import com.evvito.adapter.app2.SelectTextviewAdapter;
import com.evvito.mvp.databinder.BaseActivityPullBinder;
import com.evvito.mvp.delegate.BaseActivityPullDelegate;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class RemindSelectExchActivity extends BasePullActivity<BaseActivityPullDelegate, BaseActivityPullBinder> {

    @Override
    protected Class<BaseActivityPullDelegate> getDelegateClass() {
        return BaseActivityPullDelegate.class;
    }

    @Override
    public BaseActivityPullBinder getDataBinder(BaseActivityPullDelegate viewDelegate) {
        return new BaseActivityPullBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle(CommonUtils.getString(R.string.str_remind_price_set_exch_title)));
        // The adapter must exist before getIntentData marks the current exchange in it.
        initList(new ArrayList<String>());
        getIntentData();
    }

    SelectTextviewAdapter adapter;

    public void initList(List<String> data) {
        if (adapter == null) {
            adapter = new SelectTextviewAdapter(this, data);
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    adapter.setSelectPosition(position);
                    Intent intent = new Intent();
                    intent.putExtra("exch", adapter.getDatas().get(position));
                    setResult(RESULT_OK, intent);
                    onBackPressed();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            initRecycleViewPull(adapter, new LinearLayoutManager(this));
            viewDelegate.setIsPullDown(false);
            viewDelegate.setIsLoadMore(false);
        } else {
            getDataBack(adapter.getDatas(), data, adapter);
        }
    }

    /**
     * coinName is the coin's full name (the value RemindSetPriceActivity sends as coinFull); the
     * chosen exchange comes back in onActivityResult under requestCode.
     */
    public static void startAct(Activity activity, String coinName, String exch, int requestCode) {
        Intent intent = new Intent(activity, RemindSelectExchActivity.class);
        intent.putExtra("coinName", coinName);
        intent.putExtra("exch", exch);
        activity.startActivityForResult(intent, requestCode);
    }

    private String coinName;

    private void getIntentData() {
        Intent intent = getIntent();
        coinName = intent.getStringExtra("coinName");
        adapter.setSelectStr(intent.getStringExtra("exch"));
        onRefresh();
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                List<String> list = GsonUtil.getInstance().toList(data, String.class);
                initList(list);
                break;
        }
    }

    @Override
    protected void refreshData() {
        addRequest(binder.listExchange(coinName, this));
    }
}
