/*
 * Lists coins, each with four selectable time boxes for a boll reminder. Each bean's bollTimes
 * holds the chosen boxes as comma-separated tokens "1" to "4". convert highlights the boxes whose
 * token is present, and a click on a box reports the row position and that box's token to the
 * listener set through setDefaultClickLinsener. selectTime takes the same token, toggles it in
 * that row's string and rebinds the row. setData replaces all rows.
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
import com.evvito.entity.bean.blz.BollRemindBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BollRemindAdapter extends CommonAdapter<BollRemindBean> {


    /**
     * Box labels are read by index 0 to 3, so this array needs at least four entries.
     */
    String[] sa_select_boll_reminds = CommonUtils.getStringArray(R.array.sa_select_boll_reminds);
    String[] sa_select_boll_reminds_check = CommonUtils.getStringArray(R.array.sa_select_boll_reminds_check);


    private TextView tv_name, tv_unit, tv_from;
    private ImageView iv_piv;
    /**
     * Row indexes stored as decimal strings; showAll fills it.
     */
    List<String> openLinsPosition = new ArrayList<>();
    private TextView tv_select1, tv_select2, tv_select3, tv_select4;
    /**
     * This listener must be set before any box is clicked, because the click handlers call it
     * directly.
     */
    DefaultClickLinsener defaultClickLinsener;
    private LinearLayout lin_root;

    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    public BollRemindAdapter(Context context, List<BollRemindBean> datas) {
        super(context, R.layout.adapter_boll_remind, datas);
    }

    public void setData(List<BollRemindBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Replaces the set with "0" up to count-1, so a count of 3 gives "0", "1", "2". It does not
     * notify, so visible rows change only when they are next bound.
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
        // Reads the row's current tokens, for example "1,3".
        String bollTimes = mDatas.get(position).getBollTimes();
        String[] split = bollTimes.split(",");
        StringBuffer sb = new StringBuffer();
        boolean flag = false;
        // Keeps every non-empty token other than bollTime, each prefixed by a comma, and records
        // whether bollTime was present. Every copy of bollTime is dropped.
        for (int i = 0; i < split.length; i++) {
            if (!bollTime.equals(split[i]) && !TextUtils.isEmpty(split[i])) {
                sb.append(",");
                sb.append(split[i]);
            } else {
                if (!TextUtils.isEmpty(split[i]) && bollTime.equals(split[i])) {
                    flag = true;
                }
            }
        }
        // An absent token is appended. Given "1,3", the token "3" gives ",1" and the token "2"
        // gives ",1,3,2"; an empty string with "2" gives ",2". The result always starts with a
        // comma, which convert's split turns into an empty first token that matches no box.
        if (!flag) {
            sb.append(",");
            sb.append(bollTime);
        }
        mDatas.get(position).setBollTimes(sb.toString());
        // Only this row is rebound, so only its boxes are recoloured.
        notifyItemChanged(position);
    }


    @Override
    protected void convert(ViewHolder holder, BollRemindBean s, int position) {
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
        // mutate gives this view its own drawable state, so alpha 20 out of 255 makes only this
        // background faint. Other views using the same drawable resource are not changed.
        lin_root.getBackground().mutate().setAlpha(20);
        tv_name.setText(s.getCoin());

        tv_from.setText(CommonUtils.getString(R.string.str_data_source) + s.getSource());
        tv_select1.setText(sa_select_boll_reminds[0]);
        tv_select2.setText(sa_select_boll_reminds[1]);
        tv_select3.setText(sa_select_boll_reminds[2]);
        tv_select4.setText(sa_select_boll_reminds[3]);

        String bollTimes = s.getBollTimes();
        String[] selectPositions = bollTimes.split(",");

        // Every box is first reset to the unselected mask colour because holders are recycled.
        // Without this reset, a box highlighted for an earlier row would stay highlighted.
        tv_select1.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 5, 5, 5, 5));
        tv_select1.setTextColor(CommonUtils.getColor(R.color.color_font3));
        tv_select2.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 5, 5, 5, 5));
        tv_select2.setTextColor(CommonUtils.getColor(R.color.color_font3));
        tv_select3.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 5, 5, 5, 5));
        tv_select3.setTextColor(CommonUtils.getColor(R.color.color_font3));
        tv_select4.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 5, 5, 5, 5));
        tv_select4.setTextColor(CommonUtils.getColor(R.color.color_font3));
        // Tokens "1" to "4" map to the tv15m, tv1h, tv4H and tv24H boxes. Any other token,
        // including the leading empty one, is ignored.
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

        // Listeners are replaced on each bind and capture this bind's position. The string passed
        // is the token that convert and selectTime work with.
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
