/*
 * Runs a search screen: an input bar is added into the toolbar, and two fragments share the
 * content area, with index 0 for the start view and index 1 for results. A search can come from
 * the keyboard search key, from the toolbar subtitle action, or from the start fragment through
 * the SearchStartLinsener callback. All of these end in search, which switches to index 1, saves
 * the text to history and hands it to the results fragment. The subtitle works as a toggle: it
 * reads search on index 0 and cancel on index 1, where a tap returns to index 0 and calls
 * searchEndFragment.clear.
 */
package com.evvito.mvp.activity.blz;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BaseDataBindActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.ToastUtil;
import com.evvito.R;
import com.evvito.mvp.databinder.SearchChooseBinder;
import com.evvito.mvp.delegate.SearchChooseDelegate;
import com.evvito.mvp.fragment.blz.SearchEndFragment;
import com.evvito.mvp.fragment.blz.SearchStartFragment;
import com.evvito.utils.UserSet;

public class SearchChooseActivity extends BaseDataBindActivity<SearchChooseDelegate, SearchChooseBinder> implements SearchStartFragment.SearchStartLinsener {


    @Override
    protected Class<SearchChooseDelegate> getDelegateClass() {
        return SearchChooseDelegate.class;
    }

    @Override
    public SearchChooseBinder getDataBinder(SearchChooseDelegate viewDelegate) {
        return new SearchChooseBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle("").setSubTitle(CommonUtils.getString(R.string.str_search)));
        viewDelegate.getmToolbarTitle().setVisibility(View.GONE);
        // Inflated without a parent and added to the toolbar container further down; et_search and
        // iv_close are found here before initFragment runs, and search relies on both.
        View layoutSearch = getLayoutInflater().inflate(R.layout.layout_search, null);
        et_search = (EditText) layoutSearch.findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button follows the text: hidden when the text is empty and shown
                // otherwise, including when search sets the text itself.
                if (TextUtils.isEmpty(s.toString())) {
                    iv_close.setVisibility(View.GONE);
                } else {
                    iv_close.setVisibility(View.VISIBLE);
                }
            }
        });
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Input that is empty or only whitespace is rejected, but the untrimmed text
                    // is what gets searched.
                    if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                        ToastUtil.show(CommonUtils.getString(R.string.str_input_search));
                    } else {
                        search(et_search.getText().toString());
                    }
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        iv_close = (ImageView) layoutSearch.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                et_search.setText("");
            }
        });
        viewDelegate.getFl_content().addView(layoutSearch);
        initFragment();
    }


    @Override
    protected void clickRightTv() {
        super.clickRightTv();
        // An empty query blocks the action only on index 0; on index 1 the tap always cancels back
        // to the start view, whatever the input holds.
        if (TextUtils.isEmpty(et_search.getText().toString().trim()) && viewDelegate.getCuurentFragmentPosition() == 0) {
            ToastUtil.show(CommonUtils.getString(R.string.str_input_search));
        } else {
            if (viewDelegate.getCuurentFragmentPosition() == 0) {
                search(et_search.getText().toString());
            } else {
                viewDelegate.showFragment(0);
                viewDelegate.getmToolbarSubTitle().setText(CommonUtils.getString(R.string.str_search));
                viewDelegate.getmToolbarSubTitle().setTextColor(CommonUtils.getColor(R.color.mark_color));
                searchEndFragment.clear();
            }

        }
    }

    private void initFragment() {
        // Fragments are added in this order, so positions 0 and 1 in showFragment and
        // getCuurentFragmentPosition mean the start and result fragments.
        viewDelegate.initAddFragment(R.id.fl_root, getSupportFragmentManager());
        searchStartFragment = new SearchStartFragment();
        searchEndFragment = new SearchEndFragment();
        viewDelegate.addFragment(searchStartFragment, "SearchStartFragment");
        viewDelegate.addFragment(searchEndFragment, "SearchEndFragment");
        viewDelegate.showFragment(0);
    }

    /**
     * Nothing in this activity calls addRequest, so there are no responses to handle here.
     */
    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {

    }

    SearchStartFragment searchStartFragment;
    SearchEndFragment searchEndFragment;
    public EditText et_search;
    public ImageView iv_close;

    @Override
    public void search(String search) {
        viewDelegate.showFragment(1);
        viewDelegate.getmToolbarSubTitle().setText(CommonUtils.getString(R.string.str_cancel));
        viewDelegate.getmToolbarSubTitle().setTextColor(CommonUtils.getColor(R.color.color_font2));
        et_search.setText(search);
        UserSet.getinstance().setSearchHistory(et_search.getText().toString());
        searchEndFragment.search(et_search.getText().toString());

    }
}
