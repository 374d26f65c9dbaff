/*
 * Binds each QuotesOptionalBean to a left-column quote row showing the coin image, the symbol, an
 * optional line with exchange and total volume, and an optional market suffix. Every bind rebuilds
 * the row from the bean, and setData swaps the whole list and redraws it.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.evvito.R;
import com.evvito.entity.bean.blz.QuotesOptionalBean;
import com.evvito.utils.BigUIUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class UserChooseLeftAdapter extends CommonAdapter<QuotesOptionalBean> {
    private ImageView iv_piv;
    private TextView tv_name;
    private TextView tv_info;
    private TextView tv_content;
    private LinearLayout lin_rank;

    public UserChooseLeftAdapter(Context context, List<QuotesOptionalBean> datas) {
        super(context, R.layout.adapter_user_choose_left, datas);
    }

    public void setData(List<QuotesOptionalBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }


    @Override
    protected void convert(ViewHolder holder, QuotesOptionalBean s, int position) {
        iv_piv = (ImageView) holder.getView(R.id.iv_piv);

        tv_name = (TextView) holder.getView(R.id.tv_name);

        tv_info = (TextView) holder.getView(R.id.tv_info);

        tv_content = (TextView) holder.getView(R.id.tv_content);

        lin_rank = (LinearLayout) holder.getView(R.id.lin_rank);
        // This position text is overwritten later in the same call by the market suffix, so
        // tv_info always ends up holding "/" plus the market.
        tv_info.setText(position + "");
        GlideUtils.loadImage(s.getImg(), iv_piv);

        tv_name.setText(BigUIUtil.getinstance().bigName(s.getSymbol()));

        // The exchange line is shown only when exch is non-empty. Its text is "<exch> <total
        // label>: <amount>", with the amount formatted by bigAmount.
        tv_content.setVisibility(TextUtils.isEmpty(s.getExch()) ? View.GONE : View.VISIBLE);

        tv_content.setText(s.getExch() + " " + CommonUtils.getString(R.string.str_total) + ": " + BigUIUtil.getinstance().bigAmount(s.getVolume()));

        tv_info.setText("/" + s.getMarket());
        // The suffix, for example "/USDT", is visible only when market is non-empty.
        tv_info.setVisibility(!TextUtils.isEmpty(s.getMarket()) ? View.VISIBLE : View.GONE);


    }
}
