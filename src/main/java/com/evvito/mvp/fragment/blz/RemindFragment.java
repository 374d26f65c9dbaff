/*
 * Hosts three reminder child fragments behind a tab bar and a view pager, with the toolbar hidden.
 * Setup runs through delayed handler messages: the tabs are built after 50 ms, and a quick-setup
 * dialog may be shown after 100 ms. showFragment can be called before the tabs exist; the
 * requested index is then stored and applied when the tabs are built. A successful setUserSetting
 * reply (request code 291) switches the quick-setup prompt off.
 */
package com.evvito.mvp.fragment.blz;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fivefivelike.mybaselibrary.base.BaseDataBindFragment;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.ListUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.view.InnerPagerAdapter;
import com.tablayout.TabEntity;
import com.tablayout.listener.CustomTabEntity;
import com.evvito.R;
import com.evvito.entity.bean.blz.UserLoginInfo;
import com.evvito.mvp.activity.blz.RemindQuickSetupActivity;
import com.evvito.mvp.databinder.RemindFragBinder;
import com.evvito.mvp.delegate.RemindFragDelegate;
import com.evvito.mvp.dialog.RemindSettingDialog;
import com.evvito.utils.UserSet;

import java.util.ArrayList;

/**
 * 报警
 */
public class RemindFragment extends BaseDataBindFragment<RemindFragDelegate, RemindFragBinder> {


    /**
     * Child fragments in tab order; null until message 2 is handled.
     */
    ArrayList fragments;
    RemindChooseFragment remindChooseFragment;
    RemindCallPhoneFragment remindCallPhoneFragment;
    CurrencyChangeFragment currencyChangeFragment;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected Class<RemindFragDelegate> getDelegateClass() {
        return RemindFragDelegate.class;
    }

    @Override
    public RemindFragBinder getDataBinder(RemindFragDelegate viewDelegate) {
        return new RemindFragBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle(CommonUtils.getString(R.string.str_remind)).setShowBack(false));
        viewDelegate.getmToolbar().setVisibility(View.GONE);
        // Message 2 has the shorter delay, so the tabs are built before the quick-setup check
        // runs.
        handler.sendEmptyMessageDelayed(1, 100);
        handler.sendEmptyMessageDelayed(2, 50);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The dialog appears only while the quick-setup flag is on and the user is
                    // logged in.
                    if (UserSet.getinstance().isUseQuickSetup()&&UserLoginInfo.isLoginNoToast()) {
                        RemindSettingDialog remindSettingDialog=new RemindSettingDialog(getActivity());
                        remindSettingDialog.showQuickSetupDialog(new DefaultClickLinsener() {
                            @Override
                            public void onClick(View view, int position, Object item) {
                                // Position 0 opens the quick-setup screen, and the flag stays on.
                                // Position 2 clears the flag locally without a request. Any other
                                // position sends setUserSetting, and its success reply clears the
                                // flag in onServiceSuccess.
                                if(position==0)
                                {
                                    startActivity(new Intent(getActivity(), RemindQuickSetupActivity.class));
                                }else if(position==2)
                                {
                                    UserSet.getinstance().setUseQuickSetup(false);
                                }else
                                {
                                    addRequest(binder.setUserSetting(RemindFragment.this));
                                }
                            }
                        });
                    }
                    break;
                case 2:
                    initTablelayout();
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        // Drops queued messages so neither handler case runs against a destroyed fragment.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initTablelayout() {
        fragments = new ArrayList<>();
        fragments.add(remindChooseFragment = new RemindChooseFragment());
        fragments.add(remindCallPhoneFragment = new RemindCallPhoneFragment());
        fragments.add(currencyChangeFragment = CurrencyChangeFragment.newInstance(""));
        // The titles, tab colours and adapter are created only on the first build; a later build
        // just hands the fresh fragment list to the existing adapter.
        if (innerPagerAdapter == null) {
            String[] mTitles = CommonUtils.getStringArray(R.array.sa_select_remind);
            mTabEntities = new ArrayList<>();
            for (int i = 0; i < mTitles.length; i++) {
                mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
            }
            viewDelegate.viewHolder.tl_2.setTabData(mTabEntities);
            viewDelegate.viewHolder.tl_2.setTextSelectColor(CommonUtils.getColor(R.color.mark_color));
            viewDelegate.viewHolder.tl_2.setTextUnselectColor(CommonUtils.getColor(R.color.color_font2));
            viewDelegate.viewHolder.tl_2.setIndicatorColor(CommonUtils.getColor(R.color.mark_color));
            // A limit of 3 keeps every page alive, so switching tabs does not recreate the child
            // fragments.
            viewDelegate.viewHolder.vp_root.setOffscreenPageLimit(3);
            innerPagerAdapter = new InnerPagerAdapter(getChildFragmentManager(), fragments, mTitles);
            viewDelegate.viewHolder.tl_2.setViewPager(innerPagerAdapter, viewDelegate.viewHolder.vp_root);
        }else
        {
            innerPagerAdapter.setDatas(fragments);
        }
        // Applies the index stored by showFragment, or 0 if none was requested.
        viewDelegate.viewHolder.tl_2.setCurrentTab(showFragmentPosition);
        viewDelegate.viewHolder.vp_root.setCurrentItem(showFragmentPosition);
    }

    InnerPagerAdapter innerPagerAdapter;


    int showFragmentPosition = 0;

    public void showFragment(int position) {
        // Before the tabs exist, the request is only remembered, and initTablelayout applies it
        // later.
        if (ListUtils.isEmpty(fragments)||innerPagerAdapter==null) {
            showFragmentPosition=position;
            return;
        }
        // Indexes at or beyond the number of pages are ignored, and the current tab is left
        // unchanged.
        if (position >= fragments.size()) {
            return;
        }
        viewDelegate.viewHolder.tl_2.setCurrentTab(position);
        viewDelegate.viewHolder.vp_root.setCurrentItem(position);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                UserSet.getinstance().setUseQuickSetup(false);
                break;
        }
    }
}
