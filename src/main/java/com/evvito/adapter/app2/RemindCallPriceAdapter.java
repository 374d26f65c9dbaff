/*
 * Binds RemindSetPriceBean rows into the shared list layout, showing image, coin, full name, a " /
 * unit" suffix and a threshold sentence built from string resources and the bean's price and unit.
 * The check box is checked exactly when sendType is 4. A tap toggles the box, flips sendType on
 * the bean at that row between 2 and 4, and passes the row position to the DefaultClickLinsener
 * set through setDefaultClickLinsener.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.evvito.R;
import com.evvito.entity.bean.blz.RemindSetPriceBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RemindCallPriceAdapter extends CommonAdapter<RemindSetPriceBean> {


    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    DefaultClickLinsener defaultClickLinsener;

    public RemindCallPriceAdapter(Context context, List<RemindSetPriceBean> datas) {
        super(context, R.layout.adapter_remind_call_list_set, datas);
    }

    public void setData(List<RemindSetPriceBean> list) {
        // Copies the given elements into the adapter's own list before notifying, so later changes
        // to the caller's list do not reach the adapter.
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    private ImageView iv_piv;
    private TextView tv_coin;
    private TextView tv_full;
    private CheckedTextView cv_select;
    private TextView tv_content;
    private TextView tv_unit;  @Override
    protected void convert(ViewHolder holder, RemindSetPriceBean s, final int position) {
        iv_piv = holder.getView(R.id.iv_piv);
        tv_coin = holder.getView(R.id.tv_coin);
        tv_full = holder.getView(R.id.tv_full);
        cv_select = holder.getView(R.id.cv_select);
        tv_content = holder.getView(R.id.tv_content);
        tv_unit = holder.getView(R.id.tv_unit);
        cv_select.setChecked(s.getSendType()==4);
        GlideUtils.loadImage(s.getImage(), iv_piv);
        tv_coin.setText(s.getCoin());
        tv_full.setText(s.getCoinFull());
        tv_unit.setText(" / "+s.getUnit());
        // The parts are joined with no spaces added apart from " : ". The order is threshold
        // label, price label, str_above when type is 1 and str_below for any other type, then
        // price, unit and the remind label. For example, type 3 selects the below text.
        tv_content.setText(CommonUtils.getString(R.string.str_threshold)+" : " +CommonUtils.getString(R.string.str_price)
                +CommonUtils.getString(s.getType()==1?R.string.str_above:R.string.str_below)+s.getPrice()+s.getUnit()+CommonUtils.getString(R.string.str_remind));
        cv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v instanceof CheckedTextView){
                    ((CheckedTextView)v).toggle();
                    // Worked values: sendType 2 becomes 4, while sendType 4, or any other value,
                    // becomes 2, so the bean matches the toggled box.
                    getDatas().get(position).setSendType(getDatas().get(position).getSendType()==2?4:2);
                    defaultClickLinsener.onClick(v,position,null);
                }

            }
        });
    }

}
