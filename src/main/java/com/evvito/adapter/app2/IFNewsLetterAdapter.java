/*
 * Binds a list of strings to news-letter rows. convert only looks up the time, title and content
 * views and sets the divider's visibility; it writes no text, so the string items are not shown by
 * this code.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evvito.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 *
 * 快讯
 */
public class IFNewsLetterAdapter extends CommonAdapter<String> {

    private TextView tv_time;
    private TextView tv_title;
    private TextView tv_tv_content;
    private View view_line;
    public IFNewsLetterAdapter(Context context, List<String> datas) {
        super(context, R.layout.adapter_news_letter, datas);
    }

    /**
     * Replaces the list contents and redraws every row.
     */
    public void setData(List<String> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, final String s, final int position) {
        tv_time = holder.getView(R.id.tv_time);
        tv_title = holder.getView(R.id.tv_title);
        tv_tv_content = holder.getView(R.id.tv_tv_content);
        view_line = holder.getView(R.id.view_line);

        // The first row's divider is INVISIBLE, so it keeps its space but draws no line.
        view_line.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
