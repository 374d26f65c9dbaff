/*
 * Binds large-order reminder items into rows with an icon, an exchange-coin name, a count text, an
 * edit view and an on/off switch. convert fills each row and sends both edit taps and accepted
 * switch changes to the DefaultClickLinsener with the row position. A switch change first writes 2
 * (on) or 1 (off) into the item's status. setSelectAll and selectError change statuses from
 * outside and redraw, and selectPositions supports the all-selected or not-all-selected callback.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.evvito.R;
import com.evvito.entity.bean.blz.RemindBigOrderBean;
import com.evvito.entity.bean.blz.UserLoginInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RemindSetListBigOrderAdapter extends CommonAdapter<RemindBigOrderBean> {
    DefaultClickLinsener defaultClickLinsener;

    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    public RemindSetListBigOrderAdapter(Context context, List<RemindBigOrderBean> datas) {
        // Rows use the adapter_remind_set_list layout, which must contain every view id read in
        // convert.
        super(context, R.layout.adapter_remind_set_list, datas);
    }

    /**
     * The given items are copied into the adapter's existing list, then every row is redrawn.
     */
    public void setData(List<RemindBigOrderBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    // status 2 = reminder on, 1 = reminder off
    public void selectError(int position) {
        // Any status other than 2 becomes 2, and 2 becomes 1; only this row is rebound.
        getDatas().get(position).setStatus(getDatas().get(position).getStatus() == 2 ? 1 : 2);
        this.notifyItemChanged(position);
    }

    /**
     * Selected indexes stored as strings such as "1", compared with equals against "" + position.
     */
    List<String> selectPositions = new ArrayList<>();

    public void setSelectAll(boolean isSelectAll) {
        // Clearing first means deselecting leaves the list empty, while selecting 3 items leaves
        // "0", "1" and "2".
        selectPositions.clear();
        for (int i = 0; i < getDatas().size(); i++) {
            getDatas().get(i).setStatus(isSelectAll ? 2 : 1);
            if (isSelectAll) {
                selectPositions.add("" + i);
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Removes the first matching index on uncheck, and adds it on check only if it is absent. It
     * then sends -1 when every item is listed and -2 otherwise; for example, 2 of 3 listed gives
     * -2.
     */
    private void select(boolean isChecked, int position) {
        if (!isChecked) {
            for (int i = 0; i < selectPositions.size(); i++) {
                if (selectPositions.get(i).equals("" + position)) {
                    selectPositions.remove(i);
                    break;
                }
            }
        } else {
            boolean isHave = false;
            for (int i = 0; i < selectPositions.size(); i++) {
                if (selectPositions.get(i).equals("" + position)) {
                    isHave = true;
                }
            }
            if (!isHave) {
                selectPositions.add("" + position);
            }
        }
        if (defaultClickLinsener != null) {
            // -1: every item selected, -2: not every item selected
            if (selectPositions.size() == getDatas().size()) {
                defaultClickLinsener.onClick(null, -1, null);
            } else {
                defaultClickLinsener.onClick(null, -2, null);
            }
        }
    }

    private ImageView iv_pic;
    private TextView tv_name;
    private TextView tv_content;
    private TextView tv_edit;

    private SwitchButton switchButton;

    @Override
    protected void convert(ViewHolder holder, final RemindBigOrderBean s, final int position) {
        iv_pic = (ImageView) holder.getView(R.id.iv_pic);
        tv_name = (TextView) holder.getView(R.id.tv_name);
        tv_content = (TextView) holder.getView(R.id.tv_content);
        tv_edit = (TextView) holder.getView(R.id.tv_edit);
        switchButton = (SwitchButton) holder.getView(R.id.switchButton);
        // The recycled holder's old listener, bound to another position, is dropped before the new
        // state is set.
        switchButton.setOnCheckedChangeListener(null);
        GlideUtils.loadImage(s.getImage(), iv_pic);
        tv_name.setText(s.getJysCoin());
        // The count is turned into a string and placed into the str_remind_big_order text; a count
        // of 5 is passed as "5".
        tv_content.setText(CommonUtils.getString(R.string.str_remind_big_order, "" + s.getCount()));
        // Edit taps and switch changes reach the same listener with the same position, so it tells
        // them apart by the view it receives.
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultClickLinsener.onClick(v, position, null);
            }
        });
        switchButton.setCheckedImmediatelyNoEvent(s.getStatus() == 2);
        // When logged out, turning on is reverted without an event and nothing is stored or
        // reported; turning off always passes.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // switching on requires a logged-in user
                if (UserLoginInfo.isLogin() || !isChecked) {
                    getDatas().get(position).setStatus(isChecked ? 2 : 1);
                    defaultClickLinsener.onClick(buttonView, position, null);
                } else {
                    ((SwitchButton) buttonView).setCheckedNoEvent(false);
                }

            }
        });
    }

}
