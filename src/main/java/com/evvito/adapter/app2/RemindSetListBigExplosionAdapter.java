/*
 * Binds RemindBigExplosionBean alerts to rows with the coin icon, exchange coin, a count line with
 * a converted amount, an edit action and an on/off switch. Each switch's state lives in its bean's
 * status, 2 for on and 1 for off. Toggles write status and report the row position to
 * DefaultClickLinsener, and the edit view reports the position too. selectError inverts one row's
 * status and redraws it. setSelectAll sets every bean's status and rebuilds selectPositions, and
 * select reports all-on or not with the codes -1 and -2, which cannot collide with row positions.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.evvito.R;
import com.evvito.entity.bean.blz.RemindBigExplosionBean;
import com.evvito.entity.bean.blz.UserLoginInfo;
import com.evvito.utils.BigUIUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RemindSetListBigExplosionAdapter extends CommonAdapter<RemindBigExplosionBean> {
    DefaultClickLinsener defaultClickLinsener;

    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    public RemindSetListBigExplosionAdapter(Context context,
                                            List<RemindBigExplosionBean> datas) {
        super(context, R.layout.adapter_remind_set_list, datas);
    }

    /**
     * Clears mDatas, copies the given items in and redraws every row.
     */
    public void setData(List<RemindBigExplosionBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    private ImageView iv_pic;

    private TextView tv_name;

    private TextView tv_content;

    private TextView tv_edit;
    private SwitchButton switchButton;


    /**
     * Only setSelectAll and select change this list; the switch listener in convert writes status
     * on the bean and leaves it unchanged.
     */
    List<String> selectPositions = new ArrayList<>();
    /**
     * Status 2 becomes 1 and every other value becomes 2, so 1 and 0 both turn into 2. Only this
     * row is rebound, which resets its switch from the new status.
     */
    public void selectError(int position) {
        getDatas().get(position).setStatus(getDatas().get(position).getStatus()==2?1:2);
        notifyItemChanged(position);
    }

    /**
     * With n items, each status is set to 2 for true or 1 for false, and true also stores "0"
     * through "n-1". The listener is not called.
     */
    public void setSelectAll(boolean isSelectAll) {
        selectPositions.clear();
            for (int i = 0; i < getDatas().size(); i++) {
                getDatas().get(i).setStatus(isSelectAll?2:1);
                if (isSelectAll){
                    selectPositions.add("" + i);
                }
            }
        notifyDataSetChanged();
    }

    /**
     * Same duplicate-free bookkeeping as a plain selection list, followed by a report to the
     * listener.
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
        // Sends a null view with -1 when every row is in the list and -2 otherwise. For example, 3
        // of 3 rows sends -1 and 2 of 3 sends -2.
        if (defaultClickLinsener != null) {
            if (selectPositions.size() == getDatas().size()) {
                defaultClickLinsener.onClick(null,-1,null);
            } else {
                defaultClickLinsener.onClick(null,-2,null);
            }
        }
    }

    @Override
    protected void convert(final com.zhy.adapter.recyclerview.base.ViewHolder holder, final RemindBigExplosionBean bean, final int position) {
        iv_pic=holder.getView(R.id.iv_pic);
        tv_name =holder.getView(R.id.tv_name);
        tv_content =holder.getView(R.id.tv_content);
        tv_edit =holder.getView(R.id.tv_edit);
        switchButton=holder.getView(R.id.switchButton);
        // Detached before the switch is set below, so binding a reused holder cannot run the
        // listener from its earlier row.
        switchButton.setOnCheckedChangeListener(null);
        GlideUtils.loadImage(bean.getImage(),iv_pic);
        tv_name.setText(bean.getJysCoin());
        // The count is substituted into str_remind_big_explpsion, then a line break and small
        // text: str_belike, the formatted convert value and jysCoin. Html.fromHtml turns the br
        // and small tags into styled text.
        tv_content.setText(Html.fromHtml(CommonUtils.getString(R.string.str_remind_big_explpsion,""+bean.getCount())+"<br /><small>"+CommonUtils.getString(R.string.str_belike)+ BigUIUtil.getinstance().bigPrice("" + bean.getConvert())+bean.getJysCoin()+"</small>"));

        // The edit tap forwards this row's position with null data.
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultClickLinsener.onClick(v,position,null);

            }
        });
        // Checked exactly when status is 2, set without an event so binding is not reported as a
        // toggle.
        switchButton.setCheckedImmediatelyNoEvent(bean.getStatus()==2);
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A logged-out user cannot switch a row on; the reset fires no event, so status
                // and listener are left alone. Accepted toggles store status 2 or 1 and then pass
                // the position to the listener.
                if (!UserLoginInfo.isLogin()&&isChecked){
                    ((SwitchButton) buttonView).setCheckedNoEvent(false);
                }else {
                    getDatas().get(position).setStatus(isChecked?2:1);
                    defaultClickLinsener.onClick(buttonView, position, null);

                }
            }
        });


    }
}
