/*
 * Binds each coin row of a market-value ranking: icon, symbol, name, rank badge and a market-cap
 * line. All data comes from the bound QuotesMarketBean, and the view fields only hold the row
 * currently being bound.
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
import com.evvito.entity.bean.blz.QuotesMarketBean;
import com.evvito.utils.BigUIUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.List;

/**
 * 币市价值适配器(RecyclerView)
 */
public class MarketValueLeftAdapter extends CommonAdapter<QuotesMarketBean> {

    private TextView tv_rank;

    private ImageView iv_piv;

    private TextView tv_name;

    private TextView tv_info;

    private TextView tv_content;

    private LinearLayout lin_rank;

    public MarketValueLeftAdapter(Context context, List<QuotesMarketBean> datas) {
        super(context, R.layout.adapter_market_value_left, datas);
    }

    /**
     * Replaces the list contents in place and redraws every row.
     */
    public void setData(List<QuotesMarketBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, QuotesMarketBean s, int position) {
        tv_rank = holder.getView(R.id.tv_rank);
        iv_piv = holder.getView(R.id.iv_piv);
        tv_name = holder.getView(R.id.tv_name);
        tv_info = holder.getView(R.id.tv_info);
        tv_content = holder.getView(R.id.tv_content);
        lin_rank = holder.getView(R.id.lin_rank);
        GlideUtils.loadImage(s.getImg(),iv_piv);
        tv_info.setText(s.getSymName());
        // The cap is formatted by BigUIUtil and followed by a comma and the Chinese name, giving a
        // line like 市值 $<formatted cap>,<name>.
        tv_content.setText("市值 $" +  BigUIUtil.getinstance().bigAmount(s.getCap()) +","+s.getCnName());
        tv_rank.setText(s.getRank()+"");
        // The rank is converted through BigDecimal to an int; ranks below 4 (1 to 3) get a
        // mark_color badge, while rank 4 and beyond use color_font2.
        tv_rank.setBackground(new RadiuBg(CommonUtils.getColor(new BigDecimal(s.getRank()).intValue() < 4 ? R.color.mark_color : R.color.color_font2), 5, 5,5,5));
        tv_name.setText(s.getSymbol());
    }
}
