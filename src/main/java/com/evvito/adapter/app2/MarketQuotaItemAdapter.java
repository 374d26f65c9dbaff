/*
 * Binds the rows of one table cell, each row showing up to three HTML-formatted text columns. The
 * constructor and setData decide, from the list they are given, whether any row has a third column, and
 * setNoTab, called by the owning adapter, chooses between two sets of colour, size and column
 * weights applied on every bind.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.evvito.R;
import com.evvito.entity.bean.blz.MarketQuotaBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MarketQuotaItemAdapter extends CommonAdapter<MarketQuotaBean.MarketQuotaContent> {


    private TextView tv_item1;
    private TextView tv_item2;
    private TextView tv_item3;
    /**
     * Set through setNoTab; when true, rows switch to the no-header style.
     */
    boolean isNoTab = false;
    /**
     * Starts true and becomes false as soon as any row passed to the constructor has non-empty
     * third content; setData recomputes it from the new rows.
     */
    boolean isNoItem3 = true;

    public MarketQuotaItemAdapter(Context context, List<MarketQuotaBean.MarketQuotaContent> datas) {
        super(context, R.layout.adapter_market_quota_item, datas);
        for (int i = 0; i < datas.size(); i++) {
            if (!TextUtils.isEmpty(datas.get(i).getContent3())) {
                isNoItem3 = false;
            }
        }

    }

    public void setNoTab(boolean noTab) {
        isNoTab = noTab;
    }

    public void setData(List<MarketQuotaBean.MarketQuotaContent> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        isNoItem3 = true;
        for (int i = 0; i < datas.size(); i++) {
            if (!TextUtils.isEmpty(datas.get(i).getContent3())) {
                isNoItem3 = false;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, MarketQuotaBean.MarketQuotaContent s, int position) {

        // The fields only hold the views of the row currently being bound; each bind looks them up
        // again from its holder.
        tv_item1 = holder.getView(R.id.tv_item1);
        tv_item2 = holder.getView(R.id.tv_item2);
        tv_item3 = holder.getView(R.id.tv_item3);
        tv_item1.setText(Html.fromHtml(s.getContent1()));
        tv_item2.setText(Html.fromHtml(s.getContent2()));
        tv_item3.setText(Html.fromHtml(s.getContent3()));
        // The third column is hidden for every row or for none, which keeps the columns aligned
        // across rows.
        tv_item3.setVisibility(isNoItem3 ? View.GONE : View.VISIBLE);
        // Both branches set colour, text size and weights every time because holders are recycled
        // and would otherwise keep another row's style. Without headers, item1 gets weight 12 and
        // item3 weight 6 at 18px; with headers, item1 gets 9 and item3 12 at 22px.
        if (isNoTab) {
            tv_item1.setTextColor(CommonUtils.getColor(R.color.color_font3));
            tv_item3.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.getDimensionPixelSize(R.dimen.trans_18px));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_item3.getLayoutParams();
            layoutParams.weight = 6;
            tv_item3.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) tv_item1.getLayoutParams();
            layoutParams1.weight = 12;
            tv_item1.setLayoutParams(layoutParams1);
        } else {
            tv_item1.setTextColor(CommonUtils.getColor(R.color.color_font2));
            tv_item3.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.getDimensionPixelSize(R.dimen.trans_22px));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_item3.getLayoutParams();
            layoutParams.weight = 12;
            tv_item3.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) tv_item1.getLayoutParams();
            layoutParams1.weight = 9;
            tv_item1.setLayoutParams(layoutParams1);
        }
    }
}
