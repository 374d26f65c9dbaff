/*
 * Binds KlineRemindSettingBean rows into the shared adapter_remind_call_list_set layout, showing
 * logo, coin and full name next to a check box that is checked exactly when sendType is 4. A tap
 * on the box changes three things in order: the box's own state, then sendType on the bean at that
 * row, then a call to the DefaultClickLinsener with the row position. The listener comes from
 * setDefaultClickLinsener, so it has to be set before the user can tap a box.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.evvito.R;
import com.evvito.entity.bean.blz.KlineRemindSettingBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RemindCallPointAdapter extends CommonAdapter<KlineRemindSettingBean> {


    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    DefaultClickLinsener defaultClickLinsener;

    public RemindCallPointAdapter(Context context, List<KlineRemindSettingBean> datas) {
        super(context, R.layout.adapter_remind_call_list_set, datas);
    }

    public void setData(List<KlineRemindSettingBean> list) {
        // Refills the adapter's own list in place and then redraws every row, so the caller's list
        // and the adapter's list stay separate objects.
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * These fields are reassigned on every convert call, so they only ever hold the views of the
     * row bound most recently.
     */
    private ImageView iv_piv;
    private TextView tv_coin;
    private TextView tv_full;
    private CheckedTextView cv_select;
    private TextView tv_content;
    @Override
    protected void convert(ViewHolder holder, KlineRemindSettingBean s, final int position) {
        iv_piv = holder.getView(R.id.iv_piv);
        tv_coin = holder.getView(R.id.tv_coin);
        tv_full = holder.getView(R.id.tv_full);
        cv_select = holder.getView(R.id.cv_select);
        tv_content = holder.getView(R.id.tv_content);
        // The shared layout has a content line that this list leaves hidden.
        tv_content.setVisibility(View.GONE);
        cv_select.setChecked(s.getSendType()==4);
        GlideUtils.loadImage(s.getLogo(), iv_piv);
        tv_coin.setText(s.getCoin());
        tv_full.setText(s.getCoinFull());
        cv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v instanceof CheckedTextView){
                    ((CheckedTextView)v).toggle();
                    // Flips the bean to match the toggled box: 2 becomes 4, and 4 or any other
                    // value becomes 2.
                    getDatas().get(position).setSendType(getDatas().get(position).getSendType()==2?4:2);
                    defaultClickLinsener.onClick(v,position,null);
                }

            }
        });
    }
}
