/*
 * Part of the stand-in for the tab-strip library copy (com.tablayout), written from the app's
 * calls: the row of text tabs that CommonTabLayout and SlidingTabLayout show. The selected tab's
 * text takes the select colour, the others the unselect colour; under the selected tab a bar in
 * the indicator colour is drawn, or, when an indicator drawable is set, that drawable is drawn
 * behind the selected tab. Titles are shown as HTML (some come with <small> tags). Taps are
 * passed to the owner.
 */
package com.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

class TabStrip extends LinearLayout {
    interface OnTabClick {
        void onTabClick(int position);
    }

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<CustomTabEntity> tabs = new ArrayList<>();
    private final boolean fitTabs;
    private OnTabClick onTabClick;
    private int currentTab;
    private int textSelectColor = 0xFF333333;
    private int textUnselectColor = 0xFF999999;
    private int indicatorDrawableId;
    private boolean iconVisible = true;

    /**
     * @param fitTabs true: the tabs share the strip's width equally; false: each tab is as wide as
     *                its text (the strip then scrolls in a SlidingTabLayout).
     */
    TabStrip(Context context, boolean fitTabs) {
        super(context);
        this.fitTabs = fitTabs;
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(0xFF3F7FE8);
    }

    void setOnTabClick(OnTabClick onTabClick) {
        this.onTabClick = onTabClick;
    }

    void setTabs(List<? extends CustomTabEntity> entities) {
        tabs.clear();
        if (entities != null) {
            tabs.addAll(entities);
        }
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setText(Html.fromHtml(tabs.get(i).getTabTitle()));
            int padding = dp(12);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTabClick != null) {
                        onTabClick.onTabClick(position);
                    }
                }
            });
            LayoutParams lp = fitTabs
                    ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1);
            addView(tab, lp);
        }
        if (currentTab >= tabs.size()) {
            currentTab = 0;
        }
        updateTabs();
    }

    int getCurrentTab() {
        return currentTab;
    }

    void setCurrentTab(int position) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        currentTab = position;
        updateTabs();
    }

    void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabs();
    }

    void setTextUnselectColor(int color) {
        textUnselectColor = color;
        updateTabs();
    }

    void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    void setIndicatorDrawableId(int drawableId) {
        indicatorDrawableId = drawableId;
        invalidate();
    }

    void setIconVisible(boolean visible) {
        iconVisible = visible;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
            tab.setSelected(selected);
            int icon = selected ? tabs.get(i).getTabSelectedIcon() : tabs.get(i).getTabUnselectedIcon();
            tab.setCompoundDrawablesWithIntrinsicBounds(0, iconVisible ? icon : 0, 0, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentTab >= getChildCount()) {
            return;
        }
        View tab = getChildAt(currentTab);
        if (indicatorDrawableId != 0) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), indicatorDrawableId);
            if (drawable != null) {
                drawable.setBounds(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
                drawable.draw(canvas);
            }
        } else {
            int inset = tab.getPaddingLeft();
            canvas.drawRect(tab.getLeft() + inset, getHeight() - dp(2), tab.getRight() - inset, getHeight(), indicatorPaint);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
