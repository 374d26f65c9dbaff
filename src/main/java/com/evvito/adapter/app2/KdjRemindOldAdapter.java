/*
 * Shows one collapsible row per KdjRemindBean with the coin name, data source, an open or closed
 * status, and four time-frame chips. Each chip has a checkable twin inside a section that expands
 * and collapses. Both are driven by the codes "1" to "4" in the bean's comma-separated kdjTimes.
 * openLinsPosition records which positions are expanded: showAll fills it, a tap on the header
 * toggles it, and convert reads it. Taps on the checkable items pass the position and code to the
 * DefaultClickLinsener, which has to be set beforehand. The caller is expected to answer with
 * selectTime, which toggles the code in kdjTimes and rebinds the row.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.circledialog.res.drawable.RadiuBg;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.view.IconFontTextview;
import com.fivefivelike.mybaselibrary.view.SingleLineZoomTextView;
import com.evvito.R;
import com.evvito.entity.bean.blz.KdjRemindBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class KdjRemindOldAdapter extends CommonAdapter<KdjRemindBean> {

    /**
     * Both arrays need at least four entries. The first labels the chips and the second labels the
     * checkable items.
     */
    String[] sa_select_boll_reminds = CommonUtils.getStringArray(R.array.sa_select_boll_reminds);
    String[] sa_select_boll_reminds_check = CommonUtils.getStringArray(R.array.sa_select_boll_reminds_check);
    private LinearLayout lin_open;
    private LinearLayout lin_select;
    private TextView tv_name;
    private SingleLineZoomTextView tv_content;
    private TextView tv_type;
    private TextView tv_select1;
    private TextView tv_select2;
    private TextView tv_select3;
    private TextView tv_select4;
    private IconFontTextview tv_icon;
    private CheckedTextView rb1;
    private CheckedTextView rb2;
    private CheckedTextView rb3;
    private CheckedTextView rb4;
    /**
     * Stays null until set, and the rb listeners call it without a null check.
     */
    DefaultClickLinsener defaultClickLinsener;

    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    /**
     * Holds expanded rows as stringified adapter positions, not items. setData leaves it
     * untouched, so an expanded position stays expanded for whatever item lands there next.
     */
    List<String> openLinsPosition = new ArrayList<>();

    public KdjRemindOldAdapter(Context context, List<KdjRemindBean> datas) {
        super(context, R.layout.adapter_boll_remind_old, datas);
    }

    /**
     * Replaces the contents of the adapter's own list in place and redraws every row.
     */
    public void setData(List<KdjRemindBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Marks positions 0 to dataSize-1 as expanded. Rows already on screen change only after the
     * next rebind, since nothing is notified here.
     */
    public void showAll(int dataSize) {
        openLinsPosition.clear();
        for (int i = 0; i < dataSize; i++) {
            openLinsPosition.add("" + i);
        }
    }

    // Toggles signTime in the item's comma-separated list of selected times
    public void selectTime(String signTime, int position) {
        // Same toggle as in the non-collapsible adapter. ",1,3" with signTime "3" becomes ",1",
        // and with "2" it becomes ",1,3,2". kdjTimes must not be null.
        String[] bollTimes = getDatas().get(position).getKdjTimes().split(",");
        StringBuffer endBollTimes = new StringBuffer();
        boolean isHave = false;
        // Empty entries from the leading comma are skipped, and every copy of signTime is removed.
        for (int i = 0; i < bollTimes.length; i++) {
            if (!signTime.equals(bollTimes[i]) &&
                    !TextUtils.isEmpty(bollTimes[i])) {
                endBollTimes.append(",");
                endBollTimes.append(bollTimes[i]);
            } else if (!TextUtils.isEmpty(bollTimes[i]) &&
                    signTime.equals(bollTimes[i])) {
                isHave = true;
            }
        }
        // Only an absent code is added, always with a leading comma.
        if (!isHave) {
            endBollTimes.append(",");
            endBollTimes.append(signTime);
        }
        // The rebind repaints the chips, the checked items and the status text from the new list.
        getDatas().get(position).setKdjTimes(endBollTimes.toString());
        notifyItemChanged(position);
    }

    @Override
    protected void convert(final ViewHolder holder, final KdjRemindBean s, final int position) {
        // These fields are rebound on every call, so outside convert they refer only to the row
        // bound last.
        tv_name = holder.getView(R.id.tv_name);
        tv_content = holder.getView(R.id.tv_content);
        tv_type = holder.getView(R.id.tv_type);
        tv_select1 = holder.getView(R.id.tv_select1);
        tv_select2 = holder.getView(R.id.tv_select2);
        tv_select3 = holder.getView(R.id.tv_select3);
        tv_select4 = holder.getView(R.id.tv_select4);
        tv_icon = holder.getView(R.id.tv_icon);
        lin_open = holder.getView(R.id.lin_open);
        rb1 = holder.getView(R.id.rb1);
        rb2 = holder.getView(R.id.rb2);
        rb3 = holder.getView(R.id.rb3);
        rb4 = holder.getView(R.id.rb4);
        rb4 = holder.getView(R.id.rb4);
        lin_select = holder.getView(R.id.lin_select);
        tv_name.setText(s.getCoin());
        // The status starts as closed and switches to open in the loop below when any code "1" to
        // "4" is present. ",9" or "" therefore stays closed.
        tv_type.setText(CommonUtils.getString(R.string.str_already_close));
        tv_content.setText(CommonUtils.getString(R.string.str_data_source) + s.getSource());
        // Expansion is rebuilt from openLinsPosition on each bind, because the row may be recycled
        // from a position with a different state.
        if (openLinsPosition.contains("" + position)) {
            tv_icon.setText(CommonUtils.getString(R.string.str_collapse) + CommonUtils.getString(R.string.ic_Up));
            lin_select.setVisibility(View.VISIBLE);
        } else {
            tv_icon.setText(CommonUtils.getString(R.string.str_expand) + CommonUtils.getString(R.string.ic_Down));
            lin_select.setVisibility(View.GONE);
        }
        lin_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler looks up the section through the tapped view's parent instead of the
                // fields, since the fields may belong to another row by now. If the parent is not
                // a LinearLayout, or either view is missing, the tap does nothing.
                ViewParent parent = v.getParent();
                if (parent instanceof LinearLayout) {
                    View viewById = ((LinearLayout) parent).findViewById(R.id.lin_select);
                    IconFontTextview tv_icon = v.findViewById(R.id.tv_icon);
                    if (viewById != null && tv_icon != null) {
                        // The visible state and openLinsPosition change together here, without a
                        // rebind, so the two stay in step.
                        if (!openLinsPosition.contains("" + position)) {
                            viewById.setVisibility(View.VISIBLE);
                            tv_icon.setText(CommonUtils.getString(R.string.str_collapse) + CommonUtils.getString(R.string.ic_Up));
                            openLinsPosition.add("" + position);
                        } else {
                            viewById.setVisibility(View.GONE);
                            tv_icon.setText(CommonUtils.getString(R.string.str_expand) + CommonUtils.getString(R.string.ic_Down));
                            // The argument is a String, so this removes the matching entry by
                            // value and not by index.
                            openLinsPosition.remove("" + position);
                        }
                    }
                }
            }
        });
        tv_select1.setText(sa_select_boll_reminds[0]);
        tv_select2.setText(sa_select_boll_reminds[1]);
        tv_select3.setText(sa_select_boll_reminds[2]);
        tv_select4.setText(sa_select_boll_reminds[3]);

        rb1.setText(sa_select_boll_reminds_check[0]);
        rb2.setText(sa_select_boll_reminds_check[1]);
        rb3.setText(sa_select_boll_reminds_check[2]);
        rb4.setText(sa_select_boll_reminds_check[3]);
        // The old listeners are detached while the checked state is cleared, then attached again
        // after the loop with this row's position.
        rb1.setOnClickListener(null);
        rb2.setOnClickListener(null);
        rb3.setOnClickListener(null);
        rb4.setOnClickListener(null);
        rb1.setChecked(false);
        rb2.setChecked(false);
        rb3.setChecked(false);
        rb4.setChecked(false);
        String[] selectPositions = s.getKdjTimes().split(",");
        // Every chip returns to the unselected look before highlighting, so nothing carries over
        // from a recycled row.
        tv_select1.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 5, 5, 5, 5));
        tv_select1.setTextColor(CommonUtils.getColor(R.color.color_font3));
        tv_select2.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 5, 5, 5, 5));
        tv_select2.setTextColor(CommonUtils.getColor(R.color.color_font3));
        tv_select3.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 5, 5, 5, 5));
        tv_select3.setTextColor(CommonUtils.getColor(R.color.color_font3));
        tv_select4.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 5, 5, 5, 5));
        tv_select4.setTextColor(CommonUtils.getColor(R.color.color_font3));
        // Each matching code highlights its chip, checks its twin and marks the row as open.
        // Unknown or empty entries change nothing.
        for (int i = 0; i < selectPositions.length; i++) {
            if ("1".equals(selectPositions[i])) {
                tv_select1.setBackground(new RadiuBg(CommonUtils.getColor(R.color.mark_color), 5, 5, 5, 5));
                tv_select1.setTextColor(CommonUtils.getColor(R.color.white));
                rb1.setChecked(true);
                tv_type.setText(CommonUtils.getString(R.string.str_already_open));
            } else if ("2".equals(selectPositions[i])) {
                tv_select2.setBackground(new RadiuBg(CommonUtils.getColor(R.color.mark_color), 5, 5, 5, 5));
                tv_select2.setTextColor(CommonUtils.getColor(R.color.white));
                rb2.setChecked(true);
                tv_type.setText(CommonUtils.getString(R.string.str_already_open));
            } else if ("3".equals(selectPositions[i])) {
                tv_select3.setBackground(new RadiuBg(CommonUtils.getColor(R.color.mark_color), 5, 5, 5, 5));
                tv_select3.setTextColor(CommonUtils.getColor(R.color.white));
                rb3.setChecked(true);
                tv_type.setText(CommonUtils.getString(R.string.str_already_open));
            } else if ("4".equals(selectPositions[i])) {
                tv_select4.setBackground(new RadiuBg(CommonUtils.getColor(R.color.mark_color), 5, 5, 5, 5));
                tv_select4.setTextColor(CommonUtils.getColor(R.color.white));
                rb4.setChecked(true);
                tv_type.setText(CommonUtils.getString(R.string.str_already_open));
            }
        }
        // Only the checkable items report clicks in this layout, and the chips get no listener.
        // The codes "1" to "4" match the values that selectTime expects.
        rb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultClickLinsener.onClick(v, position, "1");
            }
        });
        rb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultClickLinsener.onClick(v, position, "2");
            }
        });
        rb3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultClickLinsener.onClick(v, position, "3");
            }
        });
        rb4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultClickLinsener.onClick(v, position, "4");
            }
        });
    }

}
