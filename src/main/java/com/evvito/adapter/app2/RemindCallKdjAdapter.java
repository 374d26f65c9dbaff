/*
 * Lists KdjRemindBean entries as rows with a logo, the coin, the full coin name and a check box,
 * with the tv_content line hidden. A sendType of 4 shows as checked. Tapping the box toggles it,
 * flips the bean's sendType in the adapter's list and then calls the listener set by
 * setDefaultClickLinsener. That listener must exist before any tap.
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
import com.evvito.entity.bean.blz.KdjRemindBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RemindCallKdjAdapter extends CommonAdapter<KdjRemindBean> {
    /**
     * These views are rebound on every convert call and track only the last bound row.
     */
    private ImageView iv_piv;
    private TextView tv_coin;
    private TextView tv_full;
    private CheckedTextView cv_select;
    private TextView tv_content;
    DefaultClickLinsener defaultClickLinsener;

    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    public void setData(List<KdjRemindBean> list) {
        // Emptying the list first means setData must be given a list other than the adapter's own.
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public RemindCallKdjAdapter(Context context, List<KdjRemindBean> datas) {
        super(context, R.layout.adapter_remind_call_list_set, datas);
    }

    @Override
    protected void convert(ViewHolder holder, KdjRemindBean s, int position) {
        iv_piv = holder.getView(R.id.iv_piv);
        tv_coin = holder.getView(R.id.tv_coin);
        tv_full = holder.getView(R.id.tv_full);
        cv_select = holder.getView(R.id.cv_select);
        tv_content =  holder.getView(R.id.tv_content);
        tv_content.setVisibility(View.GONE);
        GlideUtils.loadImage(s.getLogo(), iv_piv);
        tv_coin.setText(s.getCoin());
        // This is set before the click listener is attached, so binding never triggers the tap
        // handling.
        cv_select.setChecked(s.getSendType() == 4);
        tv_full.setText(s.getCoinFull());
        cv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof CheckedTextView) {
                    ((CheckedTextView) v).toggle();
                    // sendType 2 becomes 4 and any other value becomes 2; the row comes from the
                    // position captured at bind time.
                    getDatas().get(position).setSendType(getDatas().get(position).getSendType() == 2 ? 4 : 2);
                    defaultClickLinsener.onClick(v,position,null);
                }
            }
        });
    }
}
