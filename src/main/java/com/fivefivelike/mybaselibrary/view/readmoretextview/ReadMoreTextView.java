/*
 * A TextView that shows its first three lines, ending in "...", until tapped; a tap shows the
 * whole text and another tap folds it again.
 */
package com.fivefivelike.mybaselibrary.view.readmoretextview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class ReadMoreTextView extends AppCompatTextView {

    private static final int FOLDED_LINES = 3;
    private boolean expanded;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(FOLDED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                setMaxLines(expanded ? Integer.MAX_VALUE : FOLDED_LINES);
            }
        });
    }
}
