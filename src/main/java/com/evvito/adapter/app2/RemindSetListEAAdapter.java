/*
 * Binds exchange-announcement reminder rows showing an icon, a name and a switch, with the content
 * and edit views hidden. Rows that are on are tracked in selectPositions. Both convert and the
 * switch listener pass through select, which then reports to defaultClickLinsener with a null view
 * and position -1 when every row is on, or -2 otherwise, so the host can keep a select-all control
 * in step. setSelectAll sets every status at once and rebuilds the tracking list to match.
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
import com.evvito.entity.bean.blz.RemindExchangeAnnouncementBean;
import com.evvito.entity.bean.blz.UserLoginInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RemindSetListEAAdapter extends CommonAdapter<RemindExchangeAnnouncementBean> {
    DefaultClickLinsener defaultClickLinsener;

    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    private ImageView iv_pic;

    private TextView tv_name;

    private TextView tv_content;

    private TextView tv_edit;

    private SwitchButton switchButton;

    public RemindSetListEAAdapter(Context context, List<RemindExchangeAnnouncementBean> datas) {
        super(context, R.layout.adapter_remind_set_list, datas);
    }

    /**
     * 设置新数据
     *
     * @param datas
     */
    public void setData(List<RemindExchangeAnnouncementBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        selectPositions.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getStatus() != 1) {
                selectPositions.add(i + "");
            }
        }
        notifyDataSetChanged();

    }

    public void selectError(int position) {
        RemindExchangeAnnouncementBean bean = getDatas().get(position);
        bean.setStatus(bean.getStatus() == 2 ? 1 : 2);
        notifyItemChanged(position);
    }

    /**
     * Positions are stored as decimal strings, for example row 3 as "3". select never adds a
     * position that is already present.
     */
    List<String> selectPositions = new ArrayList<>();

    /**
     * The list is cleared first so that passing false leaves it empty. With 4 rows, passing true
     * stores "0" through "3" and marks every bean with status 2.
     */
    public void setSelectAll(boolean isSelectAll) {
        selectPositions.clear();
        for (int i = 0; i < getDatas().size(); i++) {
            getDatas().get(i).setStatus(isSelectAll ? 2 : 1);
            if (isSelectAll) {//当点击是全选的时候
                selectPositions.add(i + "");
            }
        }
        notifyDataSetChanged();
    }

    private void select(boolean isChecked, int position) {
        // When unchecking, only the first matching entry is removed. If the position is absent,
        // the list is left as it is.
        if (!isChecked) {
            for (int i = 0; i < selectPositions.size(); i++) {
                if (selectPositions.get(i).equals(position + "")) {
                    selectPositions.remove(i);
                    break;
                }
            }
        } else {
            boolean isHave = false;
            for (int i = 0; i < selectPositions.size(); i++) {
                if (selectPositions.get(i).equals(position + "")) {
                    isHave = true;
                }
            }
            if (!isHave) {
                selectPositions.add(position + "");
            }
        }
        if (defaultClickLinsener != null) {
            // The comparison only counts entries. For example, 3 rows with 3 stored positions
            // gives -1, and 3 rows with 2 gives -2.
            if (selectPositions.size() == getDatas().size()) {//全选的情况下返回-1
                defaultClickLinsener.onClick(null, -1, null);
            } else {
                defaultClickLinsener.onClick(null, -2, null);
            }
        }
    }

    @Override
    protected void convert(ViewHolder holder, final RemindExchangeAnnouncementBean s, final int position) {
        //获取控件
        iv_pic = holder.getView(R.id.iv_pic);
        tv_name = holder.getView(R.id.tv_name);
        tv_content = holder.getView(R.id.tv_content);
        tv_edit = holder.getView(R.id.tv_edit);
        switchButton = holder.getView(R.id.switchButton);

        switchButton.setOnCheckedChangeListener(null);
        tv_content.setVisibility(View.GONE);
        tv_edit.setVisibility(View.INVISIBLE);

        GlideUtils.loadImage(s.getImage(), iv_pic);
        tv_name.setText(s.getName());


        switchButton.setCheckedImmediatelyNoEvent(s.getStatus() == 2);
        // Every bind records the row's on or off state, so scrolling rows into view also fires the
        // -1 or -2 callback.
        select(s.getStatus() != 1, position - 1);
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When logged out, turning the switch on is reverted without an event and nothing
                // is recorded.
                if (!UserLoginInfo.isLogin() && isChecked) {//没登录的情况下不能点击
                    ((SwitchButton) buttonView).setCheckedNoEvent(false);
                } else {
                    // The bean and the selection list are indexed with position - 1, while the
                    // click callback receives the position as bound.
                    getDatas().get(position - 1).setStatus(isChecked ? 2 : 1);
                    defaultClickLinsener.onClick(buttonView, position, null);
                    select(isChecked, position - 1);
                }
            }
        });

    }

}
