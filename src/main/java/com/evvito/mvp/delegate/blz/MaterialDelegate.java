/*
 * Binds the material screen's views into one holder and does nothing more; this class sets no
 * text, images or list contents. initView must run before any field of viewHolder is read, because
 * the holder stays null until then. The holder groups the views into a header block, tag layouts,
 * an info block and four list sections.
 */
package com.evvito.mvp.delegate.blz;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.fivefivelike.mybaselibrary.view.readmoretextview.ReadMoreTextView;
import com.evvito.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 资料
 */

public class MaterialDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material;
    }

    /**
     * Looks up every widget once by id from the given root; an id missing from fragment_material
     * leaves its field null.
     */
    public static class ViewHolder {
        public View rootView;

        public CircleImageView iv_piv;//头像
        public TextView tv_coin_name;//名字
        public TextView tv_simple_name;//简介
        public TagFlowLayout tagFlowLayout;//tag
        public ReadMoreTextView tv_content;//介绍
        /**
         * A second tag layout, separate from tagFlowLayout and bound to its own id.
         */
        public TagFlowLayout conceptTagFlowLayout;
        /**
         * rv_info_fixed and rv_info are two separate lists bound to different ids within the same
         * info block.
         */
        public RecyclerView rv_info_fixed;
        public RecyclerView rv_info;//列表
        public TagFlowLayout infoTagFlowLayout;//tag
        public LinearLayout lin_info;

        /**
         * Each section below pairs a RecyclerView with a LinearLayout container: technology,
         * fundraising, team and channel, each under its own pair of ids.
         */
        public RecyclerView rv_technology;
        public LinearLayout lin_technology;

        public RecyclerView rv_fundraising;
        public LinearLayout lin_fundraising;

        public RecyclerView rv_team;
        public LinearLayout lin_team;

        public RecyclerView rv_channel;
        public LinearLayout lin_channel;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.iv_piv = rootView.findViewById(R.id.iv_piv);
            this.tv_coin_name = rootView.findViewById(R.id.tv_coin_name);
            this.tv_simple_name = rootView.findViewById(R.id.tv_simple_name);
            this.tagFlowLayout = rootView.findViewById(R.id.tagFlowLayout);
            this.tv_content = rootView.findViewById(R.id.tv_content);
            this.conceptTagFlowLayout = rootView.findViewById(R.id.conceptTagFlowLayout);
            this.rv_info_fixed = rootView.findViewById(R.id.rv_info_fixed);
            this.rv_info = rootView.findViewById(R.id.rv_info);
            this.infoTagFlowLayout = rootView.findViewById(R.id.infoTagFlowLayout);
            this.lin_info = rootView.findViewById(R.id.lin_info);

            this.rv_technology = rootView.findViewById(R.id.rv_technology);
            this.lin_technology = rootView.findViewById(R.id.lin_technology);

            this.rv_fundraising = rootView.findViewById(R.id.rv_fundraising);
            this.lin_fundraising = rootView.findViewById(R.id.lin_fundraising);

            this.rv_team = rootView.findViewById(R.id.rv_team);
            this.lin_team = rootView.findViewById(R.id.lin_team);

            this.rv_channel = rootView.findViewById(R.id.rv_channel);
            this.lin_channel = rootView.findViewById(R.id.lin_channel);
        }
    }
}
