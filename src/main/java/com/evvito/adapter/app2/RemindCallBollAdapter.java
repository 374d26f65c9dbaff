/*
 * Lists BollRemindBean entries as rows with a logo, the coin, the full coin name and a check box,
 * with the tv_content line hidden. The box state comes from sendType. Each tap toggles the box,
 * rewrites sendType on the bean held in the adapter's list, and passes the position to the
 * listener from setDefaultClickLinsener. That listener must be set before the first tap.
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
import com.evvito.entity.bean.blz.BollRemindBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RemindCallBollAdapter extends CommonAdapter<BollRemindBean> {

    /**
     * These views are refreshed on every convert call, so they only refer to the row bound last.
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

    public void setData(List<BollRemindBean> list) {
        // Clears before copying, so passing the adapter's own list here results in an empty
        // adapter.
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public RemindCallBollAdapter(Context context, List<BollRemindBean> datas) {
        super(context, R.layout.adapter_remind_call_list_set, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BollRemindBean s, int position) {
        iv_piv = holder.getView(R.id.iv_piv);
        tv_coin = holder.getView(R.id.tv_coin);
        tv_full = holder.getView(R.id.tv_full);
        cv_select = holder.getView(R.id.cv_select);
        tv_content = holder.getView(R.id.tv_content);
        tv_content.setVisibility(View.GONE);
        // The image comes from getLogo rather than getImage.
        GlideUtils.loadImage(s.getLogo(), iv_piv);
        tv_coin.setText(s.getCoin());
        tv_full.setText(s.getCoinFull());

        cv_select.setChecked(s.getSendType()==4);//设置选择状态4勾选 2不勾选
        cv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof CheckedTextView) {
                    ((CheckedTextView) v).toggle();
                    //数据变化
                    getDatas().get(position).setSendType(getDatas().get(position).getSendType()==2?4:2);
                    // The listener is called after sendType has changed, so it sees the new value;
                    // the position is the one captured when this row was bound.
                    defaultClickLinsener.onClick(v,position,null);
                }
            }
        });
    }
}
