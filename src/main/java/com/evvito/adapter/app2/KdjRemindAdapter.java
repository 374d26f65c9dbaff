/*
 * Shows one row per KdjRemindBean with the coin logo, name, data source and four time-frame chips,
 * and highlights the chips whose codes "1" to "4" appear in the bean's comma-separated kdjTimes. A
 * tap on a chip does not change the data itself. It passes the row position and the chip's code to
 * the DefaultClickLinsener, and the caller is expected to answer with selectTime, which toggles
 * that code in kdjTimes and rebinds the row. setDefaultClickLinsener has to be called before any
 * chip can be tapped.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.circledialog.res.drawable.RadiuBg;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.evvito.R;
import com.evvito.entity.bean.blz.KdjRemindBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class KdjRemindAdapter extends CommonAdapter<KdjRemindBean> {

    /**
     * Read once when the adapter is built. convert uses entries 0 to 3 as the chip labels, so the
     * array needs at least four items.
     */
    String[] sa_select_boll_reminds = CommonUtils.getStringArray(R.array.sa_select_boll_reminds);
    String[] sa_select_boll_reminds_check = CommonUtils.getStringArray(R.array.sa_select_boll_reminds_check);
    private LinearLayout lin_root;
    private ImageView iv_piv;
    private TextView tv_name;
    private TextView tv_unit;

    private TextView tv_from;
    private TextView tv_select1;
    private TextView tv_select2;
    private TextView tv_select3;
    private TextView tv_select4;
    /**
     * Stays null until setDefaultClickLinsener is called, and every chip click calls it without a
     * null check.
     */
    DefaultClickLinsener defaultClickLinsener;

    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    List<String> openLinsPosition = new ArrayList<>();

    public KdjRemindAdapter(Context context, List<KdjRemindBean> datas) {
        super(context, R.layout.adapter_boll_remind, datas);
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
     * Fills openLinsPosition with the positions as strings, "0" to dataSize-1, after dropping any
     * earlier entries. It does not notify the adapter.
     */
    public void showAll(int dataSize) {
        openLinsPosition.clear();
        for (int i = 0; i < dataSize; i++) {
            openLinsPosition.add("" + i);
        }
    }

    // Toggles signTime in the item's comma-separated list of selected times
    public void selectTime(String signTime, int position) {
        // kdjTimes must not be null, since split is called on it directly. A leading comma gives
        // an empty first entry, so ",1,3" splits into "", "1" and "3".
        String[] boolTimes = getDatas().get(position).getKdjTimes().split(",");
        StringBuffer endBollTimes = new StringBuffer();
        // Set when signTime is already present, meaning this call removes it instead of adding it.
        boolean isHave = false;
        for (int i = 0; i < boolTimes.length; i++) {
            // Empty entries are dropped and every copy of signTime is left out. With ",1,3" and
            // signTime "3", the builder holds ",1" after the loop; with ",1,3,3" it also ends at
            // ",1".
            if (!signTime.equals(boolTimes[i]) &&
                    !TextUtils.isEmpty(boolTimes[i])) {
                endBollTimes.append(",");
                endBollTimes.append(boolTimes[i]);
            } else if (!TextUtils.isEmpty(boolTimes[i]) &&
                    signTime.equals(boolTimes[i])) {
                isHave = true;
            }
        }
        // A code that was absent goes on the end. ",1,3" with signTime "2" becomes ",1,3,2", so
        // the result always starts with a comma when it is not empty.
        if (!isHave) {
            endBollTimes.append(",");
            endBollTimes.append(signTime);
        }
        // Writes the new list back into the bean, then rebinds only that row so its chips show the
        // new state.
        getDatas().get(position).setKdjTimes(endBollTimes.toString());
        notifyItemChanged(position);
    }

    @Override
    protected void convert(final ViewHolder holder, final KdjRemindBean s, final int position) {
        // These fields are overwritten on every bind, so they always point at the views of
        // whichever row was bound last.
        tv_name = holder.getView(R.id.tv_name);
        iv_piv = holder.getView(R.id.iv_piv);
        tv_unit = holder.getView(R.id.tv_unit);

        tv_from = holder.getView(R.id.tv_from);
        tv_select1 = holder.getView(R.id.tv15m);
        tv_select2 = holder.getView(R.id.tv1h);
        tv_select3 = holder.getView(R.id.tv4H);
        tv_select4 = holder.getView(R.id.tv24H);
        lin_root = holder.getView(R.id.lin_root);

        GlideUtils.loadImage(s.getLogo(), iv_piv);
        // mutate gives this row its own copy of the background before setAlpha(20), out of 255, is
        // applied. Otherwise the alpha change could reach other views that share the same drawable
        // state.
        lin_root.getBackground().mutate().setAlpha(20);

        tv_name.setText(s.getCoin());
        tv_from.setText(CommonUtils.getString(R.string.str_data_source) + s.getSource());

        tv_select1.setText(sa_select_boll_reminds[0]);
        tv_select2.setText(sa_select_boll_reminds[1]);
        tv_select3.setText(sa_select_boll_reminds[2]);
        tv_select4.setText(sa_select_boll_reminds[3]);
        // Entries other than "1" to "4", including the empty one from a leading comma, match no
        // chip and are ignored.
        String[] selectPositions = s.getKdjTimes().split(",");
        // All four chips go back to the unselected look first, because a recycled row may still
        // show the highlight from an earlier item.
        tv_select1.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 5, 5, 5, 5));
        tv_select1.setTextColor(CommonUtils.getColor(R.color.color_font3));
        tv_select2.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 5, 5, 5, 5));
        tv_select2.setTextColor(CommonUtils.getColor(R.color.color_font3));
        tv_select3.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 5, 5, 5, 5));
        tv_select3.setTextColor(CommonUtils.getColor(R.color.color_font3));
        tv_select4.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 5, 5, 5, 5));
        tv_select4.setTextColor(CommonUtils.getColor(R.color.color_font3));
        // Each code found turns its chip to mark_color with white text. Codes that repeat just
        // repeat the same styling.
        for (int i = 0; i < selectPositions.length; i++) {
            if ("1".equals(selectPositions[i])) {
                tv_select1.setBackground(new RadiuBg(CommonUtils.getColor(R.color.mark_color), 5, 5, 5, 5));
                tv_select1.setTextColor(CommonUtils.getColor(R.color.white));
            } else if ("2".equals(selectPositions[i])) {
                tv_select2.setBackground(new RadiuBg(CommonUtils.getColor(R.color.mark_color), 5, 5, 5, 5));
                tv_select2.setTextColor(CommonUtils.getColor(R.color.white));
            } else if ("3".equals(selectPositions[i])) {
                tv_select3.setBackground(new RadiuBg(CommonUtils.getColor(R.color.mark_color), 5, 5, 5, 5));
                tv_select3.setTextColor(CommonUtils.getColor(R.color.white));
            } else if ("4".equals(selectPositions[i])) {
                tv_select4.setBackground(new RadiuBg(CommonUtils.getColor(R.color.mark_color), 5, 5, 5, 5));
                tv_select4.setTextColor(CommonUtils.getColor(R.color.white));
            }
        }
        // The position is captured when the row is bound. selectTime's notifyItemChanged rebinds
        // the row and so attaches fresh listeners.
        tv_select1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultClickLinsener.onClick(v, position, "1");
            }
        });
        tv_select2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultClickLinsener.onClick(v, position, "2");
            }
        });
        tv_select3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultClickLinsener.onClick(v, position, "3");
            }
        });
        tv_select4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultClickLinsener.onClick(v, position, "4");
            }
        });
    }

}
