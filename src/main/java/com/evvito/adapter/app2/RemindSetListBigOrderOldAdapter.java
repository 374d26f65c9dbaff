/*
 * Fills adapter_remind_set_list rows with large-order reminder items, showing the icon, the
 * exchange-coin name, a count message and an edit view next to an on/off switch. The edit view and
 * accepted switch changes both call the owner's DefaultClickLinsener with the row position, and a
 * switch change stores 2 (on) or 1 (off) in the item first. setSelectAll and selectError change
 * statuses from outside and trigger redraws. selectPositions records the selected indexes for the
 * all-or-not-all callback.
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

public class RemindSetListBigOrderOldAdapter extends CommonAdapter<RemindBigOrderBean> {
    DefaultClickLinsener defaultClickLinsener;

    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    public RemindSetListBigOrderOldAdapter(Context context, List<RemindBigOrderBean> datas) {
        // Every view id looked up in convert must exist in adapter_remind_set_list.
        super(context, R.layout.adapter_remind_set_list, datas);
    }

    /**
     * Replaces the contents of the adapter's own list rather than its reference, then redraws all
     * rows.
     */
    public void setData(List<RemindBigOrderBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    // status 2 = reminder on, 1 = reminder off
    public void selectError(int position) {
        // Flips one item between the two states, 2 to 1 and anything else to 2, and rebinds just
        // that row so its switch shows the value.
        getDatas().get(position).setStatus(getDatas().get(position).getStatus() == 2 ? 1 : 2);
        this.notifyItemChanged(position);
    }

    /**
     * Indexes kept as decimal strings, for example "4", and found by string equality.
     */
    List<String> selectPositions = new ArrayList<>();

    public void setSelectAll(boolean isSelectAll) {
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
     * The index list never holds duplicates, because checking adds only missing indexes and
     * unchecking removes the first match. With 2 items and "0" held, checking position 1 makes 2
     * entries and sends -1.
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
        // Clearing the recycled holder's listener keeps the row it last showed from being changed
        // by this rebinding.
        switchButton.setOnCheckedChangeListener(null);
        GlideUtils.loadImage(s.getImage(), iv_pic);
        tv_name.setText(s.getJysCoin());
        // The count goes into the str_remind_big_order text as a string; a count of 12 is passed
        // as "12".
        tv_content.setText(CommonUtils.getString(R.string.str_remind_big_order, "" + s.getCount()));
        // Set again on every bind so the tap reports the position this row now shows.
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultClickLinsener.onClick(v, position, null);
            }
        });
        switchButton.setCheckedImmediatelyNoEvent(s.getStatus() == 2);
        // Logged out, switching on is reset without an event and no status is stored; switching
        // off is always accepted and reported with the switch view.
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
