/*
 * Stand-in for SlidingTabLayout of the tab-strip library copy (com.tablayout), written from the
 * app's calls: a horizontally scrolling strip of text tabs bound to a pager. setViewPager gives
 * the pager an adapter over the given fragments and titles (hosted by the activity's fragment
 * manager, or by a fragment's child fragment manager) and makes one tab per title. A tap turns
 * the pager; turning the pager selects the tab and scrolls it into view.
 */
package com.tablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

public class SlidingTabLayout extends HorizontalScrollView {
    private final TabStrip tabStrip;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new TabStrip(context, false);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        tabStrip.setOnTabClick(new TabStrip.OnTabClick() {
            @Override
            public void onTabClick(int position) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
            }
        });
    }

    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity fa, ArrayList<Fragment> fragments) {
        bind(vp, titles, fa.getSupportFragmentManager(), fragments);
    }

    public void setViewPager(ViewPager vp, String[] titles, Fragment fragment, ArrayList<Fragment> fragments) {
        bind(vp, titles, fragment.getChildFragmentManager(), fragments);
    }

    public int getCurrentTab() {
        return tabStrip.getCurrentTab();
    }

    private void bind(ViewPager vp, final String[] titles, FragmentManager fm, final List<Fragment> fragments) {
        viewPager = vp;
        vp.setAdapter(new FragmentPagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        List<CustomTabEntity> tabs = new ArrayList<>();
        for (String title : titles) {
            tabs.add(new TabEntity(title, 0, 0));
        }
        tabStrip.setTabs(tabs);
        tabStrip.setCurrentTab(vp.getCurrentItem());
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabStrip.setCurrentTab(position);
                View tab = tabStrip.getChildAt(position);
                if (tab != null) {
                    smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
                }
            }
        });
    }
}
