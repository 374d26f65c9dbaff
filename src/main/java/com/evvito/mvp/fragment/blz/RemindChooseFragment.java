/*
 * Shows the reminder-category summary screen. Each static row opens its own settings activity.
 * Each time the fragment becomes visible it asks the binder for the user's setting summary. The
 * reply comes back in onServiceSuccess under request code 291, is parsed by Gson into a
 * RemindChooseBean, and initView writes the per-category counters and fills two horizontal lists.
 * Both list adapters are kept in fields: they are built on the first reply and only refilled on
 * later replies, so layout managers and click listeners are attached exactly once.
 */
package com.evvito.mvp.fragment.blz;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;

import com.fivefivelike.mybaselibrary.base.BaseDataBindFragment;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.evvito.R;
import com.evvito.adapter.app2.RealHandAdapter;
import com.evvito.adapter.app2.RemindToolsAdapter;
import com.evvito.entity.bean.blz.RemindChooseBean;
import com.evvito.mvp.activity.blz.IntelligentRemindActivity;
import com.evvito.mvp.activity.blz.KlineRemindActivity;
import com.evvito.mvp.activity.blz.RemindBigExplosionActivity;
import com.evvito.mvp.activity.blz.RemindExchangeAnnouncementActivity;
import com.evvito.mvp.activity.blz.RemindMonitorBigTransferActivity;
import com.evvito.mvp.activity.blz.RemindMonitorPriceActivity;
import com.evvito.mvp.activity.blz.SolidOperationActivity;
import com.evvito.mvp.activity.main.WebActivityActivity;
import com.evvito.mvp.databinder.RemindChooseBinder;
import com.evvito.mvp.delegate.RemindChooseDelegate;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.evvito.server.HttpUrl;

public class RemindChooseFragment extends BaseDataBindFragment<RemindChooseDelegate, RemindChooseBinder> {

    /**
     * Null until the first successful reply; initView creates it once and afterwards only swaps
     * its data.
     */
    RealHandAdapter realHandAdapter;
    RemindToolsAdapter remindToolsAdapter;

    @Override
    protected Class<RemindChooseDelegate> getDelegateClass() {
        return RemindChooseDelegate.class;
    }

    @Override
    public RemindChooseBinder getDataBinder(RemindChooseDelegate viewDelegate) {
        return new RemindChooseBinder(viewDelegate);
    }

    /**
     * Wires the fixed tap targets. Each row starts one activity with no extras, so the target
     * screen must load its own state. The two text links open fixed pages in WebActivityActivity.
     */
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.viewHolder.lin_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), IntelligentRemindActivity.class));
            }
        });
        viewDelegate.viewHolder.lin_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RemindMonitorBigTransferActivity.class));
            }
        });
        viewDelegate.viewHolder.lin_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RemindMonitorPriceActivity.class));
            }
        });
        viewDelegate.viewHolder.lin_explosion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RemindBigExplosionActivity.class));
            }
        });
        viewDelegate.viewHolder.lin_exch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RemindExchangeAnnouncementActivity.class));
            }
        });
        viewDelegate.viewHolder.tv_tool_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivityActivity.startAct(getActivity(), HttpUrl.getIntance().webPage + "/note/disanfang.html");
            }
        });
        viewDelegate.viewHolder.tv_real_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivityActivity.startAct(getActivity(), HttpUrl.getIntance().webPage + "/note/ruzhujingxuan.html");
            }
        });
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        // Only request code 291 is handled; a success for any other code is ignored here.
        switch (requestCode) {
            case 291:
                // The parsed bean goes straight into initView, which calls getMonitor,
                // getBigAmount, getStock, getPrice and getNotice without null checks, so the reply
                // must carry every section.
                RemindChooseBean remindChooseBean = GsonUtil.getInstance().toObj(data, RemindChooseBean.class);
                initView(remindChooseBean);
                break;
        }
    }

    /**
     * Fills every counter and status line from one bean, then builds or refreshes both lists.
     * Because it runs again on each visible refresh, it must stay repeatable: views are
     * overwritten and adapters are reused, not duplicated.
     */
    private void initView(RemindChooseBean remindChooseBean) {
        viewDelegate.viewHolder.tv_intelligent_look_people.setText(remindChooseBean.getMonitor().getUserCount() + CommonUtils.getString(R.string.str_intelligent_look_people));
        // A zero count shows str_no_open followed by str_remind. Otherwise str_already_remind is
        // formatted with the count wrapped in a font tag in mark_color, then str_remind is
        // appended. For example, settingCount 3 passes "<font color=\"…\">3</font>" as the
        // argument, and Html.fromHtml renders the 3 in colour.
        viewDelegate.viewHolder.tv_intelligent_look_statu.setText(Html.fromHtml(remindChooseBean.getMonitor().getSettingCount() == 0 ?
                CommonUtils.getString(R.string.str_no_open)+CommonUtils.getString(R.string.str_remind) :
                CommonUtils.getString(R.string.str_already_remind,
                        "<font color=\"" + CommonUtils.getStringColor(R.color.mark_color) + "\">" +
                                remindChooseBean.getMonitor().getSettingCount() +
                                "</font>")+CommonUtils.getString(R.string.str_remind)));
        viewDelegate.viewHolder.tv_blockchain_remind_people.setText(remindChooseBean.getBigAmount().getUserCount() + CommonUtils.getString(R.string.str_blockchain_remind_people));
        viewDelegate.viewHolder.tv_blockchain_remind_statu.setText(Html.fromHtml(remindChooseBean.getBigAmount().getSettingCount() == 0 ?
                CommonUtils.getString(R.string.str_no_open)+CommonUtils.getString(R.string.str_remind) : CommonUtils.getString(R.string.str_already_remind,
                        "<font color=\"" + CommonUtils.getStringColor(R.color.mark_color) + "\">" +
                                remindChooseBean.getBigAmount().getSettingCount() +
                                "</font>")+CommonUtils.getString(R.string.str_remind)));
        // Same pattern as above, but a non-zero count appends str_currency instead of str_remind;
        // the zero case still uses str_remind.
        viewDelegate.viewHolder.tv_explosion_remind_people.setText(remindChooseBean.getStock().getUserCount() + CommonUtils.getString(R.string.str_explosion_remind_people));
        viewDelegate.viewHolder.tv_explosion_remind_statu.setText(Html.fromHtml(remindChooseBean.getStock().getSettingCount() == 0 ?
                 CommonUtils.getString(R.string.str_no_open)+CommonUtils.getString(R.string.str_remind): CommonUtils.getString(R.string.str_already_remind,
                        "<font color=\"" + CommonUtils.getStringColor(R.color.mark_color) + "\">" +
                                remindChooseBean.getStock().getSettingCount() +
                                "</font>")+CommonUtils.getString(R.string.str_currency)));
        // For the price and notice rows a non-zero count gets no suffix string at all, only the
        // formatted str_already_remind.
        viewDelegate.viewHolder.tv_price_statu.setText(Html.fromHtml(remindChooseBean.getPrice().getSettingCount() == 0 ?
                CommonUtils.getString(R.string.str_no_open)+CommonUtils.getString(R.string.str_remind) : CommonUtils.getString(R.string.str_already_remind,
                        "<font color=\"" + CommonUtils.getStringColor(R.color.mark_color) + "\">" +
                                remindChooseBean.getPrice().getSettingCount() +"</font>")));
        viewDelegate.viewHolder.tv_exch_statu.setText(Html.fromHtml(remindChooseBean.getNotice().getSettingCount() == 0 ?
                CommonUtils.getString(R.string.str_no_open)+CommonUtils.getString(R.string.str_remind) : CommonUtils.getString(R.string.str_already_remind,
                        "<font color=\"" + CommonUtils.getStringColor(R.color.mark_color) + "\">" +
                                remindChooseBean.getNotice().getSettingCount() +"</font>")));
        // Adapter, listener and layout manager are set up on the first reply only; later replies
        // just call setData.
        if (realHandAdapter == null) {
            realHandAdapter = new RealHandAdapter(getActivity(), remindChooseBean.getFirmOfferAuto());
            realHandAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Reads the leader id from the adapter's current data, so after a setData
                    // refresh the position maps into the newest list.
                    SolidOperationActivity.startAct(getActivity(), realHandAdapter.getDatas().get(position).getLeaderId());
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            // Horizontal layout, so the items scroll sideways in one row.
            viewDelegate.viewHolder.rv_real.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            viewDelegate.viewHolder.rv_real.setAdapter(realHandAdapter);
        } else {
            realHandAdapter.setData(remindChooseBean.getFirmOfferAuto());
        }
        if (remindToolsAdapter == null) {
            remindToolsAdapter = new RemindToolsAdapter(getActivity(), remindChooseBean.getOtherTool());
            // The high/low status is handed over before the adapter is attached, so the first
            // binding already has it.
            remindToolsAdapter.setHightLowStatus(remindChooseBean.getHightLowStatus());
            remindToolsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Only the first tool item has an action; taps on any other position do
                    // nothing.
                    if(position==0)
                    {
                        startActivity(new Intent(getActivity(), KlineRemindActivity.class));
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            viewDelegate.viewHolder.rv_tool.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            viewDelegate.viewHolder.rv_tool.setAdapter(remindToolsAdapter);
        } else {
            // Status is updated before setData, so rows bound from the new data read the new
            // status.
            remindToolsAdapter.setHightLowStatus(remindChooseBean.getHightLowStatus());
            remindToolsAdapter.setData(remindChooseBean.getOtherTool());
        }
    }

    /**
     * The request is reissued every time the fragment becomes visible, so the counters refresh
     * whenever the user returns to this page. addRequest hands the call to the base class.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if(isVisible)
        {
            addRequest(binder.getUserSettingNew(this));
        }
    }

}
