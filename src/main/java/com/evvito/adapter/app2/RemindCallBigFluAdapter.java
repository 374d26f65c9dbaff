/*
 * Lists RemindBigFluctuationBEan entries as rows with a logo, the coin, the full coin name and a
 * check box, with the tv_content line hidden. The check state follows sendType, and only 4 counts
 * as checked. A tap on the box toggles it, rewrites the matching bean's sendType in the adapter's
 * list and calls the listener given to setDefaultClickLinsener. That listener must be set before
 * the first tap.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.evvito.R;
import com.evvito.entity.bean.blz.RemindBigFluctuationBEan;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RemindCallBigFluAdapter extends CommonAdapter<RemindBigFluctuationBEan> {
    /**
     * Overwritten on every convert call; they refer only to the most recently bound row.
     */
    private ImageView iv_piv;
    private TextView tv_coin;
    private TextView tv_full;
    private CheckedTextView cv_select;
    private TextView tv_content;
    DefaultClickLinsener defaultClickLinsener;

    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    public void setData(List<RemindBigFluctuationBEan> list) {
        // setData replaces the contents wholesale; giving it the adapter's own list empties that
        // list before the copy.
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public RemindCallBigFluAdapter(Context context, List<RemindBigFluctuationBEan> datas) {
        super(context, R.layout.adapter_remind_call_list_set, datas);
    }

    @Override
    protected void convert(ViewHolder holder, RemindBigFluctuationBEan s, int position) {
        iv_piv = holder.getView(R.id.iv_piv);
        tv_coin = holder.getView(R.id.tv_coin);
        tv_full = holder.getView(R.id.tv_full);
        cv_select = holder.getView(R.id.cv_select);
        tv_content =  holder.getView(R.id.tv_content);
        tv_content.setVisibility(View.GONE);
        // The checked state is set before the listener is attached, so this call fires no tap
        // handling.
        cv_select.setChecked(s.getSendType() == 4);
        GlideUtils.loadImage(s.getImage(), iv_piv);

        tv_coin.setText(s.getCoin());
        tv_full.setText(s.getCoinFull());
        cv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof CheckedTextView) {
                    ((CheckedTextView) v).toggle();
                    // sendType 2 becomes 4, and anything else becomes 2. This keeps the bean in
                    // step with the box it just toggled when the starting value is 2 or 4.
                    getDatas().get(position).setSendType(getDatas().get(position).getSendType()==2?4:2);
                    defaultClickLinsener.onClick(v,position,null);
                }
            }
        });

    }
}
