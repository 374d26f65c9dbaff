/*
 * A frame that inflates share_push_img and fills its title, time, content and image from a
 * ReminPushInfoBean. Each constructor runs initData, which looks up the four child views. Because
 * of that, setReminPushInfoBean normally finds them present and writes the bean straight into
 * them. The title is the exchange followed by the title, and the time is prefixed by the ic_riqi
 * string and a space.
 */
package com.evvito.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.evvito.R;
import com.evvito.entity.bean.blz.ReminPushInfoBean;

public class SharePushImgView extends FrameLayout {
    public TextView tv_title;
    public TextView tv_time;
    public TextView tv_content;
    public ImageView iv_piv;
    ReminPushInfoBean reminPushInfoBean;


    public void setReminPushInfoBean(ReminPushInfoBean reminPushInfoBean) {
        this.reminPushInfoBean = reminPushInfoBean;
        // If the child views are null, the bean is stored but nothing is displayed.
        if (tv_title != null) {
            tv_title.setText(reminPushInfoBean.getExch() + reminPushInfoBean.getTitle());
            tv_time.setText(CommonUtils.getString(R.string.ic_riqi) + " " + reminPushInfoBean.getInformTime());
            // Replaces the two-character sequence backslash-n with a real newline, so escaped line
            // breaks in the content display as line breaks.
            tv_content.setText(reminPushInfoBean.getContent().replace("\\n", "\n"));
            // Uses GlideUtils' no-cache request options.
            GlideUtils.loadImage(reminPushInfoBean.getImage(), iv_piv, GlideUtils.getNoCacheRO());
        }
    }

    public SharePushImgView(@NonNull Context context) {
        super(context);
        initData(context);
    }

    public SharePushImgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    public SharePushImgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }


    private void initData(Context context) {
        LayoutInflater infl = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = infl.inflate(R.layout.share_push_img, null);
        tv_title=(TextView) rootView.findViewById(R.id.tv_title);
        tv_time=(TextView) rootView.findViewById(R.id.tv_time);
        tv_content=(TextView) rootView.findViewById(R.id.tv_content);
        iv_piv = (ImageView) rootView.findViewById(R.id.iv_piv);
        addView(rootView);
    }
}
