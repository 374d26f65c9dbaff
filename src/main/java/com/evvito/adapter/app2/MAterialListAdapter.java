/*
 * Binds coin profile entries as name and value rows. A value containing "http" is shown in blue
 * and opens in a web page when tapped, and values of the supply and market cap keys are
 * reformatted through bigAmount. setOnlyLine must be called before binding to limit values to one
 * line.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.UiHeplUtils;
import com.evvito.R;
import com.evvito.entity.bean.blz.MaterialBean;
import com.evvito.utils.BigUIUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Description :币种资料
 */
public class MAterialListAdapter extends CommonAdapter<MaterialBean.InfBean> {

    private TextView tv_left;
    private TextView tv_right;

    public MAterialListAdapter(Context context, List<MaterialBean.InfBean> datas) {
        super(context, R.layout.adapter_material_item, datas);
    }

    /**
     * When true, each value view is set to a single line during binding.
     */
    boolean isOnlyLine = false;

    public boolean isOnlyLine() {
        return isOnlyLine;
    }

    public void setOnlyLine(boolean onlyLine) {
        isOnlyLine = onlyLine;
    }

    public void setData(List<MaterialBean.InfBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, final MaterialBean.InfBean item, int position) {
        tv_left = holder.getView(R.id.tv_left);
        tv_right = holder.getView(R.id.tv_right);
        if (isOnlyLine) {
            tv_right.setLines(1);
        }
        // The check matches "http" anywhere in the value, and the whole value is passed to
        // startWeb; getValue must not be null here.
        if (item.getValue().contains("http")) {
            tv_right.setTextColor(CommonUtils.getColor(R.color.color_blue));
            tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiHeplUtils.startWeb(mContext, item.getValue());
                }
            });
        } else {
            tv_right.setTextColor(CommonUtils.getColor(R.color.color_font1));
            tv_right.setOnClickListener(null);
        }

        // The raw value is set first and then overwritten below for the listed amount keys, so
        // every other key keeps its raw text.
        tv_right.setText(item.getValue());
        tv_left.setText(item.getName());

        if ("marketCapUsd".equals(item.getKey())) {
            tv_right.setText(BigUIUtil.getinstance().bigAmount(item.getValue()));
        } else if ("totalSupply".equals(item.getKey())) {
            tv_right.setText(BigUIUtil.getinstance().bigAmount(item.getValue()));
        } else if ("availableSupply".equals(item.getKey())) {
            tv_right.setText(BigUIUtil.getinstance().bigAmount(item.getValue()));
        } else if ("maxSupply".equals(item.getKey())) {
            tv_right.setText(BigUIUtil.getinstance().bigAmount(item.getValue()));
        } else if ("soldAmount".equals(item.getKey())) {
            tv_right.setText(BigUIUtil.getinstance().bigAmount(item.getValue()));
        }

    }
}
