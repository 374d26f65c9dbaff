/*
 * Binds article items to rows showing the last edit time, a cover image, the article name and the
 * title. Unlike the post list, the cover URL is passed to GlideUtils exactly as the bean holds it,
 * with no prefix.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.evvito.R;
import com.evvito.entity.bean.blz.IFPublicNumberBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 *
 * 公众号
 */
public class IFPublicNumberAdapter extends CommonAdapter<IFPublicNumberBean> {

    private TextView tv_time;
    private TextView tv_type;
    private ImageView iv_piv;
    private TextView tv_title;
    private View view_line;
    public IFPublicNumberAdapter(Context context, List<IFPublicNumberBean> datas) {
        super(context, R.layout.adapter_public_number, datas);
    }

    /**
     * Replaces the list contents and redraws every row.
     */
    public void setData(List<IFPublicNumberBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, final IFPublicNumberBean s, final int position) {
        tv_time = holder.getView(R.id.tv_time);
        tv_type = holder.getView(R.id.tv_type);
        iv_piv = holder.getView(R.id.iv_piv);
        tv_title = holder.getView(R.id.tv_title);
        view_line = holder.getView(R.id.view_line);

        // The first row's divider is INVISIBLE, keeping its height without a visible line. The
        // other rows show it.
        view_line.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        tv_time.setText(s.getLast_edit_time());
        GlideUtils.loadImage(s.getArticle_cover(),iv_piv);
        // The article name goes into tv_type and the article title into tv_title.
        tv_type.setText(s.getArticle_name());
        tv_title.setText(s.getArticle_title());
    }
}
