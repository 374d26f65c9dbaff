/*
 * Resolves the views of the user profile screen: a round header image, a nickname and a brief
 * text, each inside its own LinearLayout row. initView only builds the ViewHolder; loading the
 * image, filling text and reacting to row taps are left to users of the public viewHolder.
 */
package com.evvito.mvp.delegate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.evvito.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserDataDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }
    public static class ViewHolder {
        public View rootView;
        public CircleImageView iv_header;
        /**
         * Each value view is paired with a row container (lin_header, lin_nick, lin_brief) held in
         * its own field, so the row and the value inside it can be addressed separately.
         */
        public LinearLayout lin_header;
        public TextView tv_nick;
        public LinearLayout lin_nick;
        public TextView tv_brief;
        public LinearLayout lin_brief;

        /**
         * Resolves each view once; a type mismatch in the layout throws at construction, while a
         * missing id leaves the field null.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.iv_header = (CircleImageView) rootView.findViewById(R.id.iv_header);
            this.lin_header = (LinearLayout) rootView.findViewById(R.id.lin_header);
            this.tv_nick = (TextView) rootView.findViewById(R.id.tv_nick);
            this.lin_nick = (LinearLayout) rootView.findViewById(R.id.lin_nick);
            this.tv_brief = (TextView) rootView.findViewById(R.id.tv_brief);
            this.lin_brief = (LinearLayout) rootView.findViewById(R.id.lin_brief);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_data;
    }
}
