/*
 * Sets up a screen with an image and a commit row: initView builds the ViewHolder, makes the row's
 * background partly transparent and loads a fixed remote image into iv_piv through GlideUtils.
 */
package com.evvito.mvp.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.evvito.R;
import com.evvito.server.HttpUrl;

public class VipDelegate extends BaseDelegate {
    public ViewHolder viewHolder;
    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
        // mutate() gives this view its own drawable state so the alpha of 150 out of 255 (about
        // 59% opaque) does not spread to other views sharing the same background; the layout must
        // give lin_commit a background, or getBackground returns null.
        viewHolder.lin_commit.getBackground().mutate().setAlpha(150);

        // Uses the request options from getNoCacheRO, so the image load is set up to skip the
        // cache.
        GlideUtils.loadImage(HttpUrl.getIntance().webPage + "/vipforapp.png",viewHolder.iv_piv,GlideUtils.getNoCacheRO());
    }
    public static class ViewHolder {
        public View rootView;
        public ImageView iv_piv;
        public LinearLayout lin_commit;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.iv_piv = (ImageView) rootView.findViewById(R.id.iv_piv);
            this.lin_commit = (LinearLayout) rootView.findViewById(R.id.lin_commit);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }
}
