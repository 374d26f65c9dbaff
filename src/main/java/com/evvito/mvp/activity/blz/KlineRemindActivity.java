/*
 * Hosts the K-line high/low alert pages under a two-tab strip: tab 0 KlineRemindSettingFragment
 * (which coins to watch), tab 1 KlineRemindHistoryFragment (the K-line with the alerts sent and
 * their list). The settings page is added at start; the history page is added the first time its
 * tab is chosen, and from then on a tab only switches which page is shown. The pages send their
 * own requests, so this screen sends none.
 */
package com.evvito.mvp.activity.blz;

import com.fivefivelike.mybaselibrary.base.BaseDataBindActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.tablayout.TabEntity;
import com.tablayout.listener.CustomTabEntity;
import com.tablayout.listener.OnTabSelectListener;
import com.evvito.R;
import com.evvito.mvp.databinder.KlineRemindBinder;
import com.evvito.mvp.delegate.KlineRemindDelegate;
import com.evvito.mvp.fragment.blz.KlineRemindHistoryFragment;
import com.evvito.mvp.fragment.blz.KlineRemindSettingFragment;

import java.util.ArrayList;

/**
 * K线提醒
 */
public class KlineRemindActivity extends BaseDataBindActivity<KlineRemindDelegate, KlineRemindBinder> {

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected Class<KlineRemindDelegate> getDelegateClass() {
        return KlineRemindDelegate.class;
    }

    @Override
    public KlineRemindBinder getDataBinder(KlineRemindDelegate viewDelegate) {
        return new KlineRemindBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle(CommonUtils.getString(R.string.str_kline_remind)));

        String[] titles = CommonUtils.getStringArray(R.array.sa_select_kline_remind);
        mTabEntities.clear();
        for (int i = 0; i < titles.length; i++) {
            mTabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        viewDelegate.viewHolder.tl_tab.setIconVisible(false);
        viewDelegate.viewHolder.tl_tab.setTabData(mTabEntities);
        viewDelegate.viewHolder.tl_tab.setTextSelectColor(CommonUtils.getColor(R.color.mark_color));
        viewDelegate.viewHolder.tl_tab.setTextUnselectColor(CommonUtils.getColor(R.color.color_font2));
        viewDelegate.viewHolder.tl_tab.setIndicatorColor(CommonUtils.getColor(R.color.mark_color));
        viewDelegate.viewHolder.tl_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showFragment(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewDelegate.initAddFragment(R.id.fl_root, getSupportFragmentManager());
        viewDelegate.addFragment(new KlineRemindSettingFragment(), "KlineRemindSettingFragment", 0);
        showFragment(0);
    }

    private void showFragment(int position) {
        if (position == 1 && viewDelegate.getFragmentList().get(1) == null) {
            viewDelegate.addFragment(new KlineRemindHistoryFragment(), "KlineRemindHistoryFragment", 1);
        }
        viewDelegate.showFragment(position);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
    }
}
