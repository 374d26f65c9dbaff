/*
 * Binds coins with an icon, a name and an on/off switch into the shared adapter_remind_set_list
 * row layout, hiding that layout's text and edit views. Each switch change writes 2 (on) or 1
 * (off) into the item's status and passes the switch view and position to the owner's
 * DefaultClickLinsener. setSelectAll sets every status at once, and selectError flips one back.
 * selectPositions tracks the selected indexes for the all-or-not-all callback.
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

public class RemindSetListBigFluctuationOldAdapter extends CommonAdapter<RemindBigFluctuationBEan> {
    DefaultClickLinsener defaultClickLinsener;

    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    public RemindSetListBigFluctuationOldAdapter(Context context, List<RemindBigFluctuationBEan> datas) {
        super(context, R.layout.adapter_remind_set_list, datas);
    }

    /**
     * Clears and refills the adapter's own list, so the caller's list is only read, then redraws
     * everything.
     */
    public void setData(List<RemindBigFluctuationBEan> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Holds indexes as strings, for example "2", so both lookups compare with "" + position.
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
     * Flips only this item, 2 to 1 and otherwise to 2, and redraws just its row.
     */
    public void selectError(int position) {
        getDatas().get(position).setStatus(getDatas().get(position).getStatus() == 2 ? 1 : 2);
        this.notifyItemChanged(position);
    }

    /**
     * Keeps the index list free of duplicates, then sends -1 once its size equals the item count
     * and -2 otherwise. With 4 items held as "0" to "3", unchecking position 1 leaves 3 entries
     * and sends -2.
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
        // Removing the listener left from the row this holder showed before keeps it from firing
        // for the new state.
        switchButton.setOnCheckedChangeListener(null);
        // tv_content stays INVISIBLE, so it keeps its space, while tv_edit is GONE and takes none.
        tv_content.setVisibility(View.INVISIBLE);
        tv_edit.setVisibility(View.GONE);
        GlideUtils.loadImage(s.getImage(), iv_pic);
        tv_name.setText(s.getCoin());
        switchButton.setCheckedImmediatelyNoEvent(s.getStatus() == 2);
        // Logged out, a switch-on is reverted without an event; otherwise the status is set from
        // isChecked and the listener gets the switch and the captured position.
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
