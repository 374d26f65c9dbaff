/*
 * Binds RemindCallRealHandBean rows into the shared list layout, showing the image and the name in
 * the coin slot, with the content line hidden. The check box tracks firmOffer rather than a send
 * type and is checked exactly when firmOffer is 4. A tap toggles the box, flips firmOffer on the
 * bean at that row between 2 and 4, and then passes the row position to the DefaultClickLinsener.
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
import com.evvito.entity.bean.blz.RemindCallRealHandBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RemindCallRealHandAdapter extends CommonAdapter<RemindCallRealHandBean> {


    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    DefaultClickLinsener defaultClickLinsener;

    public RemindCallRealHandAdapter(Context context, List<RemindCallRealHandBean> datas) {
        super(context, R.layout.adapter_remind_call_list_set, datas);
    }

    public void setData(List<RemindCallRealHandBean> list) {
        // Replaces the adapter's contents with copies of the given references and redraws every
        // row.
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Reassigned on each bind, so these point only at the views of the row bound last.
     */
    private ImageView iv_piv;
    private TextView tv_coin;
    private TextView tv_full;
    private CheckedTextView cv_select;
    private TextView tv_content;
    @Override
    protected void convert(ViewHolder holder, RemindCallRealHandBean s, final int position) {
        iv_piv = holder.getView(R.id.iv_piv);
        tv_coin = holder.getView(R.id.tv_coin);
        tv_full = holder.getView(R.id.tv_full);
        cv_select = holder.getView(R.id.cv_select);
        tv_content = holder.getView(R.id.tv_content);
        // The shared layout has a content line that this list does not use.
        tv_content.setVisibility(View.GONE);
        GlideUtils.loadImage(s.getImg(), iv_piv);
        tv_coin.setText(s.getName());
        cv_select.setChecked(s.getFirmOffer()==4);
        cv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v instanceof CheckedTextView){
                    ((CheckedTextView)v).toggle();
                    // Keeps the bean in step with the toggled box: firmOffer 2 becomes 4, and 4 or
                    // any other value becomes 2.
                    getDatas().get(position).setFirmOffer(getDatas().get(position).getFirmOffer()==2?4:2);
                    defaultClickLinsener.onClick(v,position,null);
                }

            }
        });
    }

}
