/*
 * Adapter over a list of strings using the adapter_home_remind layout. setData replaces the list
 * contents and redraws, and convert looks up the name, description and time views of each bound
 * row.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.view.RoundButton;
import com.evvito.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;


public class HomeRemindAdapter extends CommonAdapter<String> {
    public HomeRemindAdapter(Context context, List<String> datas) {
        super(context, R.layout.adapter_home_remind, datas);
    }

    /**
     * Copies the given items into the adapter's own list, so later edits to the caller's list are
     * not seen.
     */
    public void setData(List<String> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }


    private TextView tv_name;
    private RoundButton tv_description;
    private TextView tv_time;


    @Override
    protected void convert(ViewHolder holder, final String item, int position) {
        tv_name = holder.getView(R.id.tv_name);
        tv_description = holder.getView(R.id.tv_description);
        tv_time = holder.getView(R.id.tv_time);


    }

}
