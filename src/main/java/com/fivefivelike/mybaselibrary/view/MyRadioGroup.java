/*
 * A LinearLayout that works as a radio group for RadioButtons placed anywhere inside it, also in
 * nested layouts: checking one unchecks the others and tells the OnCheckedChangeListener the
 * checked button's id. getAllRadioButton lists the group's buttons in layout order.
 */
package com.fivefivelike.mybaselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * hook walks the view tree and gives every RadioButton it finds the one shared buttonListener. It
 * runs from addView for each added child and again from onFinishInflate over the whole tree. When
 * a button is checked, the listener walks the tree again through getAllRadioButton to uncheck the
 * others, and only then calls the outside listener. The updating flag is the only state those
 * nested callbacks share.
 */
public class MyRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }

    private OnCheckedChangeListener onCheckedChangeListener;
    /**
     * updating is true while the listener is unchecking the other buttons, so any call back into
     * the listener during that pass is ignored.
     */
    private boolean updating;

    private final CompoundButton.OnCheckedChangeListener buttonListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // A button being turned off never reports, so a single user check gives exactly one
            // callback.
            if (!isChecked || updating) {
                return;
            }
            updating = true;
            for (RadioButton button : getAllRadioButton(MyRadioGroup.this)) {
                if (button != buttonView) {
                    // setChecked(false) fires this same listener with isChecked false, which
                    // returns at once.
                    button.setChecked(false);
                }
            }
            // The flag is cleared before the callback, so a check the callback itself makes is
            // handled as a new one.
            updating = false;
            if (onCheckedChangeListener != null) {
                // The id is the button's view id, which is View.NO_ID (-1) when none was set.
                onCheckedChangeListener.onCheckedChanged(MyRadioGroup.this, buttonView.getId());
            }
        }
    };

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        hook(child);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A button that is reached twice, here and through addView, just gets the same listener
        // set again.
        hook(this);
    }

    private void hook(View view) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setOnCheckedChangeListener(buttonListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hook(group.getChildAt(i));
            }
        }
    }

    /**
     * The list is built anew on each call, depth-first in child order, from the group passed in
     * rather than from this view.
     */
    public List<RadioButton> getAllRadioButton(MyRadioGroup group) {
        List<RadioButton> buttons = new ArrayList<>();
        collect(group, buttons);
        return buttons;
    }

    private static void collect(View view, List<RadioButton> buttons) {
        if (view instanceof RadioButton) {
            buttons.add((RadioButton) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), buttons);
            }
        }
    }
}
