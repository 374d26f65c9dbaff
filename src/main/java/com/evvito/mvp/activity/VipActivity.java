/*
 * Shows the VIP privilege screen. Tapping lin_commit loads a remote image into iv_piv using the
 * request options from GlideUtils.getNoCacheRO, then hides the button.
 */
package com.evvito.mvp.activity;

import android.view.View;

import com.fivefivelike.mybaselibrary.base.BaseDataBindActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.evvito.R;
import com.evvito.mvp.databinder.VipBinder;
import com.evvito.mvp.delegate.VipDelegate;
import com.evvito.server.HttpUrl;

public class VipActivity extends BaseDataBindActivity<VipDelegate, VipBinder> {

    @Override
    protected Class<VipDelegate> getDelegateClass() {
        return VipDelegate.class;
    }

    @Override
    public VipBinder getDataBinder(VipDelegate viewDelegate) {
        return new VipBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle(CommonUtils.getString(R.string.str_vip_privilege)));
        viewDelegate.viewHolder.lin_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlideUtils.loadImage(HttpUrl.getIntance().webPage + "/appcz.png", viewDelegate.viewHolder.iv_piv, GlideUtils.getNoCacheRO());
                // Hiding the button means the image is loaded at most once per visit to the
                // screen.
                viewDelegate.viewHolder.lin_commit.setVisibility(View.GONE);
            }
        });
    }


    /**
     * No request is sent from this screen, so this handler is left empty.
     */
    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {

    }
}
