/*
 * Stand-in for TagFlowLayout of the flowlayout library (com.zhy.view.flowlayout), written from the
 * app's calls: a FlowLayout filled from a TagAdapter. Setting an adapter replaces all tags. A tap
 * on a tag marks it as the selected tag, tells the adapter (onSelected) and then the
 * OnTagClickListener, if one is set. Each tag view sits in a small frame that takes the tap, so
 * tags built from buttons are tappable as a whole.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter tagAdapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            addView(wrap(tagView, i));
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    /**
     * Puts the tag view in a frame that carries the tag's margins and size, and takes the taps.
     */
    private View wrap(final View tagView, final int position) {
        TagFrame frame = new TagFrame(getContext());
        ViewGroup.LayoutParams tagParams = tagView.getLayoutParams();
        MarginLayoutParams frameParams;
        if (tagParams instanceof MarginLayoutParams) {
            frameParams = new MarginLayoutParams((MarginLayoutParams) tagParams);
        } else if (tagParams != null) {
            frameParams = new MarginLayoutParams(tagParams);
        } else {
            frameParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        frame.setLayoutParams(frameParams);
        frame.addView(tagView, new FrameLayout.LayoutParams(
                frameParams.width == LayoutParams.WRAP_CONTENT ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT,
                frameParams.height == LayoutParams.WRAP_CONTENT ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT));
        frame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setSelected(getChildAt(i) == v);
                }
                TagAdapter adapter = tagAdapter;
                if (adapter != null) {
                    adapter.onSelected(position, tagView);
                }
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                }
            }
        });
        return frame;
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private static class TagFrame extends FrameLayout {
        TagFrame(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return true;
        }
    }
}
