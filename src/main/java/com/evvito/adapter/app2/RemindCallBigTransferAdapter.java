/*
 * Lists RemindBigTransferBean entries as rows with a logo, the bean's coinFull in the coin slot,
 * coinFullName in the full-name slot and a check box, with the tv_content line hidden. The box
 * reflects sendType, where 4 means checked. A tap toggles the box, updates the bean's sendType in
 * the adapter's list, and then notifies the listener set through setDefaultClickLinsener, which
 * must be set before any tap.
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
import com.evvito.entity.bean.blz.RemindBigTransferBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RemindCallBigTransferAdapter extends CommonAdapter<RemindBigTransferBean> {
    /**
     * Reassigned at every bind; they point only at the row bound last.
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

    public void setData(List<RemindBigTransferBean> list) {
        // Passing the adapter's own list here would clear it before the copy and leave the adapter
        // empty.
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public RemindCallBigTransferAdapter(Context context, List<RemindBigTransferBean> datas) {
        super(context, R.layout.adapter_remind_call_list_set, datas);
    }

    @Override
    protected void convert(ViewHolder holder, RemindBigTransferBean s, int position) {
        iv_piv = holder.getView(R.id.iv_piv);
        tv_coin = holder.getView(R.id.tv_coin);
        tv_full = holder.getView(R.id.tv_full);
        cv_select = holder.getView(R.id.cv_select);
        tv_content =  holder.getView(R.id.tv_content);
        tv_content.setVisibility(View.GONE);

        GlideUtils.loadImage(s.getImage(), iv_piv);
        tv_coin.setText(s.getCoinFull());
        tv_full.setText(s.getCoinFullName());
        // Only a sendType of exactly 4 renders checked.
        cv_select.setChecked(s.getSendType() == 4);
        cv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof CheckedTextView) {
                    ((CheckedTextView) v).toggle();
                    // A sendType of 2 is set to 4, and any other value is set to 2, for example 4
                    // goes to 2. The row is found by the position from this bind.
                    getDatas().get(position).setSendType(getDatas().get(position).getSendType()==2?4:2);
                    defaultClickLinsener.onClick(v,position,null);
                }
            }
        });
    }
}
