/*
 * Builds a pull-to-refresh list screen with a search header. initView first lets the base delegate
 * set up, then inflates the search layout, styles it and inserts it as the first child of fl_pull.
 * Typing, the clear button and the keyboard search key all route through search. search records
 * the text in searchStr and asks the host BasePullActivity to refresh. At the end of setup the
 * user may be sent to a notification settings page.
 */
package com.evvito.mvp.delegate;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.circledialog.res.drawable.RadiuBg;
import com.fivefivelike.mybaselibrary.base.BasePullActivity;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.evvito.R;
import com.evvito.utils.NotificationsUtils;
import com.evvito.utils.UserSet;

public class RemindDelegate extends BaseActivityPullDelegate {
    public EditText et_search;
    public ImageView iv_close;
    public View inflate;
    public LinearLayout lin_search;
    public TextView tv_content;
    public TextView tv_toast;
    public LinearLayout lin_tab;
    @Override
    public void initView() {
        // Must run first: viewHolder is used further down but is not assigned in this class, so
        // the base setup has to provide it.
        super.initView();
        // Inflated with a null parent, so the root element's layout_ attributes are dropped and
        // fl_pull's defaults apply when the view is added below.
        inflate = getActivity().getLayoutInflater().inflate(R.layout.layout_remind_search_toast, null);
        et_search = (EditText) inflate.findViewById(R.id.et_search);
        iv_close = (ImageView) inflate.findViewById(R.id.iv_close);
        lin_search = (LinearLayout) inflate.findViewById(R.id.lin_search);
        tv_content = (TextView) inflate.findViewById(R.id.tv_content);
        tv_toast = (TextView) inflate.findViewById(R.id.tv_toast);

        lin_tab = (LinearLayout) inflate.findViewById(R.id.lin_tab);
        lin_search.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask_dark), 10, 10, 10, 10));
        // The tab row uses the primary colour and passes 0 for the last two arguments, where the
        // search box passes 10 for all four.
        lin_tab.setBackground(new RadiuBg(CommonUtils.getColor(R.color.color_Primary), 10, 10, 0, 0));
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while there is text. Every edit, including deleting
                // down to empty, triggers a fresh search.
                if (TextUtils.isEmpty(s.toString())) {
                    iv_close.setVisibility(View.GONE);
                } else {
                    iv_close.setVisibility(View.VISIBLE);
                }
                search(s.toString());
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") also fires afterTextChanged, which hides this button and calls
                // search. The list is therefore refreshed both through the watcher and through the
                // direct call below.
                et_search.setText("");
                search("");
            }
        });
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_search.setHint(CommonUtils.getString(R.string.str_remind_search_hint));
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(et_search.getText().toString());
                }
                // Returning false leaves the action unconsumed, so the system still applies its
                // default handling of the search key.
                return false;
            }
        });
        // Index 0 makes the header the first child of fl_pull, ahead of the existing children.
        viewHolder.fl_pull.addView(inflate, 0);
        viewHolder.pull_recycleview.setFocusable(false);

        // Send the user to enable notifications, or to the push settings if pushes are off
        if (!NotificationsUtils.isNotificationEnabled(getActivity())) {
            NotificationsUtils.toNotificationEnabledSetting(getActivity());
        } else if (!UserSet.getinstance().isToastPushSetting()) {
            NotificationsUtils.toNotificationSetting(getActivity());
        }
    }

    public String searchStr = "";

    public void search(String str) {
        // The text is stored before the refresh starts, so it is already in place when onRefresh
        // runs. If the host is not a BasePullActivity, only searchStr changes and no refresh
        // happens.
        searchStr = str;
        if (getActivity() instanceof BasePullActivity) {
            ((BasePullActivity) getActivity()).onRefresh();
        }
    }
}
