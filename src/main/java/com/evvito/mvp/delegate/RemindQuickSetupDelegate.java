/*
 * Binds the quick setup screen: initView builds a ViewHolder over the root view and fills eight
 * heading labels from the sa_select_quick_setup string array. The holder also exposes six
 * TagFlowLayout groups and the commit and custom labels. This class only looks those up; nothing
 * here adds tags to them or attaches click handling.
 */
package com.evvito.mvp.delegate;

import android.view.View;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.evvito.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class RemindQuickSetupDelegate extends BaseDelegate {
    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
        // The array needs at least eight entries, and index i goes to tv_toast(i+1), so
        // stringArray[7] becomes the eighth label. A shorter array throws
        // ArrayIndexOutOfBoundsException with only the earlier labels set.
        String[] stringArray = CommonUtils.getStringArray(R.array.sa_select_quick_setup);
        viewHolder.tv_toast1.setText(stringArray[0]);
        viewHolder.tv_toast2.setText(stringArray[1]);
        viewHolder.tv_toast3.setText(stringArray[2]);
        viewHolder.tv_toast4.setText(stringArray[3]);
        viewHolder.tv_toast5.setText(stringArray[4]);
        viewHolder.tv_toast6.setText(stringArray[5]);
        viewHolder.tv_toast7.setText(stringArray[6]);
        viewHolder.tv_toast8.setText(stringArray[7]);
    }

    /**
     * Null until initView runs, so callers must not read it earlier.
     */
    public ViewHolder viewHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remind_quick_setup;
    }

    /**
     * Eight labels sit around six tag groups. In the declared order, labels 1 and 2 come before
     * tagFlowLayout1, labels 3 and 4 come before tagFlowLayout2, and each later label comes before
     * one group.
     */
    public static class ViewHolder {


        public View rootView;
        public TextView tv_toast1;
        public TextView tv_toast2;
        public TagFlowLayout tagFlowLayout1;
        public TextView tv_toast3;
        public TextView tv_toast4;
        public TagFlowLayout tagFlowLayout2;
        public TextView tv_toast5;
        public TagFlowLayout tagFlowLayout3;
        public TextView tv_toast6;
        public TagFlowLayout tagFlowLayout4;
        public TextView tv_toast7;
        public TagFlowLayout tagFlowLayout5;
        public TextView tv_toast8;
        public TagFlowLayout tagFlowLayout6;
        public TextView tv_commit;
        public TextView tv_custom;

        /**
         * Lookups run once. A missing id leaves its field null, and a widget of the wrong type
         * throws ClassCastException at the cast.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_toast1 = (TextView) rootView.findViewById(R.id.tv_toast1);
            this.tv_toast2 = (TextView) rootView.findViewById(R.id.tv_toast2);
            this.tagFlowLayout1 = (TagFlowLayout) rootView.findViewById(R.id.tagFlowLayout1);
            this.tv_toast3 = (TextView) rootView.findViewById(R.id.tv_toast3);
            this.tv_toast4 = (TextView) rootView.findViewById(R.id.tv_toast4);
            this.tagFlowLayout2 = (TagFlowLayout) rootView.findViewById(R.id.tagFlowLayout2);
            this.tv_toast5 = (TextView) rootView.findViewById(R.id.tv_toast5);
            this.tagFlowLayout3 = (TagFlowLayout) rootView.findViewById(R.id.tagFlowLayout3);
            this.tv_toast6 = (TextView) rootView.findViewById(R.id.tv_toast6);
            this.tagFlowLayout4 = (TagFlowLayout) rootView.findViewById(R.id.tagFlowLayout4);
            this.tv_toast7 = (TextView) rootView.findViewById(R.id.tv_toast7);
            this.tagFlowLayout5 = (TagFlowLayout) rootView.findViewById(R.id.tagFlowLayout5);
            this.tv_toast8 = (TextView) rootView.findViewById(R.id.tv_toast8);
            this.tagFlowLayout6 = (TagFlowLayout) rootView.findViewById(R.id.tagFlowLayout6);
            this.tv_commit = (TextView) rootView.findViewById(R.id.tv_commit);
            this.tv_custom = (TextView) rootView.findViewById(R.id.tv_custom);
        }
    }
}
