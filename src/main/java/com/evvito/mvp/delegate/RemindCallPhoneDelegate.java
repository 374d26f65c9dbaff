/*
 * Binds the call-phone reminder screen. initView wraps the root view in a ViewHolder, then writes
 * section headings from a string-array resource into the title views. The layout holds nine
 * sections, numbered 1 to 4 and 6 to 10. Each section has a title, a number label, a type row, a
 * list and a content row, and tutorial and test labels sit alongside them. Only the titles are
 * filled here; the number labels, lists and rows are reached through the public viewHolder by
 * whatever code fills them.
 */
package com.evvito.mvp.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.evvito.R;

public class RemindCallPhoneDelegate extends BaseDelegate {
    @Override
    public void initView() {
        // The holder must exist before any title is set, because every later line reaches its view
        // through it. getRootView() therefore has to return the inflated layout by the time
        // initView runs, or every lookup fails.
        viewHolder = new ViewHolder(getRootView());
        // The array must hold at least ten entries, since index 9 is read below. A shorter array
        // throws ArrayIndexOutOfBoundsException partway through, leaving the earlier titles set
        // and the rest unchanged.
        String[] stringArray = CommonUtils.getStringArray(R.array.sa_select_remind_all_title);
        viewHolder.tv_title1.setText(stringArray[0]);
        viewHolder.tv_title2.setText(stringArray[1]);
        viewHolder.tv_title3.setText(stringArray[2]);
        viewHolder.tv_title4.setText(stringArray[3]);
        // Index 5 goes to tv_title6 while index 4 is never read, because the holder has no fifth
        // section. Array position i always feeds tv_title(i+1); for example, stringArray[9]
        // becomes the tenth title.
        viewHolder.tv_title6.setText(stringArray[5]);
        viewHolder.tv_title7.setText(stringArray[6]);
        viewHolder.tv_title8.setText(stringArray[7]);
        viewHolder.tv_title9.setText(stringArray[8]);
        viewHolder.tv_title10.setText(stringArray[9]);
    }

    /**
     * Public so the owning screen can reach the section views after initView; it stays null until
     * initView has run.
     */
    public ViewHolder viewHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remind_call_phone;
    }

    /**
     * Resolves every id once in its constructor, so callers use the fields instead of repeating
     * findViewById. The fields are declared in the order 1, 2, 4, 3, 6, 10, 7, 9, 8, matching the
     * lookups, and that order has no effect on behaviour.
     */
    public static class ViewHolder {


        public View rootView;
        public TextView tv_tutorial;
        public TextView tv_test;
        public TextView tv_title1;
        public TextView tv_num1;
        public LinearLayout lin_type1;
        public RecyclerView rv_list1;
        public LinearLayout lin_content1;
        public TextView tv_title2;
        public TextView tv_num2;
        public LinearLayout lin_type2;
        public RecyclerView rv_list2;
        public LinearLayout lin_content2;
        public TextView tv_title4;
        public TextView tv_num4;
        public LinearLayout lin_type4;
        public RecyclerView rv_list4;
        public LinearLayout lin_content4;
        public TextView tv_title3;
        public TextView tv_num3;
        public LinearLayout lin_type3;
        public RecyclerView rv_list3;
        public LinearLayout lin_content3;
        public TextView tv_title6;
        public TextView tv_num6;
        public LinearLayout lin_type6;
        public RecyclerView rv_list6;
        public LinearLayout lin_content6;
        public TextView tv_title10;
        public TextView tv_num10;
        public LinearLayout lin_type10;
        public RecyclerView rv_list10;
        public LinearLayout lin_content10;
        public TextView tv_title7;
        public TextView tv_num7;
        public LinearLayout lin_type7;
        public RecyclerView rv_list7;
        public LinearLayout lin_content7;
        public TextView tv_title9;
        public TextView tv_num9;
        public LinearLayout lin_type9;
        public RecyclerView rv_list9;
        public LinearLayout lin_content9;
        public TextView tv_title8;
        public TextView tv_num8;
        public LinearLayout lin_type8;
        public RecyclerView rv_list8;
        public LinearLayout lin_content8;


        /**
         * Each cast assumes the layout's widget has that type, so a view of another class throws
         * ClassCastException here. An id absent from the layout leaves its field null instead, and
         * that only fails later when the field is used.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_tutorial = (TextView) rootView.findViewById(R.id.tv_tutorial);
            this.tv_test = (TextView) rootView.findViewById(R.id.tv_test);
            this.tv_title1 = (TextView) rootView.findViewById(R.id.tv_title1);
            this.tv_num1 = (TextView) rootView.findViewById(R.id.tv_num1);
            this.lin_type1 = (LinearLayout) rootView.findViewById(R.id.lin_type1);
            this.rv_list1 = (RecyclerView) rootView.findViewById(R.id.rv_list1);
            this.lin_content1 = (LinearLayout) rootView.findViewById(R.id.lin_content1);
            this.tv_title2 = (TextView) rootView.findViewById(R.id.tv_title2);
            this.tv_num2 = (TextView) rootView.findViewById(R.id.tv_num2);
            this.lin_type2 = (LinearLayout) rootView.findViewById(R.id.lin_type2);
            this.rv_list2 = (RecyclerView) rootView.findViewById(R.id.rv_list2);
            this.lin_content2 = (LinearLayout) rootView.findViewById(R.id.lin_content2);
            this.tv_title4 = (TextView) rootView.findViewById(R.id.tv_title4);
            this.tv_num4 = (TextView) rootView.findViewById(R.id.tv_num4);
            this.lin_type4 = (LinearLayout) rootView.findViewById(R.id.lin_type4);
            this.rv_list4 = (RecyclerView) rootView.findViewById(R.id.rv_list4);
            this.lin_content4 = (LinearLayout) rootView.findViewById(R.id.lin_content4);
            this.tv_title3 = (TextView) rootView.findViewById(R.id.tv_title3);
            this.tv_num3 = (TextView) rootView.findViewById(R.id.tv_num3);
            this.lin_type3 = (LinearLayout) rootView.findViewById(R.id.lin_type3);
            this.rv_list3 = (RecyclerView) rootView.findViewById(R.id.rv_list3);
            this.lin_content3 = (LinearLayout) rootView.findViewById(R.id.lin_content3);
            this.tv_title6 = (TextView) rootView.findViewById(R.id.tv_title6);
            this.tv_num6 = (TextView) rootView.findViewById(R.id.tv_num6);
            this.lin_type6 = (LinearLayout) rootView.findViewById(R.id.lin_type6);
            this.rv_list6 = (RecyclerView) rootView.findViewById(R.id.rv_list6);
            this.lin_content6 = (LinearLayout) rootView.findViewById(R.id.lin_content6);
            this.tv_title10 = (TextView) rootView.findViewById(R.id.tv_title10);
            this.tv_num10 = (TextView) rootView.findViewById(R.id.tv_num10);
            this.lin_type10 = (LinearLayout) rootView.findViewById(R.id.lin_type10);
            this.rv_list10 = (RecyclerView) rootView.findViewById(R.id.rv_list10);
            this.lin_content10 = (LinearLayout) rootView.findViewById(R.id.lin_content10);
            this.tv_title7 = (TextView) rootView.findViewById(R.id.tv_title7);
            this.tv_num7 = (TextView) rootView.findViewById(R.id.tv_num7);
            this.lin_type7 = (LinearLayout) rootView.findViewById(R.id.lin_type7);
            this.rv_list7 = (RecyclerView) rootView.findViewById(R.id.rv_list7);
            this.lin_content7 = (LinearLayout) rootView.findViewById(R.id.lin_content7);
            this.tv_title9 = (TextView) rootView.findViewById(R.id.tv_title9);
            this.tv_num9 = (TextView) rootView.findViewById(R.id.tv_num9);
            this.lin_type9 = (LinearLayout) rootView.findViewById(R.id.lin_type9);
            this.rv_list9 = (RecyclerView) rootView.findViewById(R.id.rv_list9);
            this.lin_content9 = (LinearLayout) rootView.findViewById(R.id.lin_content9);
            this.tv_title8 = (TextView) rootView.findViewById(R.id.tv_title8);
            this.tv_num8 = (TextView) rootView.findViewById(R.id.tv_num8);
            this.lin_type8 = (LinearLayout) rootView.findViewById(R.id.lin_type8);
            this.rv_list8 = (RecyclerView) rootView.findViewById(R.id.rv_list8);
            this.lin_content8 = (LinearLayout) rootView.findViewById(R.id.lin_content8);
        }
    }
}
