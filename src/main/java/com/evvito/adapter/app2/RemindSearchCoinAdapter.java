/*
 * Binds RemindPriceBean search results to rows with the coin icon, symbol, full name, a 24h change
 * badge and a price. convert only draws the row. The badge colour comes from the UserSet
 * singleton's rise and drop colours, and its isCny setting picks which of two price strings to
 * show. The DefaultClickLinsener set through setDefaultClickLinsener is stored, but convert does
 * not call it.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.circledialog.res.drawable.RadiuBg;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.fivefivelike.mybaselibrary.view.IconFontTextview;
import com.evvito.R;
import com.evvito.entity.bean.blz.RemindPriceBean;
import com.evvito.utils.BigUIUtil;
import com.evvito.utils.UserSet;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class RemindSearchCoinAdapter extends CommonAdapter<RemindPriceBean> {
    DefaultClickLinsener defaultClickLinsener;

    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    public RemindSearchCoinAdapter(Context context,
                                   List<RemindPriceBean> datas) {
        super(context, R.layout.adapter_remind_search_coin, datas);
    }

    /**
     * Clears mDatas, copies the given items in and redraws every row.
     */
    public void setData(List<RemindPriceBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * These public view fields are overwritten on each bind, so they only refer to the most
     * recently bound row.
     */
    public ImageView iv_piv;

    public TextView tv_name;

    public TextView tv_content;
    public TextView tv_price;

    public TextView tv_rate;

    private IconFontTextview tv_remind;
    @Override
    protected void convert(final com.zhy.adapter.recyclerview.base.ViewHolder holder, RemindPriceBean bean, final int position) {
        iv_piv=holder.getView(R.id.iv_piv);
        tv_name =holder.getView(R.id.tv_name);
        tv_content =holder.getView(R.id.tv_content);
        tv_price =holder.getView(R.id.tv_price);
        tv_rate =holder.getView(R.id.tv_rate);
        tv_remind =holder.getView(R.id.tv_remind);

        GlideUtils.loadImage(bean.getImage(),iv_piv);
        tv_name.setText(bean.getCoin());
        tv_content.setText(bean.getCoinFull());
        // TextUtils.isEmpty is true for both null and "", so either value shows "--" on the
        // neutral base_mask background.
        if (TextUtils.isEmpty(bean.getChange24())){
            tv_rate.setText("--");
            tv_rate.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask),10,10,10,10));
        }else {
            // A non-empty change24 must parse as a decimal, because new BigDecimal throws
            // NumberFormatException otherwise. Only strictly positive values use the rise colour,
            // so "0" and negative values such as "-1.5" use the drop colour.
            tv_rate.setText(BigUIUtil.getinstance().rateText(bean.getChange24())+"%");
            if(new BigDecimal(bean.getChange24()).doubleValue()>0){
                tv_rate.setBackground(new RadiuBg(CommonUtils.getColor(UserSet.getinstance().getRiseColor()),10,10,10,10));

            }else {
                tv_rate.setBackground(new RadiuBg(CommonUtils.getColor(UserSet.getinstance().getDropColor()),10,10,10,10));

            }
        }

        // rateTwoPrice returns HTML strings, and index 0 is shown when UserSet reports CNY, index
        // 1 otherwise. Both price arguments are priceUsd, with "USD" as the unit.
        List<String> strings = BigUIUtil.getinstance().rateTwoPrice(bean.getPriceUsd(), bean.getPriceUsd(), "USD");
        if(UserSet.getinstance().isCny()){
            tv_price.setText(Html.fromHtml(strings.get(0)));
        }else {
            tv_price.setText(Html.fromHtml(strings.get(1)));
        }
    }
}
