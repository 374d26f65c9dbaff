/*
 * The login / registration screen: a header picture, then two tabs (log in, register) over a
 * pager that does not swipe, holding LoginFragment and RegisteredFragment. Each fragment does its
 * own requests and leaves this screen when it is done.
 */
package com.evvito.mvp.activity.blz;

import android.support.v4.app.Fragment;

import com.evvito.R;
import com.evvito.mvp.databinder.LoginRegisteredBinder;
import com.evvito.mvp.delegate.LoginRegisteredDelegate;
import com.evvito.mvp.fragment.blz.LoginFragment;
import com.evvito.mvp.fragment.blz.RegisteredFragment;
import com.fivefivelike.mybaselibrary.base.BaseDataBindActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.view.InnerPagerAdapter;
import com.tablayout.TabEntity;
import com.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers no request codes of its own; the class only wires the tab strip to the pager, and
 * onServiceSuccess has no case to handle.
 */
public class LoginRegisteredActivity extends BaseDataBindActivity<LoginRegisteredDelegate, LoginRegisteredBinder> {

    @Override
    protected Class<LoginRegisteredDelegate> getDelegateClass() {
        return LoginRegisteredDelegate.class;
    }

    @Override
    public LoginRegisteredBinder getDataBinder(LoginRegisteredDelegate viewDelegate) {
        return new LoginRegisteredBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // An empty title string leaves the toolbar with no text.
        initToolbar(new ToolbarBuilder().setTitle(""));
        // One tab per entry of this array; the same array also supplies the pager's page titles
        // below.
        String[] titles = CommonUtils.getStringArray(R.array.sa_select_login_registered);
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (String title : titles) {
            tabEntities.add(new TabEntity(title, 0, 0));
        }
        // Page order must match the titles order: index 0 is LoginFragment under the first title,
        // and index 1 is RegisteredFragment under the second.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new LoginFragment());
        fragments.add(new RegisteredFragment());
        viewDelegate.viewHolder.tl_2.setIconVisible(false);
        viewDelegate.viewHolder.tl_2.setTabData(tabEntities);
        viewDelegate.viewHolder.tl_2.setTextSelectColor(CommonUtils.getColor(R.color.mark_color));
        viewDelegate.viewHolder.tl_2.setTextUnselectColor(CommonUtils.getColor(R.color.color_font2));
        viewDelegate.viewHolder.tl_2.setIndicatorColor(CommonUtils.getColor(R.color.mark_color));
        // The tab count comes from titles and the page count from fragments, so the array needs
        // exactly two entries for each tab to reach its own page.
        viewDelegate.viewHolder.tl_2.setViewPager(new InnerPagerAdapter(getSupportFragmentManager(), fragments, titles),
                viewDelegate.viewHolder.vp_root);
        // Tab 0 selects the log-in page on open.
        viewDelegate.viewHolder.tl_2.setCurrentTab(0);
    }

    /**
     * Left empty because this screen sends no requests.
     */
    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {

    }
}
