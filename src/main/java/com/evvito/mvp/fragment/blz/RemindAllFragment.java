/*
 * Builds a fixed menu of alert types as a two-column grid and sends each tap to the screen that
 * sets up that alert. The grid, its click routing and a promotional image are all set up once, the
 * first time the fragment becomes visible, because the adapter field doubles as the
 * already-initialised flag. Entries are built from three parallel string arrays plus one drawable
 * per row, and an empty entry is added at the end. Only the first entry opens without a login. The
 * rest do nothing for a logged-out user. No network data is used, so the service callback is
 * empty.
 */
package com.evvito.mvp.fragment.blz;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fivefivelike.mybaselibrary.base.BaseDataBindFragment;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.fivefivelike.mybaselibrary.view.GridDividerItemDecoration;
import com.evvito.R;
import com.evvito.adapter.app2.AllRemindAdapter;
import com.evvito.entity.bean.blz.AllRemindBean;
import com.evvito.entity.bean.blz.UserLoginInfo;
import com.evvito.mvp.activity.blz.BOLLRemindOldActivity;
import com.evvito.mvp.activity.blz.KDjRemindOldActivity;
import com.evvito.mvp.activity.blz.KlineRemindActivity;
import com.evvito.mvp.activity.blz.RemindBigExplosionOldActivity;
import com.evvito.mvp.activity.blz.RemindBigFluctuationOldActivity;
import com.evvito.mvp.activity.blz.RemindBigOrderOldActivity;
import com.evvito.mvp.activity.blz.RemindBigTransferActivity;
import com.evvito.mvp.activity.blz.RemindExchangeAnnouncementOldActivity;
import com.evvito.mvp.activity.blz.RemindPriceActivity;
import com.evvito.mvp.activity.blz.SolidOperationActivity;
import com.evvito.mvp.activity.main.WebActivityActivity;
import com.evvito.mvp.databinder.RemindAllBinder;
import com.evvito.mvp.delegate.RemindAllDelegate;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class RemindAllFragment extends BaseDataBindFragment<RemindAllDelegate, RemindAllBinder> {

    /**
     * Stays null until the first-visible callback builds the grid. Once it is non-null, a second
     * pass cannot add another item decoration or listener to the same RecyclerView.
     */
    AllRemindAdapter allRemindAdapter;

    @Override
    protected Class<RemindAllDelegate> getDelegateClass() {
        return RemindAllDelegate.class;
    }

    @Override
    public RemindAllBinder getDataBinder(RemindAllDelegate viewDelegate) {
        return new RemindAllBinder(viewDelegate);
    }

    /**
     * Nothing here issues requests, so there is no response to handle.
     */
    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {

    }


    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // This guard keeps a repeated lifecycle callback from rebuilding the list or stacking a
        // second divider decoration on the RecyclerView.
        if (allRemindAdapter == null) {
            // The three arrays are read in parallel by index, and entry i of each describes row i.
            // Each must hold at least ten entries, or the indexed reads below throw
            // ArrayIndexOutOfBoundsException.
            String[] stringArray = CommonUtils.getStringArray(R.array.sa_select_remind_all_title);
            String[] stringArray1 = CommonUtils.getStringArray(R.array.sa_select_remind_all_content);
            String[] stringArray2 = CommonUtils.getStringArray(R.array.sa_select_remind_all_price);
            List<AllRemindBean> allRemindBeans = new ArrayList<>();
            allRemindBeans.add(new AllRemindBean(R.drawable.ic_remind1, stringArray[0], stringArray1[0], stringArray2[0]));
            allRemindBeans.add(new AllRemindBean(R.drawable.ic_remind2, stringArray[1], stringArray1[1], stringArray2[1]));
            allRemindBeans.add(new AllRemindBean(R.drawable.ic_remind3, stringArray[2], stringArray1[2], stringArray2[2]));
            allRemindBeans.add(new AllRemindBean(R.drawable.ic_remind4, stringArray[3], stringArray1[3], stringArray2[3]));
            allRemindBeans.add(new AllRemindBean(R.drawable.ic_remind5, stringArray[4], stringArray1[4], stringArray2[4]));
            allRemindBeans.add(new AllRemindBean(R.drawable.ic_remind6, stringArray[5], stringArray1[5], stringArray2[5]));
            allRemindBeans.add(new AllRemindBean(R.drawable.ic_remind7, stringArray[6], stringArray1[6], stringArray2[6]));
            allRemindBeans.add(new AllRemindBean(R.drawable.ic_remind8, stringArray[7], stringArray1[7], stringArray2[7]));
            allRemindBeans.add(new AllRemindBean(R.drawable.ic_remind9, stringArray[8], stringArray1[8], stringArray2[8]));
            allRemindBeans.add(new AllRemindBean(R.drawable.ic_remind10, stringArray[9], stringArray1[9], stringArray2[9]));
            // An empty bean becomes the eleventh item. With a span count of 2 it starts a sixth
            // row on its own. A tap on it arrives as position 10, matches no branch below and does
            // nothing.
            allRemindBeans.add(new AllRemindBean());

            allRemindAdapter = new AllRemindAdapter(getActivity(), allRemindBeans);
            allRemindAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Position 0 opens with no login check. Every other position needs
                    // UserLoginInfo.isLogin(), and when that is false the tap is ignored with no
                    // prompt.
                    if (position == 0) {
                        startActivity(new Intent(getActivity(), RemindPriceActivity.class));
                    } else {
                        if (UserLoginInfo.isLogin()) {
                            // Positions map one-to-one onto the order the beans were added above.
                            // Reordering that list without changing this chain sends users to the
                            // wrong screen.
                            if (position == 1) {
                                startActivity(new Intent(getActivity(), RemindBigFluctuationOldActivity.class));
                            } else if (position == 2) {
                                startActivity(new Intent(getActivity(), RemindBigTransferActivity.class));
                            } else if (position == 3) {
                                startActivity(new Intent(getActivity(), RemindBigExplosionOldActivity.class));
                            } else if (position == 4) {
                                startActivity(new Intent(getActivity(), RemindExchangeAnnouncementOldActivity.class));
                            } else if (position == 5) {
                                startActivity(new Intent(getActivity(), RemindBigOrderOldActivity.class));
                            } else if (position == 6) {
                                startActivity(new Intent(getActivity(), KlineRemindActivity.class));
                            } else if (position == 7) {
                                startActivity(new Intent(getActivity(), BOLLRemindOldActivity.class));
                            } else if (position == 8) {
                                startActivity(new Intent(getActivity(), KDjRemindOldActivity.class));
                            } else if (position == 9) {
                                startActivity(new Intent(getActivity(), SolidOperationActivity.class));
                            }
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
            // Vertical scrolling is turned off in the layout manager, so the grid does not scroll
            // by itself. Its eleven items lay out over six rows.
            viewDelegate.viewHolder.recycler_view.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // Dividers are one trans_1px dimension thick, truncated to whole pixels, and drawn in
            // the base_mask colour.
            viewDelegate.viewHolder.recycler_view.addItemDecoration(new GridDividerItemDecoration((int) CommonUtils.getDimensionPixelSize(R.dimen.trans_1px),
                    CommonUtils.getColor(R.color.base_mask)));
            viewDelegate.viewHolder.recycler_view.setAdapter(allRemindAdapter);

            // The image is loaded with the request options from getNoCacheRO. Tapping it opens an
            // article through the listener set next.
            GlideUtils.loadImage("http://app.remind.example/shoubudao.png", viewDelegate.viewHolder.iv_toast, GlideUtils.getNoCacheRO());
            viewDelegate.viewHolder.iv_toast.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fixed article address opens inside WebActivityActivity, not in a
                    // separate browser.
                    WebActivityActivity.startAct(getActivity(), "https://mp.weixin.qq.com/s/JKxmtxsFYo8svWTUwvhanA");
                }
            });
        }
    }

    /**
     * Adds nothing to the base behaviour, because all setup waits for onFragmentFirstVisible.
     */
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
    }


}
