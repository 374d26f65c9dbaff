/*
 * Fills a grid of market cells, each showing a symbol and its change percentage. A cell is tinted
 * with the user's rise colour for positive changes and the drop colour otherwise, and the tint's
 * opacity grows with the size of the change. Cells with no change value get the primary background
 * and "--".
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.UiHeplUtils;
import com.evvito.R;
import com.evvito.entity.bean.blz.QuotesMarketBean;
import com.evvito.utils.UserSet;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class QuotesMarketValueAdapter extends CommonAdapter<QuotesMarketBean> {

    private LinearLayout lin_root;
    private TextView tv_name;
    private TextView tv_rate;
    int[] ints;

    public QuotesMarketValueAdapter(Context context, List<QuotesMarketBean> datas) {
        super(context, R.layout.adapter_quotes_market_value, datas);
        // Computed once here and applied to every cell root in convert, so all cells get the same
        // size.
        ints = UiHeplUtils.cacularWidAndHei(context, R.dimen.trans_0px, 4, R.dimen.trans_5px, R.dimen.trans_4px);
    }


    public void setData(List<QuotesMarketBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, QuotesMarketBean bean, int position) {
        tv_name = holder.getView(R.id.tv_name);
        tv_rate = holder.getView(R.id.tv_rate);
        lin_root = holder.getView(R.id.lin_root);
        UiHeplUtils.setCacularWidAndHei(ints,lin_root);
        tv_name.setText(bean.getSymbol());
        // Text colours are reset to the default first, because the branch for large changes turns
        // them white and recycled cells would keep that.
        tv_name.setTextColor(CommonUtils.getColor(R.color.color_font1));
        tv_rate.setTextColor(CommonUtils.getColor(R.color.color_font1));
        if (TextUtils.isEmpty(bean.getCh())) {//判断当前交易所数据中有没有该币种的数据
            lin_root.setBackgroundColor(CommonUtils.getColor(R.color.color_Primary));
            tv_rate.setText("--");
        } else {
            double ch = new BigDecimal(bean.getCh()).doubleValue();
            // ROUND_DOWN truncates toward zero to two decimals. For example, "3.456" shows
            // "+3.45%" and "-1.239" shows "-1.23%". A change of exactly 0 gets no sign and the
            // drop colour.
            tv_rate.setText((ch > 0 ? "+" : "") + new BigDecimal(bean.getCh()).setScale(2,BigDecimal.ROUND_DOWN).toPlainString() + "%");
            if (ch > 0) {
                tv_rate.setTextColor(CommonUtils.getColor(UserSet.getinstance().getRiseColor()));
                lin_root.setBackgroundColor(CommonUtils.getColor(UserSet.getinstance().getRiseColor()));
            } else {
                tv_rate.setTextColor(CommonUtils.getColor(UserSet.getinstance().getDropColor()));
                lin_root.setBackgroundColor(CommonUtils.getColor(UserSet.getinstance().getDropColor()));
            }

            // The sign is dropped here so that the opacity buckets below depend only on magnitude.
            if (ch <= 0) {
                ch = 0 - ch;
            }
            int alph;
            // The buckets are up to 3 → 16, over 3 up to 6 → 32, over 6 up to 10 → 64, and above
            // 10 → 128 with white text. After the 1.5 factor these become 24, 48, 96 and 192, all
            // within the 0–255 alpha range. For example, a change of 7.2 gives 96.
            if (ch <= 3) {
                alph = 16;
            } else if (ch > 3 && ch <= 6) {
                alph = 32;
            } else if (ch > 6 && ch <= 10) {
                alph = 64;
            } else {
                tv_name.setTextColor(CommonUtils.getColor(R.color.white));
                tv_rate.setTextColor(CommonUtils.getColor(R.color.white));
                alph = 128;
            }
            alph = (int) (alph * 1.5);
            // mutate gives this background its own state, so setting the alpha does not change
            // other drawables that share it.
            lin_root.getBackground().mutate().setAlpha(alph);
        }
    }
}
