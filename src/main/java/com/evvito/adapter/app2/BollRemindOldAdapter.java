/*
 * Shows each coin's boll reminder as a row with name, data source and an open or closed status.
 * Tapping the row's header expands or collapses a panel of four time boxes and four check items.
 * The selection is held in each bean's bollTimes as comma-separated tokens "1" to "4"; selectTime
 * updates it and convert draws it. The check items report clicks, with row position and token, to
 * the listener. Expanded rows are kept in openLinsPosition so their state survives rebinding, and
 * showAll marks the first count rows as expanded.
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
import com.evvito.entity.bean.blz.BollRemindBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BollRemindOldAdapter extends CommonAdapter<BollRemindBean> {


    /**
     * Both arrays are read by index 0 to 3, so each needs at least four entries. The first labels
     * the boxes and the second labels the check items.
     */
    String[] sa_select_boll_reminds = CommonUtils.getStringArray(R.array.sa_select_boll_reminds);
    String[] sa_select_boll_reminds_check = CommonUtils.getStringArray(R.array.sa_select_boll_reminds_check);


    private LinearLayout lin_open, lin_select;
    private TextView tv_name, tv_type;
    private IconFontTextview tv_icon;
    private SingleLineZoomTextView tv_content;
    /**
     * Indexes, as decimal strings, of the rows whose panel is expanded. convert reads it; header
     * clicks and showAll change it.
     */
    List<String> openLinsPosition = new ArrayList<>();
    private CheckedTextView rb1, rb2, rb3, rb4;
    private TextView tv_select1, tv_select2, tv_select3, tv_select4;
    /**
     * This listener must be set before any check item is clicked, because the handlers call it
     * directly.
     */
    DefaultClickLinsener defaultClickLinsener;

    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    public BollRemindOldAdapter(Context context, List<BollRemindBean> datas) {
        super(context, R.layout.adapter_boll_remind_old, datas);
    }

    public void setData(List<BollRemindBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Marks rows 0 to count-1 as expanded, so a count of 2 gives "0" and "1". It does not notify,
     * so rows already on screen change only when they are rebound.
     */
    public void showAll(int count) {
        openLinsPosition.clear();
        for (int i = 0; i < count; i++) {
            openLinsPosition.add("" + i);
        }
    }

    /**
     * Toggles the given time in the item's comma-separated selection.
     */
    public void selectTime(String bollTime, int position) {
        // Given ",1,4" and the token "4", the loop keeps ",1" and sets the flag, so the result is
        // ",1". Given the token "2", the result is ",1,4,2".
        String bollTimes = mDatas.get(position).getBollTimes();
        String[] split = bollTimes.split(",");
        StringBuffer sb = new StringBuffer();
        boolean flag = false;
        for (int i = 0; i < split.length; i++) {
            // Empty tokens left by the leading comma are skipped here, so commas do not pile up
            // with each toggle.
            if (!bollTime.equals(split[i]) && !TextUtils.isEmpty(split[i])) {
                sb.append(",");
                sb.append(split[i]);
            } else {
                if (!TextUtils.isEmpty(split[i]) && bollTime.equals(split[i])) {
                    flag = true;
                }
            }
        }
        if (!flag) {
            sb.append(",");
            sb.append(bollTime);
        }
        mDatas.get(position).setBollTimes(sb.toString());
        // Rebinds only this row, so its boxes, check items and status are redrawn.
        notifyItemChanged(position);
    }


    @Override
    protected void convert(ViewHolder holder, BollRemindBean s, int position) {
        lin_open = holder.getView(R.id.lin_open);
        tv_name = holder.getView(R.id.tv_name);
        tv_icon = holder.getView(R.id.tv_icon);
        tv_content = holder.getView(R.id.tv_content);
        tv_type = holder.getView(R.id.tv_type);
        lin_select = holder.getView(R.id.lin_select);
        tv_select1 = holder.getView(R.id.tv_select1);
        tv_select2 = holder.getView(R.id.tv_select2);
        tv_select3 = holder.getView(R.id.tv_select3);
        tv_select4 = holder.getView(R.id.tv_select4);

        rb1 = holder.getView(R.id.rb1);
        rb2 = holder.getView(R.id.rb2);
        rb3 = holder.getView(R.id.rb3);
        rb4 = holder.getView(R.id.rb4);
        rb4 = holder.getView(R.id.rb4);


        tv_name.setText(s.getCoin());
        // The status starts as closed and is switched to open further down if any token from 1 to
        // 4 is present.
        tv_type.setText(CommonUtils.getString(R.string.str_already_close));
        tv_content.setText(CommonUtils.getString(R.string.str_data_source) + s.getSource());


        // Expansion is drawn from openLinsPosition so that a recycled holder shows this row's
        // state, not the state of the row it last showed.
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
                // The click toggles the views directly instead of rebinding. The panel is looked
                // up through the header's parent LinearLayout and the icon inside the clicked
                // header; if either is missing, nothing changes. openLinsPosition is updated as
                // well, so the next bind agrees with what is on screen.
                ViewParent parent = v.getParent();
                if (parent instanceof LinearLayout) {
                    View viewByid_select = ((LinearLayout) parent).findViewById(R.id.lin_select);
                    IconFontTextview tv_icon = v.findViewById(R.id.tv_icon);
                    if (viewByid_select != null && tv_icon != null) {
                        if (!openLinsPosition.contains("" + position)) {
                            viewByid_select.setVisibility(View.VISIBLE);
                            tv_icon.setText(CommonUtils.getString(R.string.str_collapse) + CommonUtils.getString(R.string.ic_Up));
                            openLinsPosition.add("" + position);
                        } else {
                            viewByid_select.setVisibility(View.GONE);
                            tv_icon.setText(CommonUtils.getString(R.string.str_expand) + CommonUtils.getString(R.string.ic_Down));
                            // Because the argument is a String, this calls remove(Object), which
                            // removes the entry, not the element at that index.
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

        rb1.setOnClickListener(null);
        rb2.setOnClickListener(null);
        rb3.setOnClickListener(null);
        rb4.setOnClickListener(null);

        // All check items are unchecked first because the holder may still hold another row's
        // state. Only the tokens present turn them back on.
        rb1.setChecked(false);
        rb2.setChecked(false);
        rb3.setChecked(false);
        rb4.setChecked(false);

        String bollTimes = s.getBollTimes();
        String[] selectPositions = bollTimes.split(",");

        // The boxes are likewise reset to the mask colour before the selected ones are
        // highlighted.
        tv_select1.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 5, 5, 5, 5));
        tv_select1.setTextColor(CommonUtils.getColor(R.color.color_font3));
        tv_select2.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 5, 5, 5, 5));
        tv_select2.setTextColor(CommonUtils.getColor(R.color.color_font3));
        tv_select3.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 5, 5, 5, 5));
        tv_select3.setTextColor(CommonUtils.getColor(R.color.color_font3));
        tv_select4.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 5, 5, 5, 5));
        tv_select4.setTextColor(CommonUtils.getColor(R.color.color_font3));
        // For each token from 1 to 4, the matching box, check item and open status are set. A
        // repeated token just repeats the same work.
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

        // Here the check items, not the boxes, carry the click handlers. Each reports the position
        // captured at bind time and its own token.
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
