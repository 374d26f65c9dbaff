/*
 * Shows the user's followed coins as a list they can reorder: a long-press drag swaps rows, one
 * row button moves a coin to the top, another hides it, and a third opens a price-alert screen.
 * Each onResume reloads the stored list through binder.focus_view. The list response under code
 * 291 is sorted and passed to initList. The toolbar's right text saves the current order with
 * sortOptional and, when the user is logged in, with focus_settings_renew; a 292 response triggers
 * another reload. initList wires the adapter, the footer wrapper and the listeners only once, and
 * on later calls it just swaps in the new data and re-reads strDatas from the adapter.
 */
package com.evvito.mvp.activity.blz;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fivefivelike.mybaselibrary.base.BaseDataBindActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.evvito.R;
import com.evvito.adapter.app2.UserSortCoinAdapter;
import com.evvito.entity.bean.blz.QuotesOptionalBean;
import com.evvito.entity.bean.blz.UserLoginInfo;
import com.evvito.mvp.databinder.SortUserCoinBinder;
import com.evvito.mvp.delegate.SortUserCoinDelegate;
import com.evvito.utils.QuotesOptionalUtil;
import com.evvito.widget.QuotesOptionalComparator;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 用户排序
 */

public class SortUserCoinActivity extends BaseDataBindActivity<SortUserCoinDelegate, SortUserCoinBinder> {
    //数据
    List<QuotesOptionalBean> strDatas;

    //底部添加与管理入口
    public LinearLayout lin_add;
    /**
     * Both footer views are set in initBottom. lin_management is always hidden on this screen.
     */
    public LinearLayout lin_management;

    /**
     * Built on the first initList call. onResume uses it without a null check, so it depends on
     * initList having already run from bindEvenListener.
     */
    UserSortCoinAdapter sortingAdapter;
    /**
     * The wrapper has no header and one footer, so wrapper positions 0 to size-1 match data
     * indices and position size is the footer. Notifications go through the wrapper so those
     * positions stay consistent.
     */
    HeaderAndFooterWrapper andFooterWrapper;

    @Override
    protected Class<SortUserCoinDelegate> getDelegateClass() {
        return SortUserCoinDelegate.class;
    }

    @Override
    public SortUserCoinBinder getDataBinder(SortUserCoinDelegate viewDelegate) {
        return new SortUserCoinBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle(CommonUtils.getString(R.string.str_management_user_choose))
                .setSubTitle(CommonUtils.getString(R.string.str_complete)));
        // An empty list gives the adapter and the drag handlers something to hold until the first
        // list response arrives.
        strDatas = new ArrayList<>();
        initList(strDatas);
    }


    private void initList(List<QuotesOptionalBean> data) {
        // Only the first call creates views and listeners. Later calls, from the move-to-top
        // button or a 291 response, take the else branch and keep the existing listeners.
        if (sortingAdapter == null) {
            sortingAdapter = new UserSortCoinAdapter(this, data);
            andFooterWrapper = new HeaderAndFooterWrapper(sortingAdapter);
            andFooterWrapper.addFootView(initBottom());
            viewDelegate.viewHolder.recycler_view.setLayoutManager(new LinearLayoutManager(this));
            viewDelegate.viewHolder.recycler_view.setAdapter(andFooterWrapper);
            // Drag and swipe events go to mItemMoveListener below.
            viewDelegate.viewHolder.recycler_view.setLongPressDragEnabled(true);
            sortingAdapter.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View view, int position, Object data) {
                    // Builds a reordered copy and sends it back through initList. For example,
                    // with [A, B, C], tapping top on position 2 gives [C, A, B]. Nothing is saved
                    // until the right toolbar text is tapped.
                    if (view.getId() == R.id.tv_top) {
                        List<QuotesOptionalBean> datas = new ArrayList<>();
                        datas.addAll(sortingAdapter.getDatas());
                        QuotesOptionalBean selected = datas.get(position);
                        datas.remove(position);
                        datas.add(0, selected);
                        initList(datas);
                    } else if (view.getId() == R.id.tv_early_warning) {
                        QuotesOptionalBean quotesOptionalBean = sortingAdapter.getDatas().get(position);
                        // An empty exchange or market is sent as "". Request code 291 ties into
                        // onActivityResult, which also closes this screen when the alert screen
                        // returns RESULT_OK.
                        RemindSetPriceActivity.startAct(SortUserCoinActivity.this, quotesOptionalBean.getCoinName()
                                , quotesOptionalBean.getSymbol(), TextUtils.isEmpty(quotesOptionalBean.getExch()) ? "" : quotesOptionalBean.getExch()
                                , TextUtils.isEmpty(quotesOptionalBean.getMarket()) ? "" : quotesOptionalBean.getMarket()
                                , quotesOptionalBean.getImg(), 291);
                    } else if (view.getId() == R.id.tv_select) {
                        //隐藏
                        sortingAdapter.setUnSelectId(sortingAdapter.getDatas().get(position).getId());
                        // Only this row is rebound to show the hidden state. The hidden ids are
                        // cleared on onResume and on each 291 response.
                        andFooterWrapper.notifyItemChanged(position);
                    }

                }
            });
            OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {
                @Override
                public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                    // With no header in the wrapper, adapter positions can be used directly as
                    // strDatas indices.
                    int fromPosition = srcHolder.getAdapterPosition();
                    // 得到目标position。
                    int toPosition = targetHolder.getAdapterPosition();

                    // Item被拖拽时，交换数据，并更新adapter。
                    if (toPosition == strDatas.size() || fromPosition == strDatas.size()) {
                        // Refuses a drag of or a drop onto the footer, whose position equals the data size.
                        // With three coins, the footer sits at position 3.
                        return false;
                    } else {
                        // The data is swapped first, then the move is animated through the
                        // wrapper, so the list order and the displayed order stay the same.
                        Collections.swap(strDatas, fromPosition, toPosition);
                        andFooterWrapper.notifyItemMoved(fromPosition, toPosition);

                        // When the top slot changes, rows 0 and 1 are rebound so their content
                        // follows the new order. The size check skips this when there is only one
                        // coin, because position 1 would then be the footer.
                        if (toPosition == 0 || fromPosition == 0) {
                            //数据变动重新刷新数据
                            if (sortingAdapter.getDatas().size() > 1) {
                                andFooterWrapper.notifyItemChanged(0);
                                andFooterWrapper.notifyItemChanged(1);
                            }
                        }
                        return true;
                    }
                }

                @Override
                public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                    // A swipe-dismiss removes the entry from the list, which also drops it from
                    // the order that gets saved.
                    int position = srcHolder.getAdapterPosition();
                    strDatas.remove(position);
                    andFooterWrapper.notifyItemRemoved(position);
                }
            };
            viewDelegate.viewHolder.recycler_view.setOnItemMoveListener(mItemMoveListener);
        } else {
            // Replaces the adapter's data, then reloads strDatas from it so the drag and swipe
            // handlers edit the list that is on screen.
            sortingAdapter.setData(data);
            strDatas = sortingAdapter.getDatas();
            andFooterWrapper.notifyDataSetChanged();
        }
    }

    /**
     * Inflates the footer row. Its add entry opens SearchChooseActivity, and the management entry
     * is hidden.
     */
    private View initBottom() {
        View rootView = getLayoutInflater().inflate(R.layout.layout_add_user_choose_left, null);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        lin_add = (LinearLayout) rootView.findViewById(R.id.lin_add);
        lin_management = (LinearLayout) rootView.findViewById(R.id.lin_management);
        lin_management.setVisibility(View.GONE);
        lin_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SortUserCoinActivity.this, SearchChooseActivity.class));
            }
        });
        return rootView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the hidden marks before reloading, so hidden choices are lost when the user
        // leaves and comes back without saving.
        sortingAdapter.getUnSelectIds().clear();
        List<QuotesOptionalBean> optional = QuotesOptionalUtil.getinstance().getOptional();
        addRequest(binder.focus_view(optional, "", "", this));
    }

    @Override
    protected void clickRightTv() {
        super.clickRightTv();
        // The order is stored locally first. A logged-in user also sends it to the server, and a
        // guest just reloads from the local store.
        List<QuotesOptionalBean> sortList = sortingAdapter.getSortList();
        QuotesOptionalUtil.getinstance().sortOptional(sortList);
        if (UserLoginInfo.isLoginNoToast()) {
            addRequest(binder.focus_settings_renew(sortList, this));
        } else {
            addRequest(binder.focus_view(QuotesOptionalUtil.getinstance().getOptional(), "", "", this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the alert screen, which was started with code 291, closes this
        // screen as well.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 291:
                    onBackPressed();
                    break;

            }
        }
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                // Parses the coin list, resets the hidden marks, sorts with
                // QuotesOptionalComparator, and shows the result through initList's else branch.
                List<QuotesOptionalBean> optionalList = GsonUtil.getInstance().toList(data, QuotesOptionalBean.class);
                sortingAdapter.getUnSelectIds().clear();
                Collections.sort(optionalList, new QuotesOptionalComparator());
                initList(optionalList);
                break;
            // After the server accepts the new order, the list is fetched again so the screen
            // shows the saved state.
            case 292:
                addRequest(binder.focus_view(QuotesOptionalUtil.getinstance().getOptional(), "", "", this));
                break;
        }
    }
}
