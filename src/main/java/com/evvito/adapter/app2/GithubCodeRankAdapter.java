/*
 * Backs a rank list of strings with adapter_github_code_rank rows. Binding only looks up the rank
 * button and the name, user, commit count and fork text views into fields. Nothing from the string
 * is written to them, so each row shows the layout's own content.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.view.RoundButton;
import com.evvito.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GithubCodeRankAdapter extends CommonAdapter<String> {
    public GithubCodeRankAdapter(Context context, List<String> datas) {
        super(context, R.layout.adapter_github_code_rank, datas);
    }

    /**
     * Replaces the strings and redraws every row. The list passed in must not be null.
     */
    public void setData(List<String> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    private RoundButton tv_rank;
    private TextView tv_name;
    private TextView tv_user;
    private TextView tv_commit_num;
    private TextView tv_fork;

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        tv_rank = holder.getView(R.id.tv_rank);
        tv_name = holder.getView(R.id.tv_name);
        tv_user = holder.getView(R.id.tv_user);
        tv_commit_num = holder.getView(R.id.tv_commit_num);
        tv_fork = holder.getView(R.id.tv_fork);
    }
}
