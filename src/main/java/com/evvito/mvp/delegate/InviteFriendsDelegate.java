/*
 * Builds the view layer of the invite-friends screen: getLayoutId names the layout, and initView
 * binds all child views into a public ViewHolder. It then sets the one label text that is composed
 * in code. The counts, codes and images on the screen are left for the owning screen to fill
 * through viewHolder.
 */
package com.evvito.mvp.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.view.IconFontTextview;
import com.fivefivelike.mybaselibrary.view.RoundButton;
import com.evvito.R;

public class InviteFriendsDelegate extends BaseDelegate {

    /**
     * Set only in initView, so it is null before that call.
     */
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder=new ViewHolder(getRootView());
        // The active-invite string and the ic_Info string are joined with no separator, unlike the
        // other delegates here, which put a space before ic_Next.
        viewHolder.tv_active_invite_num_toast
                .setText(CommonUtils.getString(R.string.str_active_invite_num)+CommonUtils.getString(R.string.ic_Info));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friends;
    }

    /**
     * Holds direct references to the screen's views, each found once by id in the constructor. A
     * cast that does not match the layout's view type throws ClassCastException, and an absent id
     * leaves its field null.
     */
    public static class ViewHolder {
        public View rootView;
        public ImageView iv_invite;
        public IconFontTextview tv_active_invite_num_toast;
        public TextView tv_total_invite_num;
        public TextView tv_active_invite_num;
        public TextView tv_code;
        public RoundButton tv_Copy;
        public TextView tv_input_again;
        public ImageView iv_piv;
        public TextView tv_invite_code;
        public ImageView iv_zxing;
        public TextView tv_activity_rules;
        public TextView tv_share;
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.iv_invite = (ImageView) rootView.findViewById(R.id.iv_invite);
            this.tv_active_invite_num_toast = (IconFontTextview) rootView.findViewById(R.id.tv_active_invite_num_toast);
            this.tv_total_invite_num = (TextView) rootView.findViewById(R.id.tv_total_invite_num);
            this.tv_active_invite_num = (TextView) rootView.findViewById(R.id.tv_active_invite_num);
            this.tv_code = (TextView) rootView.findViewById(R.id.tv_code);
            this.tv_Copy = (RoundButton) rootView.findViewById(R.id.tv_Copy);
            this.tv_input_again = (TextView) rootView.findViewById(R.id.tv_input_again);
            this.iv_piv = (ImageView) rootView.findViewById(R.id.iv_piv);
            this.tv_invite_code = (TextView) rootView.findViewById(R.id.tv_invite_code);
            this.iv_zxing = (ImageView) rootView.findViewById(R.id.iv_zxing);
            this.tv_activity_rules = (TextView) rootView.findViewById(R.id.tv_activity_rules);
            this.tv_share = (TextView) rootView.findViewById(R.id.tv_share);
        }
    }
}
