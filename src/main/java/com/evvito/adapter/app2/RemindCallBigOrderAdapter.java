/*
 * Lists RemindBigOrderBean entries as rows with a logo, the jysCoin name, the full coin name and a
 * check box, with the tv_content line hidden. sendType drives the box, and only 4 shows as
 * checked. Tapping the box toggles it, flips the bean's sendType in the adapter's list and then
 * reports the position to the listener from setDefaultClickLinsener, which has to be set before
 * any tap.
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
import com.evvito.entity.bean.blz.RemindBigOrderBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RemindCallBigOrderAdapter extends CommonAdapter<RemindBigOrderBean> {
    /**
     * These views are replaced on every bind and so hold only the last bound row's views.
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

    public void setData(List<RemindBigOrderBean> list) {
        // The list is cleared before it is refilled, so setData must receive a list other than the
        // adapter's own.
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public RemindCallBigOrderAdapter(Context context, List<RemindBigOrderBean> datas) {
        super(context, R.layout.adapter_remind_call_list_set, datas);
    }

    @Override
    protected void convert(ViewHolder holder, RemindBigOrderBean s, int position) {
        iv_piv = holder.getView(R.id.iv_piv);
        tv_coin = holder.getView(R.id.tv_coin);
        tv_full = holder.getView(R.id.tv_full);
        cv_select = holder.getView(R.id.cv_select);
        tv_content = holder.getView(R.id.tv_content);
        tv_content.setVisibility(View.GONE);
        GlideUtils.loadImage(s.getImage(), iv_piv);
        tv_coin.setText(s.getJysCoin());
        tv_full.setText(s.getCoinFull());
        // A sendType of 4 checks the box; for example, 2 or 0 leave it unchecked.
        cv_select.setChecked(s.getSendType() == 4);
        cv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof CheckedTextView) {
                    ((CheckedTextView) v).toggle();
                    // 2 flips to 4 and any other value flips to 2. The update uses the position
                    // captured at bind time, so the list must not be reordered or shortened
                    // without a rebind.
                    getDatas().get(position).setSendType(getDatas().get(position).getSendType() == 2 ? 4 : 2);
                    defaultClickLinsener.onClick(v,position,null);
                }
            }
        });
    }
}
