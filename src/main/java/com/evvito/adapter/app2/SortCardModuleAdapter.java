/*
 * Lists card categories, each with a title, a subtitle and a nested five-column grid of that
 * category's cards. Each grid is a SortCardAdapter whose already-added list is the header
 * adapter's own data list. Adding or removing a card here therefore edits the header grid
 * directly, and the catalogue icons read the same list. setSortCardHeaderAdapter must be called
 * before the first bind, because convert dereferences it.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.ListUtils;
import com.fivefivelike.mybaselibrary.utils.UiHeplUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.view.GridSpacingItemDecoration;
import com.evvito.R;
import com.evvito.entity.bean.blz.HomeCardBean;
import com.evvito.entity.bean.blz.SortCardBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SortCardModuleAdapter extends CommonAdapter<SortCardBean> {

    private TextView tv_title;
    private TextView tv_subtitle;
    private RecyclerView recycler_view;

    SortCardHeaderAdapter sortCardHeaderAdapter;

    public void setSortCardHeaderAdapter(SortCardHeaderAdapter sortCardHeaderAdapter) {
        this.sortCardHeaderAdapter = sortCardHeaderAdapter;
    }

    public SortCardModuleAdapter(Context context, List<SortCardBean> datas) {
        super(context, R.layout.adapter_sort_card_module, datas);
    }

    public void setData(List<SortCardBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, SortCardBean s, int position) {

        tv_title = holder.getView(R.id.tv_title);
        tv_subtitle = holder.getView(R.id.tv_subtitle);
        recycler_view = holder.getView(R.id.recycler_view);

        tv_subtitle.setText(s.getSubtitle());
        tv_title.setText(s.getCategory());

        // Keep only cards whose required app version is not newer than the installed one
        List<HomeCardBean> datas = new ArrayList<>();
        for (int i = 0; i < s.getValue().size(); i++) {
            if (UiHeplUtils.compareVersion(s.getValue().get(i).getAppVersion(), AppUtils.getAppVersionName()) != 1) {
                datas.add(s.getValue().get(i));
            }
        }

        // A recycled row already owns an adapter, so it only gets the new filtered cards. Its
        // listener, decoration and layout manager are set just once, because adding another
        // decoration on every bind would stack the spacing.
        if (recycler_view.getAdapter() == null) {
            final SortCardAdapter sortCardAdapter = new SortCardAdapter(mContext, datas);
            sortCardAdapter.setAlready(sortCardHeaderAdapter.getDatas());
            sortCardAdapter.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View view, int i, Object o) {
                    // o is the card's state before the tap, as returned by
                    // SortCardAdapter.isAlreadyAdd.
                    boolean isAdd = (boolean) o;
                    if (isAdd) {
                        // Removes only the first header card with the same otherName, then stops;
                        // SortCardAdapter redraws the catalogue row after this returns.
                        if (!ListUtils.isEmpty(sortCardHeaderAdapter.getDatas())) {
                            for (int i1 = 0; i1 < sortCardHeaderAdapter.getDatas().size(); i1++) {
                                if (ObjectUtils.equals(sortCardHeaderAdapter.getDatas().get(i1).getOtherName(),
                                        sortCardAdapter.getDatas().get(i).getOtherName())) {
                                    sortCardHeaderAdapter.getDatas().remove(i1);
                                    sortCardHeaderAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    } else {
                        // Appends the catalogue bean itself to the end of the header list and
                        // reports an insertion at that new last slot; for example, with 4 cards already
                        // there, the new one lands at index 4.
                        sortCardHeaderAdapter.getDatas().add(sortCardAdapter.getDatas().get(i));
                        sortCardHeaderAdapter.notifyItemInserted(sortCardHeaderAdapter.getDatas().size() - 1);
                    }
                }
            });
            recycler_view.addItemDecoration(new GridSpacingItemDecoration(5,
                    (int) CommonUtils.getDimensionPixelSize(R.dimen.trans_15px), true));
            // Vertical scrolling is turned off so the grid lays out all its rows and the outer
            // list does the scrolling.
            recycler_view.setLayoutManager(new GridLayoutManager(mContext, 5) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            recycler_view.setAdapter(sortCardAdapter);
            ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
            recycler_view.getItemAnimator().setChangeDuration(0);

        } else {
            ((SortCardAdapter) recycler_view.getAdapter()).setData(datas);
        }

    }
}
