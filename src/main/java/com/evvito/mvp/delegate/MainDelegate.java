/*
 * The main screen's views: the drawer layout (main_drawer_layout) whose content is the tab
 * fragments' container (fl_root, filled through the base's initAddFragment / addFragment /
 * showFragment) above the bottom bar (mainBottomNavigation), and whose left drawer (fl_drawer)
 * holds the user drawer fragment. initBottom selects the starting tab, hands tab taps to the
 * caller and puts the drawer fragment in place.
 */
package com.evvito.mvp.delegate;

import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;

import com.evvito.R;
import com.evvito.mvp.fragment.blz.UserDrawerFragment;
import com.evvito.widget.MainBottomNavigation;
import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;

public class MainDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Shows position as the selected tab; a tap on another tab is reported to
     * defaultClickLinsener with the tab's position. The drawer fragment is added here unless the
     * fragment manager restored it. MainActivity checks the manager's fragment list right after
     * this call to tell a fresh start from a restore; the commit only runs after that check, so
     * the drawer fragment does not count as a restored tab.
     */
    public void initBottom(int position, DefaultClickLinsener defaultClickLinsener) {
        viewHolder.mainBottomNavigation.setSelectPosition(position);
        viewHolder.mainBottomNavigation.setDefaultClickLinsener(defaultClickLinsener);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag("UserDrawerFragment") == null) {
            fragmentManager.beginTransaction()
                    .add(R.id.fl_drawer, new UserDrawerFragment(), "UserDrawerFragment")
                    .commitAllowingStateLoss();
        }
    }

    public static class ViewHolder {
        public View rootView;
        public DrawerLayout main_drawer_layout;
        public FrameLayout fl_root;
        public MainBottomNavigation mainBottomNavigation;
        public FrameLayout fl_drawer;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.main_drawer_layout = (DrawerLayout) rootView.findViewById(R.id.main_drawer_layout);
            this.fl_root = (FrameLayout) rootView.findViewById(R.id.fl_root);
            this.mainBottomNavigation = (MainBottomNavigation) rootView.findViewById(R.id.mainBottomNavigation);
            this.fl_drawer = (FrameLayout) rootView.findViewById(R.id.fl_drawer);
        }
    }
}
