/*
 * The main screen's left drawer: the user header (avatar, name and a line under it) in lin_login.
 */
package com.evvito.mvp.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvito.R;
import com.fivefivelike.mybaselibrary.base.BaseDelegate;

public class UserDrawerDelegate extends BaseDelegate {
    /**
     * Null until initView runs; the drawer's code reads the header views through this holder.
     */
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_drawer;
    }

    public static class ViewHolder {
        public View rootView;
        public LinearLayout lin_login;
        public ImageView iv_pic;
        public TextView tv_name;
        public TextView tv_content;

        /**
         * All four views are looked up from the root view, not from lin_login, so if an id appears
         * twice in fragment_user_drawer, the first match in the tree is the one bound.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            // lin_login is the header's outer container; the avatar and both text lines are kept
            // as separate fields so each can be set on its own.
            this.lin_login = (LinearLayout) rootView.findViewById(R.id.lin_login);
            this.iv_pic = (ImageView) rootView.findViewById(R.id.iv_pic);
            this.tv_name = (TextView) rootView.findViewById(R.id.tv_name);
            this.tv_content = (TextView) rootView.findViewById(R.id.tv_content);
        }
    }
}
