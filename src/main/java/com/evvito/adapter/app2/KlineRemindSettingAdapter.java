/*
 * Shows one switch row per KlineRemindSettingBean, where status 2 means on and any other value
 * means off. Flipping a switch first flips the bean's status between 2 and 1, then reports the
 * position to the DefaultClickLinsener. If the caller's follow-up fails, it can call selectError
 * to flip the status back and rebind the row.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.kyleduo.switchbutton.SwitchButton;
import com.evvito.R;
import com.evvito.entity.bean.blz.KlineRemindSettingBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class KlineRemindSettingAdapter extends CommonAdapter<KlineRemindSettingBean> {

    private TextView tv_title;
    private SwitchButton switchButton;
    DefaultClickLinsener defaultClickLinsener;

    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    // Reverts the status toggle of the item at position
    public void selectError(int position) {
        // Flips status 2 to 1 and anything else to 2, then rebinds so the switch matches. A failed
        // turn-on goes 1 to 2 to 1, leaving the switch off.
        getDatas().get(position).setStatus(getDatas().get(position).getStatus() == 2 ? 1 : 2);
        notifyItemChanged(position);
    }

    public KlineRemindSettingAdapter(Context context, List<KlineRemindSettingBean> datas) {
        super(context, R.layout.adapter_kline_remind_setting, datas);
    }

    public void setData(List<KlineRemindSettingBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final ViewHolder holder, final KlineRemindSettingBean s, final int position) {
        tv_title = holder.getView(R.id.tv_title);
        switchButton = holder.getView(R.id.switchButton);
        tv_title.setText(s.getCoin() + CommonUtils.getString(R.string.str_kline_remind_setting));
        // Sets the state without firing the listener, so binding a row never counts as a user
        // toggle.
        switchButton.setCheckedNoEvent(s.getStatus() == 2);
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The status is flipped from its stored value and isChecked is ignored, so a
                // status of 0 also becomes 2. The tag passed on is null.
                getDatas().get(position).setStatus(getDatas().get(position).getStatus() == 2 ? 1 : 2);
                defaultClickLinsener.onClick(buttonView, position, null);
            }
        });
    }
}
