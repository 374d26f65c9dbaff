/*
 * Lists coins for quick reminder setup, showing the logo, symbol, full name and a status icon. The
 * icon reflects isOpen: an add icon when the coin is closed and a remove icon when it is open.
 * Tapping the icon only reports the row position to the DefaultClickLinsener. The adapter never
 * changes isOpen, so the caller must update the bean and rebind the row before the icon changes.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.evvito.R;
import com.evvito.entity.bean.blz.IntelligentRemindCoinBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class QuickSetupCoinAdapter extends CommonAdapter<IntelligentRemindCoinBean> {
    /**
     * Reassigned on every convert call, so it only holds the logo view of the last bound row.
     */
    public ImageView iv_piv;
    private TextView tv_title;
    private TextView tv_content;
    private ImageView iv_statu;
    DefaultClickLinsener defaultClickLinsener;

    public QuickSetupCoinAdapter(Context context, List<IntelligentRemindCoinBean> datas) {
        super(context, R.layout.adapter_quick_setup_coin, datas);
    }

    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    public void setData(List<IntelligentRemindCoinBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, IntelligentRemindCoinBean bean, final int position) {
        tv_title = holder.getView(R.id.tv_title);
        iv_piv = holder.getView(R.id.iv_piv);
        tv_content = holder.getView(R.id.tv_content);
        iv_statu = holder.getView(R.id.iv_statu);
        tv_title.setText(bean.getCoin());
        tv_content.setText(bean.getCoinFull());
        GlideUtils.loadImage(bean.getLogo(), iv_piv);
        // Both branches set an image, so a recycled row never keeps the previous coin's icon.
        if (!bean.isOpen()) {
            iv_statu.setImageResource(R.drawable.button_jia_icon);
        } else {
            iv_statu.setImageResource(R.drawable.button_dell_icon);
        }
        iv_statu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must already be set, because it is called without a check.
                defaultClickLinsener.onClick(v,position,null);
            }
        });

    }
}
