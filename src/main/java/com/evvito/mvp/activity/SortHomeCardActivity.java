/*
 * Lets the user choose and reorder the cards shown on the home screen. bindEvenListener requests
 * the card layout. In the response, the first group becomes a five-column header grid of selected
 * cards, filtered by app version, and the remaining groups feed the module list below it. The
 * header adapter is shared with the module adapter, so removing a header card refreshes the module
 * list. Once data has loaded, pressing back asks whether to save; saving sends the header's card
 * data, and response code 292 closes the screen.
 */
package com.evvito.mvp.activity;

import android.app.Service;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.circledialog.CircleDialogHelper;
import com.fivefivelike.mybaselibrary.base.BaseDataBindActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.ListUtils;
import com.fivefivelike.mybaselibrary.utils.UiHeplUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.view.GridSpacingItemDecoration;
import com.evvito.R;
import com.evvito.adapter.app2.SortCardHeaderAdapter;
import com.evvito.adapter.app2.SortCardModuleAdapter;
import com.evvito.entity.bean.blz.HomeCardBean;
import com.evvito.entity.bean.blz.SortCardBean;
import com.evvito.mvp.databinder.SortHomeCardBinder;
import com.evvito.mvp.delegate.SortHomeCardDelegate;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Collections;
import java.util.List;

public class SortHomeCardActivity extends BaseDataBindActivity<SortHomeCardDelegate, SortHomeCardBinder> {

    /**
     * Created in initList, after initHeader has built the header adapter it is given.
     */
    SortCardModuleAdapter sortCardModuleAdapter;
    SortCardHeaderAdapter sortCardHeaderAdapter;

    /**
     * Holds the response groups minus the first one; it stays null until data arrives, and
     * onBackPressed uses it to decide whether to prompt.
     */
    List<SortCardBean> list;


    @Override
    protected Class<SortHomeCardDelegate> getDelegateClass() {
        return SortHomeCardDelegate.class;
    }

    @Override
    public SortHomeCardBinder getDataBinder(SortHomeCardDelegate viewDelegate) {
        return new SortHomeCardBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle(CommonUtils.getString(R.string.str_management_card)));
        viewDelegate.setToolColor(R.color.mark_color, false);
        // The response to this request is handled in onServiceSuccess.
        addRequest(binder.getOrderPageDate(this));
    }


    @Override
    public void onBackPressed() {
        // If nothing has loaded, back behaves normally; otherwise a save dialog is shown.
        if (!ListUtils.isEmpty(list)) {
            CircleDialogHelper.initDefaultDialog(viewDelegate.getActivity(), CommonUtils.getString(R.string.str_issave_card), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the header cards in their current order; the screen is closed by case
                    // 292 in onServiceSuccess, not here.
                    addRequest(binder.saveMarketIndexSetting(sortCardHeaderAdapter.getCardData(), SortHomeCardActivity.this));
                }
            }).setNegative(CommonUtils.getString(R.string.str_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel closes the screen without saving changes.
                    finish();
                }
            }).show();

        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                list = GsonUtil.getInstance().toList(data, SortCardBean.class);


                if (!ListUtils.isEmpty(list)) {
                    // The first group is taken out so that list keeps only module groups; a
                    // response with 4 groups gives its group 0 cards to the header and leaves 3
                    // groups in list.
                    SortCardBean sortCardBean = list.get(0);
                    list.remove(0);
                    // With no scheduler set, this Flowable runs synchronously over the list, so
                    // initHeader finishes before initList runs. initList depends on this because
                    // it passes sortCardHeaderAdapter to the module adapter.
                    Flowable.fromIterable(sortCardBean.getValue())
                            .filter(new Predicate<HomeCardBean>() {
                                @Override
                                public boolean test(HomeCardBean o) throws Exception {
                                    //服务端版本和当前版本对比,比当前版本大就抛弃
                                    return UiHeplUtils.compareVersion(o.getAppVersion(), AppUtils.getAppVersionName()) != 1;
                                }
                            })
                            .toList()
                            .subscribe(new Consumer<List<HomeCardBean>>() {
                                @Override
                                public void accept(List<HomeCardBean> s) throws Exception {
                                    initHeader(s);
                                }
                            });


                    initList();
                }
                break;
            // Response to the save request sent from the back dialog.
            case 292:
                finish();
                break;
        }

    }

    private void initList() {

        sortCardModuleAdapter = new SortCardModuleAdapter(this, list);

        ((SimpleItemAnimator) viewDelegate.viewHolder.recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);

        // Turning off change animations and setting their duration to 0 makes the
        // notifyDataSetChanged after a header removal redraw the items at once.
        viewDelegate.viewHolder.recycler_view.getItemAnimator().setChangeDuration(0);

        sortCardModuleAdapter.setSortCardHeaderAdapter(sortCardHeaderAdapter);


        // The module list's layout manager never scrolls vertically.
        viewDelegate.viewHolder.recycler_view.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        viewDelegate.viewHolder.recycler_view.setAdapter(sortCardModuleAdapter);


    }

    private void initHeader(List<HomeCardBean> data) {
        sortCardHeaderAdapter = new SortCardHeaderAdapter(this, data);
        sortCardHeaderAdapter.setDefaultClickLinsener(new DefaultClickLinsener() {
            @Override
            public void onClick(View view, int position, Object item) {
                // Removes the tapped card from the header through UiHeplUtils, then refreshes the
                // module list so it reflects the change.
                UiHeplUtils.removeListView(viewDelegate.viewHolder.rv_card, sortCardHeaderAdapter, position);
                sortCardModuleAdapter.notifyDataSetChanged();

            }
        });
        sortCardHeaderAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Vibrates for 100 ms, 400 ms after a long press. Returning false leaves the long
                // click unconsumed.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Vibrator vibrator = (Vibrator) viewDelegate.getActivity().getSystemService(Service.VIBRATOR_SERVICE);
                        vibrator.vibrate(100);
                    }
                }, 400);

                return false;
            }
        });

        // Five columns with vertical scrolling disabled; the decoration adds 15px spacing,
        // including the outer edges.
        viewDelegate.viewHolder.rv_card.setLayoutManager(new GridLayoutManager(this, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        viewDelegate.viewHolder.rv_card.addItemDecoration(new GridSpacingItemDecoration(5, (int) CommonUtils.getDimensionPixelSize(R.dimen.trans_15px), true));

        viewDelegate.viewHolder.rv_card.setAdapter(sortCardHeaderAdapter);
        OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {

                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                // Adjacent swaps shift the items in between. Moving from 1 to 3 swaps (1,2) and
                // then (2,3), so the card lands at 3 and the former 2 and 3 move up one place, the
                // same change notifyItemMoved reports.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(sortCardHeaderAdapter.getDatas(), i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(sortCardHeaderAdapter.getDatas(), i, i - 1);
                    }
                }
                sortCardHeaderAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            // Swipe dismiss is ignored; only dragging changes the header.
            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }
        };
        viewDelegate.viewHolder.rv_card.setOnItemMoveListener(mItemMoveListener);//监听拖拽，更新UI
        // Long-press drag is what fires onItemMove and reorders the header cards.
        viewDelegate.viewHolder.rv_card.setLongPressDragEnabled(true);//长按拖拽


    }

}
