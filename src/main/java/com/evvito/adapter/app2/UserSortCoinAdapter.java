/*
 * Rows of the watch-list sorting screen: coin logo, symbol, market and exchange, and three
 * buttons, to top (tv_top), price alert (tv_early_warning) and hide (tv_select), whose taps go to
 * the DefaultClickLinsener with the row's current position. Hidden coins are kept by watch-list id
 * (setUnSelectId toggles one) and shown dimmed; getSortList gives the coins in screen order
 * without the hidden ones, each numbered with its new sequence.
 */
package com.evvito.adapter.app2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvito.R;
import com.evvito.entity.bean.blz.QuotesOptionalBean;
import com.evvito.utils.BigUIUtil;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UserSortCoinAdapter extends CommonAdapter<QuotesOptionalBean> {

    private DefaultClickLinsener defaultClickLinsener;
    private final List<Long> unSelectIds = new ArrayList<>();

    public UserSortCoinAdapter(Activity context, List<QuotesOptionalBean> datas) {
        super(context, R.layout.adapter_user_sort_coin, datas);
    }

    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    public void setData(List<QuotesOptionalBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Marks the coin with this id as hidden, or shows it again when it already is.
     */
    public void setUnSelectId(Long id) {
        if (id == null) {
            return;
        }
        if (unSelectIds.contains(id)) {
            unSelectIds.remove(id);
        } else {
            unSelectIds.add(id);
        }
    }

    public List<Long> getUnSelectIds() {
        return unSelectIds;
    }

    /**
     * The coins in their on-screen order minus the hidden ones; each gets its index as sequence.
     */
    public List<QuotesOptionalBean> getSortList() {
        List<QuotesOptionalBean> sortList = new ArrayList<>();
        for (QuotesOptionalBean bean : mDatas) {
            if (bean.getId() == null || !unSelectIds.contains(bean.getId())) {
                bean.setSequence(sortList.size());
                sortList.add(bean);
            }
        }
        return sortList;
    }

    @Override
    protected void convert(final ViewHolder holder, QuotesOptionalBean s, int position) {
        ImageView iv_piv = holder.getView(R.id.iv_piv);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_info = holder.getView(R.id.tv_info);
        TextView tv_content = holder.getView(R.id.tv_content);
        TextView tv_top = holder.getView(R.id.tv_top);
        TextView tv_early_warning = holder.getView(R.id.tv_early_warning);
        TextView tv_select = holder.getView(R.id.tv_select);

        GlideUtils.loadImage(s.getImg(), iv_piv);
        tv_name.setText(BigUIUtil.getinstance().bigName(s.getSymbol()));
        tv_info.setText("/" + s.getMarket());
        tv_info.setVisibility(TextUtils.isEmpty(s.getMarket()) ? View.GONE : View.VISIBLE);
        tv_content.setText(s.getExch());
        tv_content.setVisibility(TextUtils.isEmpty(s.getExch()) ? View.GONE : View.VISIBLE);

        boolean hidden = s.getId() != null && unSelectIds.contains(s.getId());
        holder.itemView.setAlpha(hidden ? 0.4f : 1f);
        tv_select.setText(CommonUtils.getString(hidden ? R.string.str_sort_coin_show : R.string.str_sort_coin_hide));

        // Rows move by dragging without being bound again, so the position is read at tap time.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = holder.getAdapterPosition();
                if (defaultClickLinsener != null && current >= 0 && current < mDatas.size()) {
                    defaultClickLinsener.onClick(v, current, null);
                }
            }
        };
        tv_top.setOnClickListener(onClickListener);
        tv_early_warning.setOnClickListener(onClickListener);
        tv_select.setOnClickListener(onClickListener);
    }
}
