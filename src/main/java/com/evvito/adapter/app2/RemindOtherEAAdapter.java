/*
 * Binds RemindExchangeAnnouncementBean rows into the adapter_remind_other layout, showing the
 * name, the image and a switch. The edit text is made invisible and the content line is removed
 * with GONE. The switch is checked exactly when status is 2. A change writes 2 or 1 to the bean at
 * that row and then passes the switch and position to the DefaultClickLinsener.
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
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RemindOtherEAAdapter extends CommonAdapter<RemindExchangeAnnouncementBean> {


    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    DefaultClickLinsener defaultClickLinsener;

    public RemindOtherEAAdapter(Context context, List<RemindExchangeAnnouncementBean> datas) {
        super(context, R.layout.adapter_remind_other, datas);
    }

    public void setData(List<RemindExchangeAnnouncementBean> list) {
        // Copies the given elements into the adapter's own list and redraws every row.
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
    protected void convert(ViewHolder holder, RemindExchangeAnnouncementBean s, final int position) {
        iv_pic = holder.getView(R.id.iv_pic);
        tv_name = holder.getView(R.id.tv_name);
        tv_content = holder.getView(R.id.tv_content);
        tv_edit = holder.getView(R.id.tv_edit);
        switchButton = holder.getView(R.id.switchButton);
        tv_name.setText(s.getName());
        GlideUtils.loadImage(s.getImage(), iv_pic);
        // The edit text keeps its layout space while hidden. The content line is removed from
        // layout entirely.
        tv_edit.setVisibility(View.INVISIBLE);
        tv_content.setVisibility(View.GONE);
        // Sets the state without firing any listener. This runs before the new listener is
        // attached, so the listener left on a recycled row does not fire.
        switchButton.setCheckedImmediatelyNoEvent(s.getStatus()==2);
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // On stores status 2 and off stores 1. For example, turning a status-2 row off
                // stores 1 before the listener is called.
                getDatas().get(position).setStatus(isChecked ? 2 : 1);
                defaultClickLinsener.onClick(buttonView,position,null);
            }
        });
    }
}
