/*
 * Binds remind entries into rows of the adapter_all_remind layout, with the CommonAdapter base
 * calling convert once for each row it binds. A row whose title is empty shows the lin_no
 * placeholder instead of the content block. So a bean with only a blank title serves as an
 * empty-state row.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvito.R;
import com.evvito.entity.bean.blz.AllRemindBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AllRemindAdapter extends CommonAdapter<AllRemindBean> {


    /**
     * These fields are reassigned on every convert, so they only ever point at the views of the
     * row bound most recently.
     */
    private ImageView ic_pic;
    private TextView tv_title, tv_content, tv_price;
    private LinearLayout lin_no;
    private LinearLayout lin_root;

    public AllRemindAdapter(Context context, List<AllRemindBean> datas) {
        super(context, R.layout.adapter_all_remind, datas);
    }


    @Override
    protected void convert(ViewHolder holder, AllRemindBean s, int position) {
        ic_pic = holder.getView(R.id.ic_pic);
        tv_title = holder.getView(R.id.tv_title);
        tv_content = holder.getView(R.id.tv_content);
        tv_price = holder.getView(R.id.tv_price);
        lin_no = holder.getView(R.id.lin_no);
        lin_root = holder.getView(R.id.lin_root);
        // Both branches set both visibilities because holders are recycled and may still hold
        // another row's state. INVISIBLE keeps the hidden block's space in the layout, so the row
        // height does not change.
        if (!TextUtils.isEmpty(s.getTitle())) {
            tv_title.setText(s.getTitle());
            tv_content.setText(s.getContent());
            tv_price.setText(s.getPrice());
            ic_pic.setImageResource(s.getIcon());
            lin_root.setVisibility(View.VISIBLE);
            lin_no.setVisibility(View.INVISIBLE);
        } else {
            lin_root.setVisibility(View.INVISIBLE);
            lin_no.setVisibility(View.VISIBLE);
        }
    }

}
