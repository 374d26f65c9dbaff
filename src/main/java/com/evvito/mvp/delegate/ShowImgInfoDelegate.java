/*
 * View of the static picture page: one picture (iv_piv) in a scroll view, so a tall picture can be
 * read to its end. ShowImgInfoActivity sets the picture.
 */
package com.evvito.mvp.delegate;

import android.view.View;
import android.widget.ImageView;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.evvito.R;

public class ShowImgInfoDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_img_info;
    }

    public static class ViewHolder {
        public View rootView;
        public ImageView iv_piv;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.iv_piv = (ImageView) rootView.findViewById(R.id.iv_piv);
        }
    }
}
