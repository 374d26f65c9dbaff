/*
 * Binds the name and value pairs of a team info entry to title and content rows; setData replaces
 * all rows.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.evvito.R;
import com.evvito.entity.bean.blz.MaterialBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TeamInfoAdapter extends CommonAdapter<MaterialBean.InfBean> {

    private TextView tv_title;
    private TextView tv_content;


    public TeamInfoAdapter(Context context, List<MaterialBean.InfBean> datas) {
        super(context, R.layout.adapter_team_info, datas);
    }

    public void setData(List<MaterialBean.InfBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, MaterialBean.InfBean s, int position) {
        tv_title = holder.getView(R.id.tv_title);
        tv_content = holder.getView(R.id.tv_content);
        tv_title.setText(s.getName());
        // The value is parsed as HTML, so markup in it renders as styled text instead of showing
        // raw tags.
        tv_content.setText(Html.fromHtml(s.getValue()));
    }
}
