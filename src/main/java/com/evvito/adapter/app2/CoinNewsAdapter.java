/*
 * Binds notice news items to adapter_coin_news rows, copying each item's title, content and time
 * into text views. The type label gets no text here, only a rounded background in the piechart1
 * colour, so its text comes from the layout.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.widget.TextView;

import com.circledialog.res.drawable.RadiuBg;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.evvito.R;
import com.evvito.entity.bean.blz.CoinHomeBEan;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CoinNewsAdapter extends CommonAdapter<CoinHomeBEan.NoticeNewsVoListBean> {
    public CoinNewsAdapter(Context context, List<CoinHomeBEan.NoticeNewsVoListBean> datas) {
        super(context, R.layout.adapter_coin_news, datas);
    }

    /**
     * Replaces the list contents in place and redraws every row. A null list is not accepted.
     */
    public void setData(List<CoinHomeBEan.NoticeNewsVoListBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_type;
    private TextView tv_time;

    @Override
    protected void convert(ViewHolder holder, CoinHomeBEan.NoticeNewsVoListBean s, int position) {
        tv_title = holder.getView(R.id.tv_title);
        tv_content = holder.getView(R.id.tv_content);
        tv_type = holder.getView(R.id.tv_type);
        tv_time = holder.getView(R.id.tv_time);
        tv_title.setText(s.getTitle());
        tv_content.setText(s.getContent());
        tv_time.setText(s.getTime());
        // Uses a radius of 10 on all four corners. A new drawable is built on each bind, so
        // recycled rows never share one background object.
        tv_type.setBackground(new RadiuBg(CommonUtils.getColor(R.color.piechart1), 10, 10, 10, 10));

    }
}
