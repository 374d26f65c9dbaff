/*
 * Stand-in for CommonTabLayout of the tab-strip library copy (com.tablayout), written from the
 * app's calls: a strip of text tabs of equal width, filled by setTabData. A tap on another tab
 * selects it and calls onTabSelect (onTabReselect for the current tab). setViewPager binds the
 * strip to a pager: the pager gets the adapter, a tap turns the pager, and turning the pager
 * selects the tab. setCurrentTab only changes which tab is shown selected.
 */
package com.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tablayout.listener.CustomTabEntity;
import com.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends FrameLayout {
    private final TabStrip tabStrip;
    private OnTabSelectListener onTabSelectListener;
    private ViewPager viewPager;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tabStrip = new TabStrip(context, true);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tabStrip.setOnTabClick(new TabStrip.OnTabClick() {
            @Override
            public void onTabClick(int position) {
                if (position == tabStrip.getCurrentTab()) {
                    if (onTabSelectListener != null) {
                        onTabSelectListener.onTabReselect(position);
                    }
                    return;
                }
                tabStrip.setCurrentTab(position);
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
                if (onTabSelectListener != null) {
                    onTabSelectListener.onTabSelect(position);
                }
            }
        });
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        tabStrip.setTabs(tabEntitys);
    }

    public void setViewPager(PagerAdapter adapter, ViewPager vp) {
        viewPager = vp;
        vp.setAdapter(adapter);
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabStrip.setCurrentTab(position);
            }
        });
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
    }

    public void setCurrentTab(int currentTab) {
        tabStrip.setCurrentTab(currentTab);
    }

    public int getCurrentTab() {
        return tabStrip.getCurrentTab();
    }

    public void setIconVisible(boolean iconVisible) {
        tabStrip.setIconVisible(iconVisible);
    }

    public void setTextSelectColor(int textSelectColor) {
        tabStrip.setTextSelectColor(textSelectColor);
    }

    public void setTextUnselectColor(int textUnselectColor) {
        tabStrip.setTextUnselectColor(textUnselectColor);
    }

    public void setIndicatorColor(int indicatorColor) {
        tabStrip.setIndicatorColor(indicatorColor);
    }

    /**
     * A drawable resource drawn behind the selected tab in place of the indicator bar.
     */
    public void setmIndicatorId(int indicatorId) {
        tabStrip.setIndicatorDrawableId(indicatorId);
    }
}
