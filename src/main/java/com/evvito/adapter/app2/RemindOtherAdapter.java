/*
 * Binds a list of plain strings into the adapter_remind_other layout. convert looks up the row's
 * views but fills none of them from the string. The only behaviour is passing a tap on the edit
 * text, with the row position, to the DefaultClickLinsener.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.kyleduo.switchbutton.SwitchButton;
import com.evvito.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RemindOtherAdapter extends CommonAdapter<String> {


    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    DefaultClickLinsener defaultClickLinsener;

    public RemindOtherAdapter(Context context, List<String> datas) {
        super(context, R.layout.adapter_remind_other, datas);
    }

    public void setData(List<String> list) {
        // Clears and refills the adapter's own list in place, then redraws all rows.
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Reassigned on every bind, so these hold the views of the most recently bound row.
     */
    private ImageView iv_pic;
    private TextView tv_name;
    private TextView tv_content;
    private TextView tv_edit;
    private SwitchButton switchButton;
    @Override
    protected void convert(ViewHolder holder, String s, final int position) {
        iv_pic = holder.getView(R.id.iv_pic);
        tv_name = holder.getView(R.id.tv_name);
        tv_content = holder.getView(R.id.tv_content);
        tv_edit = holder.getView(R.id.tv_edit);
        switchButton = holder.getView(R.id.switchButton);
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarded, so a tap before setDefaultClickLinsener has been called does nothing.
                if(defaultClickLinsener!=null){
                    defaultClickLinsener.onClick(v,position,null);
                }
            }
        });
    }
}
