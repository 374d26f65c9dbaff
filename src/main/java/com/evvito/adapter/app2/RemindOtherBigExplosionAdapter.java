/*
 * Binds RemindBigExplosionBean rows into the adapter_remind_other layout, showing the coin name,
 * the image and a two-line HTML summary built from the count and the converted value. Each row has
 * two routes to the DefaultClickLinsener. A tap on the edit text sends the view and position
 * unchanged. A change to the switch first writes status to the bean at that row and then sends the
 * switch and position. The switch is checked exactly when status is 2.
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
import com.evvito.utils.BigUIUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RemindOtherBigExplosionAdapter extends CommonAdapter<RemindBigExplosionBean> {


    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    DefaultClickLinsener defaultClickLinsener;

    public RemindOtherBigExplosionAdapter(Context context, List<RemindBigExplosionBean> datas) {
        super(context, R.layout.adapter_remind_other, datas);
    }

    public void setData(List<RemindBigExplosionBean> list) {
        // Replaces the contents in place and redraws all rows.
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
    protected void convert(ViewHolder holder, RemindBigExplosionBean s, final int position) {
        iv_pic = holder.getView(R.id.iv_pic);
        tv_name = holder.getView(R.id.tv_name);
        tv_content = holder.getView(R.id.tv_content);
        tv_edit = holder.getView(R.id.tv_edit);
        switchButton = holder.getView(R.id.switchButton);
        tv_name.setText(s.getJysCoin());
        GlideUtils.loadImage(s.getImage(), iv_pic);
        // The first line is str_remind_big_explpsion formatted with the count as a string. After a
        // line break, a smaller second line joins str_belike, BigUIUtil's bigPrice of the convert
        // value, and jysCoin. Html.fromHtml turns the br and small tags into styled text.
        tv_content.setText(Html.fromHtml(CommonUtils.getString(R.string.str_remind_big_explpsion, s.getCount() + "") + "<br /><small>" + CommonUtils.getString(R.string.str_belike) + BigUIUtil.getinstance().bigPrice(s.getConvert() + "") + s.getJysCoin() + "</small>"));
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultClickLinsener.onClick(v, position, null);
            }
        });
        // Sets the state without firing a listener. It has to run before the new listener is
        // attached, because a recycled row still carries the listener of the row it showed before.
        switchButton.setCheckedImmediatelyNoEvent(s.getStatus()==2);
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Status becomes 2 when switched on and 1 when switched off. For example, turning
                // a status-1 row on stores 2.
                getDatas().get(position).setStatus(isChecked ? 2 : 1);
                defaultClickLinsener.onClick(buttonView,position,null);
            }
        });
    }
}
