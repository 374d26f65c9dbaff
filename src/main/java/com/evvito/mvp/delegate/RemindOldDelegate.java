/*
 * Builds a pull-to-refresh list with a plain search box. After the base setup it inflates the
 * search layout and wires typing, the clear button and the keyboard search key to search. It then
 * adds the box as the first child of fl_pull. search stores the text in searchStr and asks the
 * host BasePullActivity to refresh. Unlike RemindDelegate, it applies no backgrounds and has no
 * tab row.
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
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BasePullActivity;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.evvito.R;
import com.evvito.utils.NotificationsUtils;
import com.evvito.utils.UserSet;

public class RemindOldDelegate extends BaseActivityPullDelegate {
    public EditText et_search;
    public ImageView iv_close;
    public View inflate;
    @Override
    public void initView() {
        // viewHolder is used below but not assigned in this class, so the base setup must run
        // first.
        super.initView();
        // A null parent drops the root element's layout_ attributes, so fl_pull's defaults apply
        // when the view is added.
        inflate = getActivity().getLayoutInflater().inflate(R.layout.layout_remind_search, null);
        et_search = (EditText) inflate.findViewById(R.id.et_search);
        iv_close = (ImageView) inflate.findViewById(R.id.iv_close);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change, including clearing to empty, refreshes the list; the clear icon
                // shows only while text is present.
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
                // Clearing the text fires afterTextChanged too, so search("") runs once through
                // the watcher and again through the next line.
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
                // False leaves the action unconsumed, so the default keyboard handling still runs.
                return false;
            }
        });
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
            // Stored before the refresh so it is already set when onRefresh runs. A host that is
            // not a BasePullActivity gets no refresh.
            searchStr = str;
            if (getActivity() instanceof BasePullActivity) {
                ((BasePullActivity) getActivity()).onRefresh();
            }
    }
}
