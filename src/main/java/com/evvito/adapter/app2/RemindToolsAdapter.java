/*
 * Lists tool entries, each with an image, a title, a subtitle and a status label. The label text
 * comes from a single adapter-wide hightLowStatus rather than from each item, so every row shows
 * the same status.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.evvito.R;
import com.evvito.entity.bean.blz.RemindChooseBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RemindToolsAdapter extends CommonAdapter<RemindChooseBean.OtherToolBean> {

    private ImageView iv_root;

    private TextView tv_title;

    private TextView tv_statu;

    private TextView tv_content;

    /**
     * A value of 1, the default, shows str_no_open; any other value shows str_already_open. The
     * setter does not redraw, so new text only appears after the rows are bound again, for example
     * through setData.
     */
    int hightLowStatus = 1;

    public void setHightLowStatus(int hightLowStatus) {
        this.hightLowStatus = hightLowStatus;
    }

    public RemindToolsAdapter(Context context, List<RemindChooseBean.OtherToolBean> datas) {
        super(context, R.layout.adapter_remind_tool, datas);
    }

    /**
     * 设置新数据
     *
     * @param datas
     */
    public void setData(List<RemindChooseBean.OtherToolBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();

    }

    @Override
    protected void convert(ViewHolder holder, final RemindChooseBean.OtherToolBean s, final int position) {
        //获取控件
        iv_root = holder.getView(R.id.iv_root);
        tv_title = holder.getView(R.id.tv_title);
        tv_statu = holder.getView(R.id.tv_statu);
        tv_content = holder.getView(R.id.tv_content);

        // A fresh, empty RequestOptions is passed, so the image loads with Glide's default
        // options.
        GlideUtils.loadImage(s.getImgUrl(), iv_root,new RequestOptions());
        tv_title.setText(s.getImgTitle());
        tv_content.setText(s.getImgSubTitle());
        if (hightLowStatus == 1){
            tv_statu.setText(CommonUtils.getString(R.string.str_no_open));
        }else{
            tv_statu.setText(CommonUtils.getString(R.string.str_already_open));
        }
    }

}
