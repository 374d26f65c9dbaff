/*
 * Binds a list of strings into rows of the optional-quotes layout. convert looks up the row's
 * views but only gives ic_piv a RadiuBg background in the user's rise colour; no text or image is
 * set from the bound string. setData copies the new elements into the adapter's own list and
 * redraws.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.circledialog.res.drawable.RadiuBg;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.view.FontTextview;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evvito.R;
import com.evvito.utils.UserSet;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class QuotesOptionalAdapter extends CommonAdapter<String> {
    /**
     * Reassigned on every convert call, so these fields only hold the views of the last bound row.
     */
    private RoundedImageView ic_piv;
    private CircleImageView iv_pic;
    private FontTextview tv_name;
    private FontTextview tv_coin_type;
    private FontTextview tv_coin_unit;
    private FontTextview tv_coin_price;
    private FontTextview tv_coin_probably;
    private FontTextview tv_gains;
    private FontTextview tv_coin_market_value;
    private FrameLayout fl_change;
    private LinearLayout lin_root;

    public QuotesOptionalAdapter(Context context, List<String> datas) {
        super(context, R.layout.adapter_quotes_optional, datas);
    }

    public void setData(List<String> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, String bean, int position) {
        iv_pic = holder.getView(R.id.iv_pic);
        tv_coin_type = holder.getView(R.id.tv_coin_type);
        tv_coin_unit = holder.getView(R.id.tv_coin_unit);
        tv_coin_market_value = holder.getView(R.id.tv_coin_market_value);
        tv_name = holder.getView(R.id.tv_name);
        tv_coin_price = holder.getView(R.id.tv_coin_price);
        tv_coin_probably = holder.getView(R.id.tv_coin_probably);
        ic_piv = holder.getView(R.id.ic_piv);
        tv_gains = holder.getView(R.id.tv_gains);
        fl_change = holder.getView(R.id.fl_change);
        lin_root = holder.getView(R.id.lin_root);
        // A new background is built on every bind with the rise colour read at that moment, so a
        // change to the user's colour setting shows once rows are rebound.
        ic_piv.setBackground(new RadiuBg(CommonUtils.getColor(UserSet.getinstance().getRiseColor()), 10, 10, 10, 10));
    }
}
