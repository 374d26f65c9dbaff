/*
 * Binds RemindSetPriceBean price alerts to rows showing the coin icon, name, unit, current price,
 * exchange name, the alert condition and a delete button. Only the delete button reports back,
 * through DefaultClickLinsener with the row position and null data. Everything else is display
 * text built from the bean and string resources.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.fivefivelike.mybaselibrary.view.RoundButton;
import com.evvito.R;
import com.evvito.entity.bean.blz.RemindSetPriceBean;
import com.evvito.utils.BigUIUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RemindPriceAdapter extends CommonAdapter<RemindSetPriceBean> {
    DefaultClickLinsener defaultClickLinsener;

    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    public RemindPriceAdapter(Context context,
                              List<RemindSetPriceBean> datas) {
        super(context, R.layout.adapter_remind_price, datas);
    }

    /**
     * Clears mDatas, copies the given items in and redraws every row.
     */
    public void setData(List<RemindSetPriceBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    private ImageView iv_pic;

    private TextView tv_name;

    private TextView tv_unit;

    private TextView tv_price;

    private TextView tv_requirement;

    private TextView tv_ex;

    private RoundButton tv_del;

    @Override
    protected void convert(final com.zhy.adapter.recyclerview.base.ViewHolder holder, RemindSetPriceBean bean, final int position) {
        iv_pic =holder.getView(R.id.iv_pic);
        tv_name =holder.getView(R.id.tv_name);
        tv_unit =holder.getView(R.id.tv_unit);
        tv_price =holder.getView(R.id.tv_price);
        tv_requirement =holder.getView(R.id.tv_requirement);
        tv_ex =holder.getView(R.id.tv_ex);
        tv_del =holder.getView(R.id.tv_del);
        // The listener is re-created on each bind, so a tap always reports the position this
        // holder was last bound to.
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultClickLinsener.onClick(v,position,null);
            }
        });

        GlideUtils.loadImage(bean.getImage(),iv_pic);
        // The coin name and current price go through BigUIUtil formatting. The alert threshold in
        // the requirement line is appended without that formatting.
        tv_name.setText(BigUIUtil.getinstance().bigName(bean.getCoin()));
        tv_unit.setText("/"+bean.getUnit());
        // Builds the str_current label, the formatted current price and the unit, joined with no
        // separators.
        tv_price.setText(CommonUtils.getString(R.string.str_current)+ BigUIUtil.getinstance().bigPrice(bean.getCurrentPrice())+bean.getUnit());
        tv_ex.setText(bean.getName());
        // Only type 1 gets the str_above wording; every other value, including 0 or an unknown
        // code, gets str_below. The text is label, threshold price, unit, then str_remind.
        if (bean.getType()==1){
            tv_requirement.setText(CommonUtils.getString(R.string.str_above)+bean.getPrice()+bean.getUnit()+CommonUtils.getString(R.string.str_remind));
        }else {
            tv_requirement.setText(CommonUtils.getString(R.string.str_below)+bean.getPrice()+bean.getUnit()+CommonUtils.getString(R.string.str_remind));

        }




    }
}
