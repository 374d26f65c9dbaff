/*
 * Builds a screen of nine collapsible sections. initView binds every view through ViewHolder,
 * fills the nine headers from one string array, and wires each header row to selectLin with its
 * zero-based index. linearLayouts and icTextViews are filled in the same section order. As a
 * result, index i in both lists, the title types[i] and the click handler on lin_type(i+1) all
 * refer to one section, and selectLin relies on that alignment to toggle a content area and swap
 * its icon together. initView must run before any header can be clicked, because the two lists are
 * created there.
 */
package com.evvito.mvp.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.view.IconFontTextview;
import com.evvito.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 已添加提醒界面
 */
public class RemindAlreadyDelegate extends BaseDelegate {


    /**
     * Assigned at the start of initView, so it is null until that call; every later step in this
     * class reads views through it.
     */
    public ViewHolder viewHolder;
    /**
     * Content containers of sections 1 to 9 at indices 0 to 8; selectLin shows or hides the entry
     * at the clicked index.
     */
    List<LinearLayout> linearLayouts;
    /**
     * Icons matching linearLayouts index for index; selectLin rewrites the glyph at the same index
     * whenever it changes that section's visibility.
     */
    List<TextView> icTextViews;

    /**
     * Names the layout that supplies every id looked up in ViewHolder; a replacement layout must
     * keep those ids, or findViewById returns null for them and the calls in initView fail.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.frgament_remind_already;
    }

    /**
     * Runs once the root view exists, because ViewHolder searches it immediately; all setup of
     * titles, lists, listeners and add labels happens in this single pass.
     */
    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
        // The array must hold at least nine entries, since types[0] through types[8] are read
        // directly and a shorter array throws ArrayIndexOutOfBoundsException here. Entry k becomes
        // the title of section k+1, so types[2] goes to tv_title3.
        String[] types = CommonUtils.getStringArray(R.array.sa_select_remind_all_title);
        viewHolder.tv_title1.setText(types[0]);
        viewHolder.tv_title2.setText(types[1]);
        viewHolder.tv_title3.setText(types[2]);
        viewHolder.tv_title4.setText(types[3]);
        viewHolder.tv_title5.setText(types[4]);
        viewHolder.tv_title6.setText(types[5]);
        viewHolder.tv_title7.setText(types[6]);
        viewHolder.tv_title8.setText(types[7]);
        viewHolder.tv_title9.setText(types[8]);

        // The order of these adds defines each section's index: lin_content1 is index 0 and
        // lin_content9 is index 8.
        linearLayouts = new ArrayList<>();
        linearLayouts.add(viewHolder.lin_content1);
        linearLayouts.add(viewHolder.lin_content2);
        linearLayouts.add(viewHolder.lin_content3);
        linearLayouts.add(viewHolder.lin_content4);
        linearLayouts.add(viewHolder.lin_content5);
        linearLayouts.add(viewHolder.lin_content6);
        linearLayouts.add(viewHolder.lin_content7);
        linearLayouts.add(viewHolder.lin_content8);
        linearLayouts.add(viewHolder.lin_content9);

        // Added in the same order as linearLayouts so that one index selects a section's content
        // and its icon together. Reordering only one list would make a click toggle one section's
        // content while changing another section's icon.
        icTextViews = new ArrayList<>();
        icTextViews.add(viewHolder.tv_icon1);
        icTextViews.add(viewHolder.tv_icon2);
        icTextViews.add(viewHolder.tv_icon3);
        icTextViews.add(viewHolder.tv_icon4);
        icTextViews.add(viewHolder.tv_icon5);
        icTextViews.add(viewHolder.tv_icon6);
        icTextViews.add(viewHolder.tv_icon7);
        icTextViews.add(viewHolder.tv_icon8);
        icTextViews.add(viewHolder.tv_icon9);
        // Each header row passes its section number minus one; for example, tapping lin_type3
        // calls selectLin(2), which toggles lin_content3 and tv_icon3.
        viewHolder.lin_type1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLin(0);
            }
        });
        viewHolder.lin_type2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLin(1);
            }
        });
        viewHolder.lin_type3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLin(2);
            }
        });
        viewHolder.lin_type4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLin(3);
            }
        });
        viewHolder.lin_type5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLin(4);
            }
        });
        viewHolder.lin_type6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLin(5);
            }
        });
        viewHolder.lin_type7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLin(6);
            }
        });
        viewHolder.lin_type8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLin(7);
            }
        });
        viewHolder.lin_type9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLin(8);
            }
        });
        // The icon string and the label are fetched once, joined with a single space, and the same
        // combined text is then set on all nine add labels.
        String addText = CommonUtils.getString(R.string.str_remind_add);
        String icon = CommonUtils.getString(R.string.ic_tijaioxiaoxi);
        viewHolder.tv_add1.setText(icon + " " + addText);
        viewHolder.tv_add2.setText(icon + " " + addText);
        viewHolder.tv_add3.setText(icon + " " + addText);
        viewHolder.tv_add4.setText(icon + " " + addText);
        viewHolder.tv_add5.setText(icon + " " + addText);
        viewHolder.tv_add6.setText(icon + " " + addText);
        viewHolder.tv_add7.setText(icon + " " + addText);
        viewHolder.tv_add8.setText(icon + " " + addText);
        viewHolder.tv_add9.setText(icon + " " + addText);
    }

    /**
     * Toggles one section: a VISIBLE content area becomes GONE and its icon text becomes ic_Down,
     * while any other state (GONE or INVISIBLE) becomes VISIBLE with ic_Up. position must lie in
     * 0..8, otherwise List.get throws IndexOutOfBoundsException. For example, starting from
     * VISIBLE, one tap on lin_type1 hides lin_content1 and a second tap shows it again.
     */
    private void selectLin(int position) {
        if (linearLayouts.get(position).getVisibility() == View.VISIBLE) {
            linearLayouts.get(position).setVisibility(View.GONE);
            icTextViews.get(position).setText(CommonUtils.getString(R.string.ic_Down));
        } else {
            linearLayouts.get(position).setVisibility(View.VISIBLE);
            icTextViews.get(position).setText(CommonUtils.getString(R.string.ic_Up));

        }
    }


    /**
     * Looks up every view of the layout once by id and keeps the references in public fields. The
     * fields are grouped per section with suffixes 1 to 9, each group holding tv_title, tv_num,
     * tv_icon, lin_type, rv_list, tv_add and lin_content views.
     */
    public static class ViewHolder {
        /**
         * The view passed in, kept so that holders of this object can still reach the whole
         * layout.
         */
        public View rootView;
        public ImageView iv_toast;
        public TextView tv_title1;
        public TextView tv_num1;
        public IconFontTextview tv_icon1;
        public LinearLayout lin_type1;
        public RecyclerView rv_list1;
        public IconFontTextview tv_add1;
        public LinearLayout lin_content1;
        public TextView tv_title2;
        public TextView tv_num2;
        public IconFontTextview tv_icon2;
        public LinearLayout lin_type2;
        public RecyclerView rv_list2;
        public IconFontTextview tv_add2;
        public LinearLayout lin_content2;
        public TextView tv_title3;
        public TextView tv_num3;
        public IconFontTextview tv_icon3;
        public LinearLayout lin_type3;
        public RecyclerView rv_list3;
        public IconFontTextview tv_add3;
        public LinearLayout lin_content3;
        public TextView tv_title4;
        public TextView tv_num4;
        public IconFontTextview tv_icon4;
        public LinearLayout lin_type4;
        public RecyclerView rv_list4;
        public IconFontTextview tv_add4;
        public LinearLayout lin_content4;
        public TextView tv_title5;
        public TextView tv_num5;
        public IconFontTextview tv_icon5;
        public LinearLayout lin_type5;
        public RecyclerView rv_list5;
        public IconFontTextview tv_add5;
        public LinearLayout lin_content5;
        public TextView tv_title6;
        public TextView tv_num6;
        public IconFontTextview tv_icon6;
        public LinearLayout lin_type6;
        public RecyclerView rv_list6;
        public IconFontTextview tv_add6;
        public LinearLayout lin_content6;
        public TextView tv_title7;
        public TextView tv_num7;
        public IconFontTextview tv_icon7;
        public LinearLayout lin_type7;
        public RecyclerView rv_list7;
        public IconFontTextview tv_add7;
        public LinearLayout lin_content7;
        public TextView tv_title8;
        public TextView tv_num8;
        public IconFontTextview tv_icon8;
        public LinearLayout lin_type8;
        public RecyclerView rv_list8;
        public IconFontTextview tv_add8;
        public LinearLayout lin_content8;
        public TextView tv_title9;
        public TextView tv_num9;
        public IconFontTextview tv_icon9;
        public LinearLayout lin_type9;
        public RecyclerView rv_list9;
        public IconFontTextview tv_add9;
        public LinearLayout lin_content9;


        /**
         * Each cast must match the widget type the layout declares for that id, or construction
         * throws ClassCastException. An id absent from the layout leaves its field null.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.iv_toast = (ImageView) rootView.findViewById(R.id.iv_toast);
            this.tv_title1 = (TextView) rootView.findViewById(R.id.tv_title1);
            this.tv_num1 = (TextView) rootView.findViewById(R.id.tv_num1);
            this.tv_icon1 = (IconFontTextview) rootView.findViewById(R.id.tv_icon1);
            this.lin_type1 = (LinearLayout) rootView.findViewById(R.id.lin_type1);
            this.rv_list1 = (RecyclerView) rootView.findViewById(R.id.rv_list1);
            this.tv_add1 = (IconFontTextview) rootView.findViewById(R.id.tv_add1);
            this.lin_content1 = (LinearLayout) rootView.findViewById(R.id.lin_content1);
            this.tv_title2 = (TextView) rootView.findViewById(R.id.tv_title2);
            this.tv_num2 = (TextView) rootView.findViewById(R.id.tv_num2);
            this.tv_icon2 = (IconFontTextview) rootView.findViewById(R.id.tv_icon2);
            this.lin_type2 = (LinearLayout) rootView.findViewById(R.id.lin_type2);
            this.rv_list2 = (RecyclerView) rootView.findViewById(R.id.rv_list2);
            this.tv_add2 = (IconFontTextview) rootView.findViewById(R.id.tv_add2);
            this.lin_content2 = (LinearLayout) rootView.findViewById(R.id.lin_content2);
            this.tv_title3 = (TextView) rootView.findViewById(R.id.tv_title3);
            this.tv_num3 = (TextView) rootView.findViewById(R.id.tv_num3);
            this.tv_icon3 = (IconFontTextview) rootView.findViewById(R.id.tv_icon3);
            this.lin_type3 = (LinearLayout) rootView.findViewById(R.id.lin_type3);
            this.rv_list3 = (RecyclerView) rootView.findViewById(R.id.rv_list3);
            this.tv_add3 = (IconFontTextview) rootView.findViewById(R.id.tv_add3);
            this.lin_content3 = (LinearLayout) rootView.findViewById(R.id.lin_content3);
            this.tv_title4 = (TextView) rootView.findViewById(R.id.tv_title4);
            this.tv_num4 = (TextView) rootView.findViewById(R.id.tv_num4);
            this.tv_icon4 = (IconFontTextview) rootView.findViewById(R.id.tv_icon4);
            this.lin_type4 = (LinearLayout) rootView.findViewById(R.id.lin_type4);
            this.rv_list4 = (RecyclerView) rootView.findViewById(R.id.rv_list4);
            this.tv_add4 = (IconFontTextview) rootView.findViewById(R.id.tv_add4);
            this.lin_content4 = (LinearLayout) rootView.findViewById(R.id.lin_content4);
            this.tv_title5 = (TextView) rootView.findViewById(R.id.tv_title5);
            this.tv_num5 = (TextView) rootView.findViewById(R.id.tv_num5);
            this.tv_icon5 = (IconFontTextview) rootView.findViewById(R.id.tv_icon5);
            this.lin_type5 = (LinearLayout) rootView.findViewById(R.id.lin_type5);
            this.rv_list5 = (RecyclerView) rootView.findViewById(R.id.rv_list5);
            this.tv_add5 = (IconFontTextview) rootView.findViewById(R.id.tv_add5);
            this.lin_content5 = (LinearLayout) rootView.findViewById(R.id.lin_content5);
            this.tv_title6 = (TextView) rootView.findViewById(R.id.tv_title6);
            this.tv_num6 = (TextView) rootView.findViewById(R.id.tv_num6);
            this.tv_icon6 = (IconFontTextview) rootView.findViewById(R.id.tv_icon6);
            this.lin_type6 = (LinearLayout) rootView.findViewById(R.id.lin_type6);
            this.rv_list6 = (RecyclerView) rootView.findViewById(R.id.rv_list6);
            this.tv_add6 = (IconFontTextview) rootView.findViewById(R.id.tv_add6);
            this.lin_content6 = (LinearLayout) rootView.findViewById(R.id.lin_content6);
            this.tv_title7 = (TextView) rootView.findViewById(R.id.tv_title7);
            this.tv_num7 = (TextView) rootView.findViewById(R.id.tv_num7);
            this.tv_icon7 = (IconFontTextview) rootView.findViewById(R.id.tv_icon7);
            this.lin_type7 = (LinearLayout) rootView.findViewById(R.id.lin_type7);
            this.rv_list7 = (RecyclerView) rootView.findViewById(R.id.rv_list7);
            this.tv_add7 = (IconFontTextview) rootView.findViewById(R.id.tv_add7);
            this.lin_content7 = (LinearLayout) rootView.findViewById(R.id.lin_content7);
            this.tv_title8 = (TextView) rootView.findViewById(R.id.tv_title8);
            this.tv_num8 = (TextView) rootView.findViewById(R.id.tv_num8);
            this.tv_icon8 = (IconFontTextview) rootView.findViewById(R.id.tv_icon8);
            this.lin_type8 = (LinearLayout) rootView.findViewById(R.id.lin_type8);
            this.rv_list8 = (RecyclerView) rootView.findViewById(R.id.rv_list8);
            this.tv_add8 = (IconFontTextview) rootView.findViewById(R.id.tv_add8);
            this.lin_content8 = (LinearLayout) rootView.findViewById(R.id.lin_content8);
            this.tv_title9 = (TextView) rootView.findViewById(R.id.tv_title9);
            this.tv_num9 = (TextView) rootView.findViewById(R.id.tv_num9);
            this.tv_icon9 = (IconFontTextview) rootView.findViewById(R.id.tv_icon9);
            this.lin_type9 = (LinearLayout) rootView.findViewById(R.id.lin_type9);
            this.rv_list9 = (RecyclerView) rootView.findViewById(R.id.rv_list9);
            this.tv_add9 = (IconFontTextview) rootView.findViewById(R.id.tv_add9);
            this.lin_content9 = (LinearLayout) rootView.findViewById(R.id.lin_content9);
        }
    }
}
