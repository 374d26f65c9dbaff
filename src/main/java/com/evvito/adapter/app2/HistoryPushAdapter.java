/*
 * Lists reminder-history entries, each with a time, its content and a type label. The label's
 * background color is chosen by the entry's numeric type. CommonAdapter calls convert for each
 * row, and setData swaps the list contents and redraws all rows. The view fields only hold the row
 * currently being bound.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.evvito.R;
import com.evvito.entity.bean.blz.RemindHistoryBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;


public class HistoryPushAdapter extends CommonAdapter<RemindHistoryBean> {
    public HistoryPushAdapter(Context context, List<RemindHistoryBean> datas) {
        super(context, R.layout.adapter_history_push, datas);
    }

    public void setData(List<RemindHistoryBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    private TextView tv_time;
    private TextView tv_type;
    private TextView tv_tv_content;
    private View view_line;

    /**
     * Fifteen reminder colors, indexed by type minus one, so type 1 maps to the first color.
     */
    int[] color = {
            CommonUtils.getColor(R.color.remind1),
            CommonUtils.getColor(R.color.remind2),
            CommonUtils.getColor(R.color.remind3),
            CommonUtils.getColor(R.color.remind4),
            CommonUtils.getColor(R.color.remind5),
            CommonUtils.getColor(R.color.remind6),
            CommonUtils.getColor(R.color.remind7),
            CommonUtils.getColor(R.color.remind8),
            CommonUtils.getColor(R.color.remind9),
            CommonUtils.getColor(R.color.remind10),
            CommonUtils.getColor(R.color.remind11),
            CommonUtils.getColor(R.color.remind12),
            CommonUtils.getColor(R.color.remind13),
            CommonUtils.getColor(R.color.remind14),
            CommonUtils.getColor(R.color.remind15),
    };


    @Override
    protected void convert(ViewHolder holder, final RemindHistoryBean item, int position) {
        tv_time = holder.getView(R.id.tv_time);
        tv_type = holder.getView(R.id.tv_type);
        tv_tv_content = holder.getView(R.id.tv_tv_content);
        view_line = holder.getView(R.id.view_line);


        // Hides the divider on the top row only. Because rows are recycled, it is set explicitly
        // both ways.
        view_line.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        tv_type.setText(item.getLabel());
        tv_time.setText(item.getInformTime());
        tv_tv_content.setText(item.getContent());
        // Types past the palette share the last color
        tv_type.setBackgroundColor(color[item.getType().intValue() - 1 < 14 ? item.getType().intValue() - 1 : 14]);
    }

}
