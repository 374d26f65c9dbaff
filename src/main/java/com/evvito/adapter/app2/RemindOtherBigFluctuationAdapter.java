/*
 * Binds RemindBigFluctuationBEan rows into the adapter_remind_other layout, showing only the coin
 * name, the image and a switch. The edit and content views are made invisible. The switch is
 * checked exactly when status is 2. Turning it on or off writes 2 or 1 to the bean at that row,
 * and then passes the switch and position to the DefaultClickLinsener set through
 * setDefaultClickLinsener.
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
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RemindOtherBigFluctuationAdapter extends CommonAdapter<RemindBigFluctuationBEan> {


    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    DefaultClickLinsener defaultClickLinsener;

    public RemindOtherBigFluctuationAdapter(Context context, List<RemindBigFluctuationBEan> datas) {
        super(context, R.layout.adapter_remind_other, datas);
    }

    public void setData(List<RemindBigFluctuationBEan> list) {
        // Replaces the adapter's contents in place and redraws every row.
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
    protected void convert(ViewHolder holder, RemindBigFluctuationBEan s, final int position) {
        iv_pic = holder.getView(R.id.iv_pic);
        tv_name = holder.getView(R.id.tv_name);
        tv_content = holder.getView(R.id.tv_content);
        tv_edit = holder.getView(R.id.tv_edit);
        switchButton = holder.getView(R.id.switchButton);
        tv_name.setText(s.getCoin());
        GlideUtils.loadImage(s.getImage(), iv_pic);
        // INVISIBLE still takes up layout space, whereas GONE would remove the view from layout.
        tv_edit.setVisibility(View.INVISIBLE);
        tv_content.setVisibility(View.INVISIBLE);
        // Sets the state without firing any listener. This runs before the new listener is
        // attached, so the listener left on a recycled row does not fire for this bean.
        switchButton.setCheckedImmediatelyNoEvent(s.getStatus()==2);
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switched on stores 2 and switched off stores 1. The listener then sees the
                // updated bean through the position.
                getDatas().get(position).setStatus(isChecked ? 2 : 1);
                defaultClickLinsener.onClick(buttonView,position,null);
            }
        });
    }
}
