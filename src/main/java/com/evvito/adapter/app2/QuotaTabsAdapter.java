/*
 * Shows a row of string tabs and highlights the one at selectPosition with a visible underline and
 * the mark colour. selectPosition redraws only the previously selected tab and the new one.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.evvito.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class QuotaTabsAdapter extends CommonAdapter<String> {
    private TextView tv_title;
    private View view_line;
    /**
     * Starts at 0, so the first tab is highlighted. setData does not reset it, so it can point
     * past the end of a shorter list.
     */
    int selectPosition=0;

    public QuotaTabsAdapter(Context context, List<String> datas) {
        super(context, R.layout.adapter_quota_tab, datas);
    }


    public void setData(List<String> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Only two rows are redrawn. For example, moving the selection from 0 to 2 redraws rows 0 and
     * 2, and selecting the same index notifies that row twice.
     */
    public void selectPosition(int position) {
        int items = selectPosition;
        selectPosition =position;
        notifyItemChanged(items);
        notifyItemChanged(selectPosition);
    }

    @Override
    protected void convert(ViewHolder holder, String bean, int position) {
        tv_title = holder.getView(R.id.tv_title);
        view_line = holder.getView(R.id.view_line);
        tv_title.setText(bean);
        if (position == selectPosition){
            view_line.setVisibility(View.VISIBLE);
            tv_title.setTextColor(CommonUtils.getColor(R.color.mark_color));
        }else {
            // INVISIBLE rather than GONE keeps the line's space, so titles do not shift when the
            // selection moves.
            view_line.setVisibility(View.INVISIBLE);
            tv_title.setTextColor(CommonUtils.getColor(R.color.color_font2));
        }
    }
}
