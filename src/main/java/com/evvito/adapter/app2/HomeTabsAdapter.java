/*
 * Shows a strip of string tabs and tracks one selected index, which gets a highlighted background
 * and title color. selectPosition updates the index and refreshes only the old and new rows.
 * convert then compares each row's position against that index, so the highlight always follows
 * the stored value.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.evvito.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;


public class HomeTabsAdapter extends CommonAdapter<String> {
    public HomeTabsAdapter(Context context, List<String> datas) {
        super(context, R.layout.adapter_home_tabs, datas);
    }

    public void setData(List<String> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Index of the highlighted tab, starting at the first. setData does not reset it, and it is
     * not range-checked.
     */
    int selectPosition = 0;

    public void selectPosition(int position) {
        int oldPosition = selectPosition;
        selectPosition = position;
        // Both rows are rebound: the old one to drop its highlight and the new one to gain it.
        // Selecting the current tab again simply rebinds it twice.
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectPosition);
    }


    public TextView tv_title;
    public ImageView iv_piv;
    public LinearLayout lin_root;

    @Override
    protected void convert(ViewHolder holder, final String item, int position) {
        tv_title = holder.getView(R.id.tv_title);
        iv_piv = holder.getView(R.id.iv_piv);
        lin_root = holder.getView(R.id.lin_root);

        tv_title.setText(item);
        // Only tabs 1, 2 and 4 show the icon
        if (position == 1 || position == 2 || position == 4) {
            iv_piv.setVisibility(View.VISIBLE);
        } else {
            iv_piv.setVisibility(View.GONE);
        }
        if (position == selectPosition) {
            lin_root.setBackground(CommonUtils.getDrawable(R.color.color_mark_less));
            tv_title.setTextColor(CommonUtils.getColor(R.color.mark_color));
        } else {
            // The background is cleared explicitly because a recycled row may still carry the
            // highlight from an earlier bind.
            lin_root.setBackground(null);
            tv_title.setTextColor(CommonUtils.getColor(R.color.color_font2));
        }
    }

}
