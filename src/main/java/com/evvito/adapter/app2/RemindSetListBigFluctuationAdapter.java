/*
 * Shows a list of coins, each with an icon, a name and an on/off switch, and keeps each item's
 * status in step with its switch. convert draws a row and wires the switch so that a change stores
 * 2 or 1 in the item and reports the row position to the DefaultClickLinsener set by the owner.
 * setSelectAll and selectError change statuses from outside and redraw, while selectPositions
 * backs the all-or-not-all signal.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.evvito.R;
import com.evvito.entity.bean.blz.RemindBigFluctuationBEan;
import com.evvito.entity.bean.blz.UserLoginInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RemindSetListBigFluctuationAdapter extends CommonAdapter<RemindBigFluctuationBEan> {
    DefaultClickLinsener defaultClickLinsener;

    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    /**
     * Rows use the adapter_remind_set_list_big_flu layout, which must hold every view id looked up
     * in convert.
     */
    public RemindSetListBigFluctuationAdapter(Context context, List<RemindBigFluctuationBEan> datas) {
        super(context, R.layout.adapter_remind_set_list_big_flu, datas);
    }

    /**
     * Copies into the adapter's existing list instead of swapping the reference, then redraws all
     * rows.
     */
    public void setData(List<RemindBigFluctuationBEan> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Selected row indexes are held as decimal strings, such as "0" or "3", and matched with
     * equals.
     */
    List<String> selectPositions = new ArrayList<>();

    // status 2 = reminder on, 1 = reminder off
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
     * Turns 2 into 1 and any other status into 2, then rebinds only that row so its switch is
     * redrawn from the restored value.
     */
    public void selectError(int position) {
        getDatas().get(position).setStatus(getDatas().get(position).getStatus() == 2 ? 1 : 2);
        this.notifyItemChanged(position);
    }

    /**
     * Unchecking drops the first matching index, and checking adds it only if it is absent, so no
     * index is listed twice. With 3 items and "0" and "1" held, checking position 2 brings the
     * size to 3 and sends -1.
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
    protected void convert(ViewHolder holder, final RemindBigFluctuationBEan s, final int position) {
        iv_pic = (ImageView) holder.getView(R.id.iv_pic);
        tv_name = (TextView) holder.getView(R.id.tv_name);
        tv_content = (TextView) holder.getView(R.id.tv_content);
        tv_edit = (TextView) holder.getView(R.id.tv_edit);
        switchButton = (SwitchButton) holder.getView(R.id.switchButton);
        // A recycled holder still carries the listener from the row it last showed, and that
        // listener captured the old position; removing it first stops it from reacting to the new
        // state.
        switchButton.setOnCheckedChangeListener(null);
        tv_content.setVisibility(View.INVISIBLE);
        tv_edit.setVisibility(View.GONE);
        GlideUtils.loadImage(s.getImage(), iv_pic);
        tv_name.setText(s.getCoin());
        switchButton.setCheckedImmediatelyNoEvent(s.getStatus() == 2);
        // With no user logged in, switching on is undone without an event, so the status and the
        // listener stay untouched; switching off is always accepted.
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
