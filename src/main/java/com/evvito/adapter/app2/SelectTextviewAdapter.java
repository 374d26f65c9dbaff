/*
 * Lists plain strings and shows a check on one selected entry. Selection can be set by index
 * through setSelectPosition, or by value through setSelectStr. Setting it by value defers the
 * match to binding, where the first row whose text equals the string claims the position during
 * convert.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.view.IconFontTextview;
import com.evvito.R;
import com.evvito.utils.BigUIUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SelectTextviewAdapter extends CommonAdapter<String> {


    private TextView tv_name;
    private LinearLayout lin_select;
    private IconFontTextview tv_select;


    public SelectTextviewAdapter(Context context, List<String> datas) {
        super(context, R.layout.adapter_select_textview, datas);
    }

    public void setData(List<String> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Only stores the string and clears the index; no refresh is triggered, so the match applies
     * on the next bind, which the caller has to cause, for example through setData.
     */
    public void setSelectStr(String selectStr) {
        this.selectStr = selectStr;
        selectPosition = -1;
    }

    String selectStr = "";
    int selectPosition = -1;

    public void setSelectPosition(int selectPosition) {
        int oldPosition = this.selectPosition;
        this.selectPosition = selectPosition;
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectPosition);
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {

        tv_name = holder.getView(R.id.tv_name);
        lin_select = holder.getView(R.id.lin_select);
        tv_select = holder.getView(R.id.tv_select);

        tv_name.setText(BigUIUtil.getinstance().bigName(s));

        // The first item matching selectStr becomes the selected position
        if (selectPosition == -1 && s.equals(selectStr)) {
            tv_select.setVisibility(View.VISIBLE);
            selectPosition = position;
        } else {
            // Once an index is set, rows show the check purely by position, so a later duplicate
            // of selectStr stays unchecked.
            tv_select.setVisibility(selectPosition == position ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
