/*
 * The web page screen: one container (fl_web) for the page's fragment.
 */
package com.evvito.mvp.delegate;

import android.view.View;
import android.widget.FrameLayout;

import com.evvito.R;
import com.fivefivelike.mybaselibrary.base.BaseDelegate;

public class WebActivityDelegate extends BaseDelegate {
    /**
     * Created in initView, so fl_web can be reached only after initView has run.
     */
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    public static class ViewHolder {
        public View rootView;
        public FrameLayout fl_web;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            // The page's fragment goes into this container; a missing id leaves fl_web null, and a
            // view of another type makes the cast throw.
            this.fl_web = (FrameLayout) rootView.findViewById(R.id.fl_web);
        }
    }
}
