/*
 * An image view used as a two-state toggle that shows one of two currency icons according to
 * isClick. setChecked updates the state and notifies the listener, setCheckedNoEvent updates it
 * silently, and a tap flips it and notifies. The click handler is installed inside changeView, so
 * taps do nothing until one of the setters has run once.
 */
package com.evvito.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import com.evvito.R;

public class SelectShowPriceButton extends AppCompatImageView {
    boolean isClick;

    public SelectShowPriceButton(@NonNull Context context) {
        super(context);
    }

    public SelectShowPriceButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectShowPriceButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }


    public void setCheckedNoEvent(boolean isClick) {
        this.isClick = isClick;
        changeView();
    }

    public void setChecked(boolean isClick) {
        this.isClick = isClick;
        changeView();
        if (onCheckedChangeListener != null) {
            // The listener receives null in place of a CompoundButton, so it must not rely on its
            // first argument.
            onCheckedChangeListener.onCheckedChanged(null, isClick);
        }
    }

    private void changeView() {
        if (isClick) {
            setImageResource(R.drawable.button_usd_cny_icon);
        } else {
            setImageResource(R.drawable.button_cny_usd_icon);
        }
        // Each call replaces the previous click listener; it reads isClick at click time, so the
        // replacement keeps the same behaviour.
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                isClick = !isClick;
                changeView();
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(null, isClick);
                }
            }
        };
        setOnClickListener(listener);
    }
}
