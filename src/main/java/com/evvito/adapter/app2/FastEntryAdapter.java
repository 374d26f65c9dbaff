/*
 * Fills adapter_fast_entry tiles for quick entries. Each entry's image is loaded from its URL
 * through GlideUtils with default request options, and its title is written underneath.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.evvito.R;
import com.evvito.entity.bean.blz.HomeBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class FastEntryAdapter extends CommonAdapter<HomeBean.EnterBean> {
    public FastEntryAdapter(Context context, List<HomeBean.EnterBean> datas) {
        super(context, R.layout.adapter_fast_entry, datas);
    }

    /**
     * Replaces the entries and redraws the grid. The list passed in must not be null.
     */
    public void setData(List<HomeBean.EnterBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    private ImageView iv_piv;
    private TextView tv_title;

    @Override
    protected void convert(ViewHolder holder, HomeBean.EnterBean s, int position) {
        iv_piv = holder.getView(R.id.iv_piv);
        tv_title = holder.getView(R.id.tv_title);

        // Padding, text colour and text size are written on every bind, so a recycled tile never
        // keeps values that other code gave it.
        iv_piv.setPadding(0,0,0,0);
        tv_title.setTextColor(CommonUtils.getColor(R.color.color_font1));

        GlideUtils.loadImage(s.getImgUrl(),iv_piv,new RequestOptions());
        tv_title.setText(s.getImgTitle());

        // COMPLEX_UNIT_PX makes the pixel value from text_trans_24px apply as it is, with no
        // second scaling by density.
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.getDimensionPixelSize(R.dimen.text_trans_24px));
    }
}
