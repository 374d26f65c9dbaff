/*
 * Feeds a RecyclerView with channel tiles built from a list of MaterialBean.InfBean, inflating
 * adapter_channel for each row. Every row except the last shows a fixed artboard icon with the
 * item's name, and the last row is always turned into an add tile. A tap on any tile is passed to
 * the listener set through setDefaultClickLinsener along with the row position, so the caller
 * tells the add tile apart by comparing that position with the list size.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.view.SingleLineZoomTextView;
import com.evvito.R;
import com.evvito.entity.bean.blz.MaterialBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChannelAdapter extends CommonAdapter<MaterialBean.InfBean> {

    /**
     * Receives every tile tap. It has to be set before the first tap, because the click handler
     * calls it without a null check.
     */
    DefaultClickLinsener defaultClickLinsener;

    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    public ChannelAdapter(Context context, List<MaterialBean.InfBean> datas) {
        super(context, R.layout.adapter_channel, datas);
    }

    /**
     * Replaces the contents of the adapter's own list in place and then redraws every row. The
     * list passed in must not be null.
     */
    public void setData(List<MaterialBean.InfBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    private CircleImageView iv_pic;
    private SingleLineZoomTextView tv_name;
    private LinearLayout lin_root;

    @Override
    protected void convert(ViewHolder holder, MaterialBean.InfBean s, int position) {
        iv_pic = holder.getView(R.id.iv_pic);
        tv_name = holder.getView(R.id.tv_name);
        lin_root = holder.getView(R.id.lin_root);
        // The last item is the "add" entry
        if (position != getDatas().size() - 1) {
            iv_pic.setImageResource(R.mipmap.artboard);
            tv_name.setText(s.getName());
        } else {
            iv_pic.setImageResource(R.drawable.button_add_icon2);
            tv_name.setText(CommonUtils.getString(R.string.str_registration_add));
        }

        lin_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured when this row was bound is passed with a null third
                // argument, so the listener works only from the view and the index.
                defaultClickLinsener.onClick(v, position, null);
            }
        });



    }
}
