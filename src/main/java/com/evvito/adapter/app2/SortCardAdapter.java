/*
 * Shows the catalogue of available home cards as grid cells, each with an icon, a name, and an add
 * or remove icon depending on whether the card is already on the user's list. That list is passed
 * in through setAlready and compared by otherName. Tapping the icon, or confirming in the preview
 * dialog for cards that have a preview URL, reports the position and the current added state to
 * the listener. The row is then redrawn so its icon follows the change the listener made.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.ListUtils;
import com.fivefivelike.mybaselibrary.utils.UiHeplUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.evvito.R;
import com.evvito.entity.bean.blz.HomeCardBean;
import com.evvito.mvp.dialog.CardWebDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SortCardAdapter extends CommonAdapter<HomeCardBean> {

    private ImageView iv_piv;
    private ImageView iv_active;
    private TextView tv_title;
    private LinearLayout lin_root;

    CardWebDialog cardWebDialog;
    /**
     * Cards already chosen; the adapter only reads this list, so changes made elsewhere to the
     * same list show up on the next bind.
     */
    List<HomeCardBean> already;

    public void setAlready(List<HomeCardBean> already) {
        this.already = already;
    }

    DefaultClickLinsener defaultClickLinsener;

    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }


    public SortCardAdapter(Context context, List<HomeCardBean> datas) {
        super(context, R.layout.adapter_sort_card, datas);

        // The cell size is computed once here from dimension resources and a count of 5, then
        // applied to every cell in convert.
        ints=UiHeplUtils.cacularWidAndHei(context,R.dimen.trans_90px,
                5,R.dimen.trans_120px,R.dimen.trans_165px);

    }

    public void setData(List<HomeCardBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }


    /**
     * Returns true if any card in already has the same otherName as the row at position, with two
     * nulls counting as equal; an empty or null list means nothing is added.
     */
    public boolean isAlreadyAdd(int position) {
        if (!ListUtils.isEmpty(already)) {
            for (int i = 0; i < already.size(); i++) {
                if (ObjectUtils.equals(already.get(i).getOtherName(), getDatas().get(position).getOtherName())) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    boolean isShowAll = false;
    int[] ints;

    @Override
    protected void convert(ViewHolder holder, HomeCardBean s, int position) {
        iv_piv = holder.getView(R.id.iv_piv);
        iv_active = holder.getView(R.id.iv_active);
        tv_title = holder.getView(R.id.tv_title);
        lin_root = holder.getView(R.id.lin_root);

        UiHeplUtils.setCacularWidAndHei(ints,lin_root);

        GlideUtils.loadImage(s.getIconUrl(), iv_piv, GlideUtils.getNoCacheRO());

        lin_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Rows without a preview URL ignore taps on the cell body; only the small icon
                // acts on them.
                if (!TextUtils.isEmpty(getDatas().get(position).getPresentUrl())) {
                    // The dialog is created on first use and reused for later taps.
                    if (cardWebDialog == null) {
                        cardWebDialog = new CardWebDialog(mContext);
                    }
                    // The dialog button reads remove or add based on the card's state at the
                    // moment the dialog opens.
                    cardWebDialog.showDialog(CommonUtils.getString(isAlreadyAdd(position) ? R.string.str_remove_card_now : R.string.str_add_now), getDatas().get(position).getPresentUrl(), new DefaultClickLinsener() {
                        @Override
                        public void onClick(View view, int i, Object o) {
                            if (defaultClickLinsener != null) {
                                // The payload is the state before the change: true means the
                                // listener should remove the card, false means it should add it.
                                defaultClickLinsener.onClick(view, position, isAlreadyAdd(position));
                                notifyItemChanged(position);
                            }
                        }
                    });
                }
            }
        });

        tv_title.setText(s.getCardName());

        iv_active.setImageResource(isAlreadyAdd(position) ? R.drawable.reduce_card : R.drawable.add_card);

        iv_active.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (defaultClickLinsener != null) {
                    defaultClickLinsener.onClick(view, position, isAlreadyAdd(position));
                    notifyItemChanged(position);
                }
            }
        });
    }
}
