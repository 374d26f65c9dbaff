/*
 * Shows the user's chosen home cards in the same grid cell layout as the catalogue, each with a
 * remove icon. The backing list is shared: SortCardModuleAdapter adds and removes cards directly
 * in it. getCardData stamps the current display order into each card.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.UiHeplUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.evvito.R;
import com.evvito.entity.bean.blz.HomeCardBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SortCardHeaderAdapter extends CommonAdapter<HomeCardBean> {

    DefaultClickLinsener defaultClickLinsener;

    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    int[] ints;
    private ImageView iv_piv;
    private ImageView iv_active;
    private TextView tv_title;
    private LinearLayout lin_root;

    public SortCardHeaderAdapter(Context context, List<HomeCardBean> datas) {
        super(context, R.layout.adapter_sort_card, datas);

        // Uses the same cell size computation as SortCardAdapter, so cells in both grids get the
        // same size.
        ints = UiHeplUtils.cacularWidAndHei(context, R.dimen.trans_90px,
                5, R.dimen.trans_120px, R.dimen.trans_165px);

    }

    public void setData(List<HomeCardBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Writes each card's index into orders and copies otherName into cardOtherName, then returns
     * getDatas(), so the beans themselves change; for example, the third card shown gets orders 2.
     */
    public List<HomeCardBean> getCardData() {
        for (int i = 0; i < getDatas().size(); i++) {
            getDatas().get(i).setOrders(i);
            getDatas().get(i).setCardOtherName(getDatas().get(i).getOtherName());
        }
        return getDatas();
    }

    @Override
    protected void convert(ViewHolder holder, HomeCardBean s, int position) {
        iv_piv = holder.getView(R.id.iv_piv);
        iv_active = holder.getView(R.id.iv_active);
        tv_title = holder.getView(R.id.tv_title);
        lin_root = holder.getView(R.id.lin_root);

        UiHeplUtils.setCacularWidAndHei(ints, lin_root);

        GlideUtils.loadImage(s.getIconUrl(), iv_piv, GlideUtils.getNoCacheRO());
        tv_title.setText(s.getCardName());
        // Every card here is one already chosen, so the title color and the remove icon are fixed
        // rather than looked up.
        tv_title.setTextColor(CommonUtils.getColor(R.color.color_Primary));
        iv_active.setImageResource(R.drawable.reduce_card);

        iv_active.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (defaultClickLinsener != null) {
                    // The payload is null, unlike in the catalogue grid, so the listener acts on
                    // the position alone.
                    defaultClickLinsener.onClick(view, position, null);
                }
            }
        });
    }
}
