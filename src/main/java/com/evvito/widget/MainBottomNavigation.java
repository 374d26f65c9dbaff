/*
 * The main screen's bottom bar: five text tabs of equal width (titles from the
 * main_bottom_titles array). A tap on a tab that is not selected selects it and reports its
 * position to the DefaultClickLinsener; setSelectPosition only moves the selection and reports
 * nothing, so code that already switched the page can keep the bar in step.
 */
package com.evvito.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvito.R;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;

public class MainBottomNavigation extends LinearLayout {

    private final TextView[] tabs;
    private int selectPosition = 0;
    private DefaultClickLinsener defaultClickLinsener;

    public MainBottomNavigation(Context context) {
        this(context, null);
    }

    public MainBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String[] titles = context.getResources().getStringArray(R.array.main_bottom_titles);
        tabs = new TextView[titles.length];
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(context);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == selectPosition) {
                        return;
                    }
                    setSelectPosition(position);
                    if (defaultClickLinsener != null) {
                        defaultClickLinsener.onClick(v, position, null);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabs[i] = tab;
        }
        setSelectPosition(0);
    }

    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(ContextCompat.getColor(getContext(), i == position ? R.color.mark_color : R.color.color_font2));
        }
    }
}
