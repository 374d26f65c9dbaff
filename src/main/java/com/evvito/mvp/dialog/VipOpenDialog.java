/*
 * Shows a centered dialog offering VIP membership or friend invites, plus a close icon. startInit
 * binds the views and at once sends a GET request whose response writes the active invite count
 * into tv_invite_num. The request's Disposable is kept so that a back-key cancel can stop it.
 * Callers should use showDialog rather than a bare show, because only showDialog attaches the two
 * entry handlers and sizes the title row after layout.
 */
package com.evvito.mvp.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.circledialog.res.drawable.RadiuBg;
import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.view.dialog.BaseDialog;
import com.evvito.R;
import com.evvito.mvp.activity.VipActivity;
import com.evvito.mvp.activity.user.InviteFriendsActivity;
import com.evvito.server.HttpUrl;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * @描述 开通vip弹框
 */
public class VipOpenDialog extends BaseDialog implements DialogInterface.OnCancelListener {

    public LinearLayout lin_title, lin_vip, lin_invite;
    public ImageView iv_close, iv_piv;
    public TextView tv_content, tv_invite_num;
    /**
     * Handle of the invite-count request started in startInit; onCancel disposes it to stop that
     * request.
     */
    Disposable disposable;

    DefaultClickLinsener defaultClickLinsener;

    public VipOpenDialog setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
        return this;
    }


    public VipOpenDialog(Context mContext) {
        super(mContext);
    }

    public VipOpenDialog(Context mContext, String content) {
        super(mContext);
        tv_content.setText(content);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_open_vip;
    }

    @Override
    protected void startInit() {
        getWindow().setGravity(Gravity.CENTER);
        setWindowNoPadding();
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_piv = (ImageView) findViewById(R.id.iv_piv);
        lin_title = (LinearLayout) findViewById(R.id.lin_title);
        lin_vip = (LinearLayout) findViewById(R.id.lin_vip);
        tv_invite_num = (TextView) findViewById(R.id.tv_invite_num);
        tv_content = (TextView) findViewById(R.id.tv_content);
        lin_invite = (LinearLayout) findViewById(R.id.lin_invite);

        lin_vip.setBackground(new RadiuBg(CommonUtils.getColor(R.color.mark_color), 5, 5, 5, 5));
        lin_invite.setBackground(new RadiuBg(CommonUtils.getColor(R.color.mark_color), 5, 5, 5, 5));

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Sent as soon as the views are bound, with no loading dialog, request code 291 and the
        // base parameter map from BaseDataBind.
        disposable = new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().selectAllUserSendSetting)
                .setShowDialog(false)
                .setRequestName("查看用户全部推送类型")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(BaseDataBind.getBaseMapWith(new HashMap<>()))
                .setRequestCallback(new RequestCallback() {
                    @Override
                    public void success(int requestCode, String jsonData, String msg) {
                        // Reads the "data" object, then its activeInviteCount field as a string,
                        // and formats that value into str_my_invite_num.
                        String data = GsonUtil.getInstance().getValue(jsonData, "data");
                        String activeInviteCount = GsonUtil.getInstance().getValue(data, "activeInviteCount");
                        tv_invite_num.setText(CommonUtils.getString(R.string.str_my_invite_num, activeInviteCount));
                    }

                    @Override
                    public void error(int requestCode, Throwable exThrowable, String msg) {

                    }
                })
                .build().RxSendRequest();
        setOnCancelListener(this);
    }

    public void showDialog() {
        show();
        // Runs after the next layout pass, once iv_piv has been measured; read any earlier,
        // getMeasuredHeight would still return 0 and collapse the row. This makes lin_title
        // exactly as tall as the image.
        lin_title.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = lin_title.getLayoutParams();
                params.height = iv_piv.getMeasuredHeight();
                lin_title.setLayoutParams(params);
            }
        });

        // These handlers are set again on every showDialog call, replacing the earlier ones. Each
        // closes the dialog first, then starts its activity from mContext.
        lin_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mContext.startActivity(new Intent(mContext, VipActivity.class));
            }
        });

        lin_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mContext.startActivity(new Intent(mContext, InviteFriendsActivity.class));
            }
        });

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only a cancel such as the back key reaches this listener; the close icon and both
        // entries call dismiss, which does not invoke it.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
