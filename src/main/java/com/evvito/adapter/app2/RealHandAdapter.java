/*
 * Binds a list of FirmOfferBean entries into adapter_real_hand rows. Each row shows a Glide-loaded
 * image, the leader name, seven-day and overall earnings styled by BigUIUtil, and a follow label
 * on a rounded background. setData replaces the whole list, and convert runs for each row as the
 * RecyclerView binds it.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.circledialog.res.drawable.RadiuBg;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.evvito.R;
import com.evvito.entity.bean.blz.RemindChooseBean;
import com.evvito.utils.BigUIUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RealHandAdapter extends CommonAdapter<RemindChooseBean.FirmOfferBean> {
    /**
     * These public fields are reassigned on every convert call. They therefore hold the views of
     * whichever row was bound last, not of any particular row.
     */
    public ImageView iv_piv;
    public TextView tv_name;
    public TextView tv_focuse;
    public TextView tv_7d;
    public TextView tv_all;
    public LinearLayout lin_root;


    public void setData(List<RemindChooseBean.FirmOfferBean> list) {
        // The adapter's own list is cleared before copying, so passing that same list to setData
        // would leave the adapter empty.
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public RealHandAdapter(Context context, List<RemindChooseBean.FirmOfferBean> datas) {
        super(context, R.layout.adapter_real_hand, datas);
    }


    @Override
    protected void convert(ViewHolder holder, RemindChooseBean.FirmOfferBean s, int position) {
        iv_piv = holder.getView(R.id.iv_piv);
        tv_name = holder.getView(R.id.tv_name);
        tv_focuse = holder.getView(R.id.tv_focuse);
        tv_7d = holder.getView(R.id.tv_7d);
        tv_all = holder.getView(R.id.tv_all);
        lin_root = holder.getView(R.id.lin_root);

        GlideUtils.loadImage(s.getImg(), iv_piv);
        // Both rounded backgrounds are new objects built on every bind. This one uses radius 10 on
        // all four corners.
        lin_root.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask_less), 10, 10, 10, 10));
        tv_name.setText(s.getLeaderName());
        BigUIUtil.getinstance().rateTextView(s.getEarnWeek(), tv_7d);
        BigUIUtil.getinstance().rateTextView(s.getEarnAll(), tv_all);

        tv_focuse.setBackground(new RadiuBg(CommonUtils.getColor(R.color.mark_color), 5, 5, 5, 5));
        // Status 1 shows str_focuse and any other status shows str_already_fucose. The text is
        // white in both cases.
        if (1 == s.getStatus()) {
            tv_focuse.setTextColor(CommonUtils.getColor(R.color.white));
            tv_focuse.setText(CommonUtils.getString(R.string.str_focuse));
        } else {
            tv_focuse.setTextColor(CommonUtils.getColor(R.color.white));
            tv_focuse.setText(CommonUtils.getString(R.string.str_already_fucose
            ));
        }
    }
}
