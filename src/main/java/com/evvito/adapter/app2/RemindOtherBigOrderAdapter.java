/*
 * Binds RemindBigOrderBean rows into the adapter_remind_other layout, showing the coin name, the
 * image and a line formatted from the count. Both the edit text and the switch report to the
 * DefaultClickLinsener with the row position. A switch change first stores status 2 when on and 1
 * when off on the bean at that row. The switch is checked exactly when status is 2.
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
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RemindOtherBigOrderAdapter extends CommonAdapter<RemindBigOrderBean> {


    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    DefaultClickLinsener defaultClickLinsener;

    public RemindOtherBigOrderAdapter(Context context, List<RemindBigOrderBean> datas) {
        super(context, R.layout.adapter_remind_other, datas);
    }

    public void setData(List<RemindBigOrderBean> list) {
        // Clears and refills the adapter's own list in place, then redraws all rows.
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    private ImageView iv_pic;
    private TextView tv_name;
    private TextView tv_content;
    private TextView tv_edit;
    private SwitchButton switchButton;
    @Override
    protected void convert(ViewHolder holder, RemindBigOrderBean s, final int position) {
        iv_pic = holder.getView(R.id.iv_pic);
        tv_name = holder.getView(R.id.tv_name);
        tv_content = holder.getView(R.id.tv_content);
        tv_edit = holder.getView(R.id.tv_edit);
        switchButton = holder.getView(R.id.switchButton);
        tv_name.setText(s.getJysCoin());
        GlideUtils.loadImage(s.getImage(), iv_pic);
        // The count is turned into a string by concatenation before it fills the resource's format
        // argument. For example, count 5 becomes "5".
        tv_content.setText(CommonUtils.getString(R.string.str_remind_big_order, s.getCount() + ""));
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the tap on with no change to the bean, unlike the switch below.
                defaultClickLinsener.onClick(v, position, null);
            }
        });
        // Sets the state without firing any listener. This has to happen before
        // setOnCheckedChangeListener, or the listener left on a recycled row could fire for this
        // bean.
        switchButton.setCheckedImmediatelyNoEvent(s.getStatus()==2);
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Worked values: turning the switch on stores 2 and turning it off stores 1,
                // before the listener is called.
                getDatas().get(position).setStatus(isChecked ? 2 : 1);
                defaultClickLinsener.onClick(buttonView,position,null);
            }
        });
    }
}
