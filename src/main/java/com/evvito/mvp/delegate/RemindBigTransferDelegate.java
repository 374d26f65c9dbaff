/*
 * Sets up a search screen in which typing, clearing and pressing the keyboard's search action all
 * feed into search. search hands the text to the host activity's remindBigTransferFragment through
 * setSearchStr. initView also checks notifications once, opening the system setting if they are
 * off, or another notification page when they are on but UserSet's isToastPushSetting flag is
 * false. It then fills tv_out from two joined strings and tv_vip_toast from HTML, with part of the
 * text coloured by mark_color.
 */
package com.evvito.mvp.delegate;

import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.view.JudgeNestedScrollView;
import com.fivefivelike.mybaselibrary.view.RoundButton;
import com.evvito.R;
import com.evvito.mvp.activity.blz.RemindBigTransferActivity;
import com.evvito.utils.NotificationsUtils;
import com.evvito.utils.UserSet;

/**
 * 大额交易提醒
 */
public class RemindBigTransferDelegate extends BaseDelegate {


    /**
     * Assigned at the start of initView, before any listener that reads it is registered.
     */
    public ViewHolder viewHolder;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_remind_big_transfer;
    }


    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
        viewHolder.et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after every edit, including programmatic ones. The clear icon shows only while
            // the text is non-empty, and the full current text is re-sent to search on each
            // change, so results follow typing without waiting for a submit.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    viewHolder.iv_close.setVisibility(View.GONE);
                } else {
                    viewHolder.iv_close.setVisibility(View.VISIBLE);
                }
                search(s.toString());
            }
        });
        // Calling setText("") already triggers afterTextChanged, which hides the icon and searches
        // with the empty string; the explicit search("") that follows repeats that call.
        viewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.et_search.setText("");
                search("");
            }
        });
        viewHolder.et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        viewHolder.et_search.setHint(CommonUtils.getString(R.string.str_remind_search_hint));
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after the search.
        viewHolder.et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(viewHolder.et_search.getText().toString());
                }
                return false;
            }
        });
        // At most one settings page opens per initView: the system page takes priority when
        // notifications are disabled, and the UserSet flag is consulted only when they are
        // enabled.
        if (!NotificationsUtils.isNotificationEnabled(getActivity())) {
            //打开设置页面
            NotificationsUtils.toNotificationEnabledSetting(getActivity());
        } else {
            if (!UserSet.getinstance().isToastPushSetting()) {
                //打开通知推送
                NotificationsUtils.toNotificationSetting(getActivity());
            }
        }
        viewHolder.tv_out.setText(CommonUtils.getString(R.string.str_exchange) + CommonUtils.getString(R.string.str_transfer_out));
        // The value from getStringColor is placed inside the font tag's color attribute, so it
        // must be a colour string that fromHtml accepts; only the wrapped phrase takes that
        // colour.
        viewHolder.tv_vip_toast.setText(Html.fromHtml("会员版: 免费版基础上，<font color=\""+CommonUtils.getStringColor(R.color.mark_color)+"\">可开通10个币种</font>的交易所标记"));
    }

    /**
     * Does nothing unless the host is a RemindBigTransferActivity whose remindBigTransferFragment
     * is already set, so text entered before the fragment exists is not delivered. An empty string
     * is passed on unchanged.
     */
    public void search(String s) {
        if (getActivity() instanceof RemindBigTransferActivity) {
            if (((RemindBigTransferActivity) getActivity()).remindBigTransferFragment != null) {
                ((RemindBigTransferActivity) getActivity()).remindBigTransferFragment.setSearchStr(s);
            }
        }
    }


    /**
     * Finds each view once by id; an id missing from the layout leaves its field null, and a
     * mismatched widget type throws ClassCastException.
     */
    public static class ViewHolder {
        public View rootView;
        public EditText et_search;
        public ImageView iv_close;
        public FrameLayout fl_search;
        public LinearLayout lin_more;
        public TextView tv_vip_toast;
        public TextView tv_out;
        public RoundButton tv_setting;
        public LinearLayout lin_tab;
        public FrameLayout fl_bottom;
        public JudgeNestedScrollView judgeNestedScrollView;


        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.et_search = (EditText) rootView.findViewById(R.id.et_search);
            this.iv_close = (ImageView) rootView.findViewById(R.id.iv_close);
            this.fl_search = (FrameLayout) rootView.findViewById(R.id.fl_search);
            this.lin_more = (LinearLayout) rootView.findViewById(R.id.lin_more);
            this.tv_vip_toast = (TextView) rootView.findViewById(R.id.tv_vip_toast);
            this.tv_out = (TextView) rootView.findViewById(R.id.tv_out);
            this.tv_setting = (RoundButton) rootView.findViewById(R.id.tv_setting);
            this.lin_tab = (LinearLayout) rootView.findViewById(R.id.lin_tab);
            this.fl_bottom = (FrameLayout) rootView.findViewById(R.id.fl_bottom);
            this.judgeNestedScrollView = (JudgeNestedScrollView) rootView.findViewById(R.id.judgeNestedScrollView);
        }
    }
}
