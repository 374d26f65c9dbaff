/*
 * Invite-friends screen. bindEvenListener requests the user's invite info through the binder and
 * wires buttons for share, copy, entering an inviter code and an explanation of active users. The
 * response for request code 291 fills in the code, counts, rules and copy text, hides the
 * code-entry link once an inviter is bound, and encodes a QR image on an io thread. share() builds
 * a separate view from the share layout using the displayed code and shareBitmap. That bitmap
 * stays null until encoding finishes.
 */
package com.evvito.mvp.activity.user;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.circledialog.CircleDialogHelper;
import com.fivefivelike.mybaselibrary.base.BaseDataBindActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.UiHeplUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.evvito.R;
import com.evvito.mvp.databinder.InviteFriendsBinder;
import com.evvito.mvp.delegate.InviteFriendsDelegate;
import com.evvito.mvp.dialog.RemindSettingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import com.evvito.server.HttpUrl;

public class InviteFriendsActivity extends BaseDataBindActivity<InviteFriendsDelegate, InviteFriendsBinder> {

    /**
     * Filled from "content" in the 291 response. Until then the copy button copies an empty
     * string.
     */
    String copyContent = "";
    /**
     * Non-empty once the account already has an inviter code bound. The response uses this to hide
     * the re-entry link.
     */
    String bindInviteCode = "";

    @Override
    protected Class<InviteFriendsDelegate> getDelegateClass() {
        return InviteFriendsDelegate.class;
    }

    @Override
    public InviteFriendsBinder getDataBinder(InviteFriendsDelegate viewDelegate) {
        return new InviteFriendsBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle(CommonUtils.getString(R.string.str_invite_friends)));
        // The invite-info response arrives in onServiceSuccess, which handles only request code
        // 291.
        addRequest(binder.getUserInviteInfo(this));
        GlideUtils.loadImage(HttpUrl.getIntance().webPage + "/bld/sharebgnew.png", viewDelegate.viewHolder.iv_piv, GlideUtils.getNoCacheRO());
        GlideUtils.loadImage(HttpUrl.getIntance().webPage + "/bld/invite.png", viewDelegate.viewHolder.iv_invite, GlideUtils.getNoCacheRO());
        viewDelegate.viewHolder.tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a fresh share view through share() and hands it to the SDK
                // share helper.
                UiHeplUtils.shareImgViewBySdk(viewDelegate.getActivity(), share(), null);
            }
        });
        viewDelegate.viewHolder.tv_Copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHeplUtils.copy(viewDelegate.getActivity(), copyContent, true);
            }
        });
        // Underlines the text so it reads like a link.
        viewDelegate.viewHolder.tv_input_again.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        viewDelegate.viewHolder.tv_input_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemindSettingDialog remindSettingDialog = new RemindSettingDialog(InviteFriendsActivity.this);
                remindSettingDialog.showInputInviteCode(new DefaultClickLinsener() {
                    @Override
                    public void onClick(View view, int position, Object item) {
                        // Save (position 1) passes the entered code as item, which is cast to
                        // String and submitted through the binder; cancel (2) passes null.
                        if (position == 1) {
                            addRequest(binder.addInviteCode((String) item, InviteFriendsActivity.this));
                        }
                    }
                });
            }
        });
        viewDelegate.viewHolder.tv_active_invite_num_toast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Explains that users who opened the app within the last 7 days count as active
                // invitees.
                CircleDialogHelper.initDefaultToastDialog(viewDelegate.getActivity(), "什么是活跃用户?", "为保证正常使用币coin用户的权益，系统暂时判定7天内至少有过一次打开币coin的用户为活跃用户。如果您邀请的用户7天内未打开过币coin，将被视为非活跃用户，当其再次打开币coin时候才会被激活。", null).show();
            }
        });
    }

    /**
     * These fields point at views of the most recent share() layout; each call replaces them.
     */
    public ImageView iv_piv;
    public ImageView iv_zxing;
    public TextView tv_invite_code;
    /**
     * Set only when QR encoding completes on the main thread; null before then.
     */
    Bitmap shareBitmap;

    private View share() {
        View rootView = getLayoutInflater().inflate(R.layout.layout_share_friend, null);
        iv_piv = (ImageView) rootView.findViewById(R.id.iv_piv);
        iv_zxing = (ImageView) rootView.findViewById(R.id.iv_zxing);
        tv_invite_code = (TextView) rootView.findViewById(R.id.tv_invite_code);
        GlideUtils.loadImage(HttpUrl.getIntance().webPage + "/bld/sharebgnew.png", iv_piv, GlideUtils.getNoCacheRO());
        // Copies the code shown on screen, so the share view shows nothing until the 291 response
        // has filled it.
        tv_invite_code.setText(viewDelegate.viewHolder.tv_invite_code.getText().toString());
        tv_invite_code.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.getDimensionPixelSize(R.dimen.trans_54px));
        iv_zxing.setImageBitmap(shareBitmap);
        return rootView;
    }

    @Override
    protected void onServiceSuccess(final String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                // The same inviteCode is shown in two TextViews.
                viewDelegate.viewHolder.tv_invite_code.setText(GsonUtil.getInstance().getValue(data, "inviteCode"));
                viewDelegate.viewHolder.tv_code.setText(GsonUtil.getInstance().getValue(data, "inviteCode"));
                // The count is wrapped in a font tag coloured with mark_color and followed by the
                // "people" string. For example, activeInviteCount 5 renders a coloured "5"
                // followed by that suffix.
                viewDelegate.viewHolder.tv_active_invite_num.setText(Html.fromHtml("<font color=\"" + CommonUtils.getStringColor(R.color.mark_color) + "\">" + GsonUtil.getInstance().getValue(data, "activeInviteCount") + "</font>" + CommonUtils.getString(R.string.str_people)));
                viewDelegate.viewHolder.tv_total_invite_num.setText(Html.fromHtml("<font color=\"" + CommonUtils.getStringColor(R.color.mark_color) + "\">" + GsonUtil.getInstance().getValue(data, "inviteCount") + "</font>" + CommonUtils.getString(R.string.str_people)));
                copyContent = GsonUtil.getInstance().getValue(data, "content");
                viewDelegate.viewHolder.tv_activity_rules.setText(Html.fromHtml(GsonUtil.getInstance().getValue(data, "rule")));
                bindInviteCode = GsonUtil.getInstance().getValue(data, "bindInviteCode");
                // A null or empty code leaves the link visible. INVISIBLE hides it but keeps its
                // layout space.
                if (!TextUtils.isEmpty(bindInviteCode)) {
                    viewDelegate.viewHolder.tv_input_again.setVisibility(View.INVISIBLE);
                }
                share();
                Observable.create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Bitmap> e) throws Exception {
                        // Encodes the download link with the current invite code appended as a
                        // query parameter. The image is 400 px, drawn in black with the artboard
                        // mipmap as the centre logo.
                        Bitmap qrCodeBitmap = QRCodeEncoder.syncEncodeQRCode(HttpUrl.getIntance().webPage + "/page/goDownload?intiviteCode=" + viewDelegate.viewHolder.tv_invite_code.getText(), 400, CommonUtils.getColor(R.color.black), ((BitmapDrawable) getResources().getDrawable(R.mipmap.artboard)).getBitmap());
                        e.onNext(qrCodeBitmap);
                        e.onComplete();

                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Bitmap>() {
                            @Override
                            public void accept(Bitmap bitmap) throws Exception {
                                // On the main thread, the bitmap goes both to the on-screen QR
                                // view and into shareBitmap for later shares.
                                viewDelegate.viewHolder.iv_zxing.setImageBitmap(bitmap);
                                shareBitmap = bitmap;
                            }
                        });
                break;
        }
    }
}
