/*
 * Drives the account ("mine") screen. bindEvenListener wires the menu rows and starts a background
 * cache-size count. onResume redraws the profile header on every return, from the stored login
 * info. Cache sizing and clearing run on worker threads, which report back through handler:
 * message 1 carries the formatted size text, and message 2 means the clear has finished, which
 * triggers a fresh size count. The clean-cache row is disabled while a clear is running and
 * enabled again when the recount starts.
 */
package com.evvito.mvp.fragment.blz;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.blankj.utilcode.util.CacheUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.circledialog.CircleDialogHelper;
import com.fivefivelike.mybaselibrary.base.BaseDataBindFragment;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.ToastUtil;
import com.fivefivelike.mybaselibrary.utils.UiHeplUtils;
import com.fivefivelike.mybaselibrary.utils.glide.GlideCacheUtil;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.evvito.R;
import com.evvito.entity.bean.blz.UserLoginInfo;
import com.evvito.mvp.activity.VipActivity;
import com.evvito.mvp.activity.blz.LoginRegisteredActivity;
import com.evvito.mvp.activity.blz.PushSettingActivity;
import com.evvito.mvp.activity.blz.UserDataActivity;
import com.evvito.mvp.activity.main.WebActivityActivity;
import com.evvito.mvp.activity.user.InviteFriendsActivity;
import com.evvito.mvp.activity.user.SettingActivity;
import com.evvito.mvp.databinder.blz.MineBinder;
import com.evvito.mvp.delegate.blz.MineDelegate;
import com.evvito.widget.SharePushImgView;
import com.evvito.server.HttpUrl;

import java.text.SimpleDateFormat;

public class MineFragment extends BaseDataBindFragment<MineDelegate, MineBinder> {
    @Override
    protected Class<MineDelegate> getDelegateClass() {
        return MineDelegate.class;
    }

    @Override
    public MineBinder getDataBinder(MineDelegate viewDelegate) {
        return new MineBinder(viewDelegate);
    }

    UserLoginInfo userLoginInfo;

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // The toolbar has an empty title and no back button, its title view is hidden, and it uses
        // mark_color.
        initToolbar(new ToolbarBuilder().setTitle("").setShowBack(false));
        viewDelegate.getmToolbarTitle().setVisibility(View.GONE);
        viewDelegate.setToolColor(R.color.mark_color, false);
        viewDelegate.viewHolder.lin_clean_cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing happens only after the user confirms the dialog. The success toast
                // appears at once, while the clear is still running on its thread.
                CircleDialogHelper.initDefaultDialog(getActivity(), CommonUtils.getString(R.string.str_is_clean_cache), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearCache();
                        ToastUtil.show(CommonUtils.getString(R.string.str_cache_cleared));
                    }
                }).show();
            }
        });
        // The size thread is started before the "0M" placeholder is set. Its result arrives later
        // through the handler on the main thread, so the placeholder is shown until then.
        getCacheSize();
        viewDelegate.viewHolder.tv_cache_num.setText(CommonUtils.getString(R.string.str_have_cache, "0M"));
        viewDelegate.viewHolder.lin_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivityActivity.startAct(getActivity(), HttpUrl.getIntance().webPage + "/modules/serviceMessage.html#/feedback");
            }
        });
        viewDelegate.viewHolder.lin_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PushSettingActivity.class));
            }
        });
        viewDelegate.viewHolder.lin_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            }
        });
        viewDelegate.viewHolder.lin_about_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivityActivity.startAct(getActivity(),HttpUrl.getIntance().webPage + "/web/about.html");
            }
        });
        viewDelegate.viewHolder.lin_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When nobody is logged in, the tap does nothing.
                if (UserLoginInfo.isLogin()) {
                    startActivity(new Intent(getActivity(), InviteFriendsActivity.class));
                }
            }
        });
        viewDelegate.viewHolder.lin_integral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show(CommonUtils.getString(R.string.str_coming_soon));
            }
        });
        viewDelegate.viewHolder.lin_moderator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), VipActivity.class));
            }
        });
    }

    @Override
    protected void clickRightIv() {
        super.clickRightIv();
        // Builds a share image view and hands it to the share helper when the toolbar's right icon
        // is tapped.
        SharePushImgView sharePushImgView=new SharePushImgView(getActivity());
        UiHeplUtils.shareImgView(getActivity(),sharePushImgView);
    }

    /**
     * 获取缓存的大小
     */
    private void getCacheSize() {
        // Adds CacheUtils' size and Glide's cache size off the main thread, then posts the
        // formatted total as message 1, because the text view may only be updated on the main
        // thread.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                long size = CacheUtils.getInstance().getCacheSize();
                size += GlideCacheUtil.getInstance().getCacheSize();
                Message message = new Message();
                message.what = 1;
                message.obj = UiHeplUtils.getPrintSize(size);
                handler.sendMessage(message);
            }
        });
        thread.start();
        // This re-enables the clean button when a recount starts, which undoes the disable made in
        // clearCache.
        viewDelegate.viewHolder.lin_clean_cache.setEnabled(true);
    }

    /**
     * Holds only the most recently started worker. Each new start overwrites the reference.
     */
    Thread thread;

    /**
     * 清理缓存的操作
     */
    private void clearCache() {
        // Empties both the CacheUtils cache and Glide's image cache on a worker thread, then posts
        // message 2.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                CacheUtils.getInstance().clear();
                GlideCacheUtil.getInstance().clearImageAllCache();
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }
        });
        thread.start();
        // The button stays disabled until message 2 arrives and getCacheSize re-enables it.
        viewDelegate.viewHolder.lin_clean_cache.setEnabled(false);
    }

    /**
     * Created when the fragment is built, so it handles messages on that thread's looper. Case 1
     * shows the size and case 2 starts a new count after a clear.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    viewDelegate.viewHolder.tv_cache_num.setText(CommonUtils.getString(R.string.str_have_cache, (String) msg.obj));
                    break;
                case 2:
                    getCacheSize();
                    break;
            }
        }
    };

    @Override
    protected void onServiceSuccess(String result, String msg, int tag, int requestCode) {

    }

    @Override
    public void onResume() {
        super.onResume();
        userLoginInfo = UserLoginInfo.getLoginInfo();
        viewDelegate.hideLayoutTitleBarBg();
        // A null login info means logged out: the header shows the default avatar, tapping it
        // leads to login, and the VIP views are hidden.
        if (userLoginInfo == null) {
            viewDelegate.viewHolder.iv_pic.setImageResource(R.drawable.touxiang);
            viewDelegate.viewHolder.lin_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), LoginRegisteredActivity.class));
                }
            });
            viewDelegate.viewHolder.iv_vip.setVisibility(View.GONE);
            viewDelegate.viewHolder.tv_vip_time.setVisibility(View.GONE);
            viewDelegate.viewHolder.tv_name.setText(CommonUtils.getString(R.string.str_nologin));
            viewDelegate.viewHolder.tv_content.setText(CommonUtils.getString(R.string.str_first_login_toast));
            viewDelegate.viewHolder.tv_content.setTextColor(CommonUtils.getColor(R.color.mark_color));
        } else {
            GlideUtils.loadImage(userLoginInfo.getAvatar(),viewDelegate.viewHolder.iv_pic);
            viewDelegate.viewHolder.tv_name.setText(userLoginInfo.getNickName());
            viewDelegate.viewHolder.tv_content.setText(userLoginInfo.getBrief());
            viewDelegate.viewHolder.tv_content.setTextColor(CommonUtils.getColor(R.color.color_font2));
            // Replaces the logged-out login listener, so tapping the header now opens the user
            // data screen.
            viewDelegate.viewHolder.lin_login.setOnClickListener(null);
            viewDelegate.viewHolder.lin_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), UserDataActivity.class));
                }
            });
            if (UserLoginInfo.isVip()) {
                viewDelegate.viewHolder.iv_vip.setVisibility(View.VISIBLE);
                viewDelegate.viewHolder.tv_vip_time.setVisibility(View.VISIBLE);
                // The expiry date is today plus the remaining day count. For example, "30" adds 30
                // × 86,400,000 = 2,592,000,000 ms, computed in long because parseLong returns a
                // long, and the result is formatted as yyyy-MM-dd with the maturity text appended.
                viewDelegate.viewHolder.tv_vip_time.setText(TimeUtils.millis2String(System.currentTimeMillis() + (Long.parseLong(userLoginInfo.getDays()) * 1000 * 60 * 60 * 24), new SimpleDateFormat("yyyy-MM-dd")) + CommonUtils.getString(R.string.str_maturity));
            } else {
                viewDelegate.viewHolder.iv_vip.setVisibility(View.GONE);
                viewDelegate.viewHolder.tv_vip_time.setVisibility(View.GONE);
            }
        }
    }
}
