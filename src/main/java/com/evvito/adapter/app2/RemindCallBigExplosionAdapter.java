/*
 * Lists RemindBigExplosionBean entries as rows with a logo, the jysCoin name, the full coin name
 * and a check box, with the tv_content line hidden. The check box mirrors sendType, where 4 means
 * checked. Tapping the box flips both the box and the bean's sendType in the adapter's list, then
 * reports the row position to the listener. That listener must be set through
 * setDefaultClickLinsener before any tap.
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
import com.evvito.entity.bean.blz.RemindBigExplosionBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RemindCallBigExplosionAdapter extends CommonAdapter<RemindBigExplosionBean> {
    /**
     * These views are reassigned on every bind, so they only point at the last bound row.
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

    public void setData(List<RemindBigExplosionBean> list) {
        // Clearing first means that passing the adapter's own list would empty it.
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public RemindCallBigExplosionAdapter(Context context, List<RemindBigExplosionBean> datas) {
        super(context, R.layout.adapter_remind_call_list_set, datas);
    }

    @Override
    protected void convert(ViewHolder holder, RemindBigExplosionBean s, int position) {
        iv_piv = holder.getView(R.id.iv_piv);
        tv_coin = holder.getView(R.id.tv_coin);
        tv_full = holder.getView(R.id.tv_full);
        cv_select = holder.getView(R.id.cv_select);
        tv_content = holder.getView(R.id.tv_content);
        tv_content.setVisibility(View.GONE);
        GlideUtils.loadImage(s.getImage(), iv_piv);
        tv_coin.setText(s.getJysCoin());
        tv_full.setText(s.getCoinFull());
        // Only sendType 4 shows as checked; 2 or any other value shows unchecked.
        cv_select.setChecked(s.getSendType() == 4);
        cv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof CheckedTextView) {
                    ((CheckedTextView) v).toggle();
                    // A sendType of 2 becomes 4, and every other value becomes 2, so a row loaded
                    // with 4 turns into 2 on its first tap. The position is the one captured at
                    // this bind.
                    getDatas().get(position).setSendType(getDatas().get(position).getSendType() == 2 ? 4 : 2);
                    defaultClickLinsener.onClick(v,position,null);
                }
            }
        });
    }
}
