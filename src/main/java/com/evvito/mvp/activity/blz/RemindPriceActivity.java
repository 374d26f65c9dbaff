/*
 * Lets the user search coins and pick one to set a price reminder on. bindEvenListener adds a
 * search bar, a top view with a switch, and an empty list; the first initList call builds the
 * adapter and starts the first load. Every load goes through refreshData with the current
 * searchStr. Typing, the keyboard search action and clickRightTv each update searchStr before
 * triggering onRefresh. Replies with code 291 are parsed and merged through initList, and tapping
 * a row opens RemindSetPriceActivity for that coin.
 */
package com.evvito.mvp.activity.blz;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BasePullActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.ToastUtil;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.evvito.R;
import com.evvito.adapter.app2.RemindSearchCoinAdapter;
import com.evvito.entity.bean.blz.RemindPriceBean;
import com.evvito.mvp.databinder.BaseActivityPullBinder;
import com.evvito.mvp.delegate.BaseActivityPullDelegate;
import com.evvito.utils.UserSet;
import com.evvito.widget.SelectShowPriceButton;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class RemindPriceActivity extends BasePullActivity<BaseActivityPullDelegate, BaseActivityPullBinder> {

    public EditText et_search;
    public ImageView iv_close;

    @Override
    protected Class<BaseActivityPullDelegate> getDelegateClass() {
        return BaseActivityPullDelegate.class;
    }

    @Override
    public BaseActivityPullBinder getDataBinder(BaseActivityPullDelegate vd) {
        return new BaseActivityPullBinder(vd);
    }


    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // The title is set empty and then hidden, so only the subtitle with the search label
        // remains.
        initToolbar(new ToolbarBuilder().setTitle("").setSubTitle(CommonUtils.getString(R.string.str_search)));
        viewDelegate.getmToolbarTitle().setVisibility(View.GONE);

        View rootView = getLayoutInflater().inflate(R.layout.layout_search, null);
        et_search = (EditText) rootView.findViewById(R.id.et_search);
        // The watcher uses iv_close, which is looked up further down, so et_search must not change
        // its text before that lookup.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    iv_close.setVisibility(View.GONE);
                } else {
                    iv_close.setVisibility(View.VISIBLE);

                }
                // Every edit reloads at once; clearing the field, including through iv_close,
                // reloads with an empty query.
                searchStr = s.toString();
                onRefresh();

            }
        });
        et_search.setHint(CommonUtils.getString(R.string.str_remind_search_hint));

        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action requires non-blank text. Returning false lets the
                // default editor handling still run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                        ToastUtil.show(CommonUtils.getString(R.string.str_input_search));
                    } else {
                        // The untrimmed text is passed on, so leading or trailing spaces reach the
                        // query.
                        search(et_search.getText().toString());
                    }
                }
                return false;
            }
        });


        iv_close = (ImageView) rootView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setText("");
            }
        });

        viewDelegate.getFl_content().addView(rootView);
        initTopView();
        initList(new ArrayList<>());
    }

    @Override
    protected void clickRightTv() {
        super.clickRightTv();
        // Blank text is blocked only when the delegate's current fragment position is 0; at any
        // other position the search runs even with blank text.
        if (TextUtils.isEmpty(et_search.getText().toString().trim()) && viewDelegate.getCuurentFragmentPosition() == 0) {
            ToastUtil.show(CommonUtils.getString(R.string.str_input_search));
        } else {
            search(et_search.getText().toString());
        }
    }

    SelectShowPriceButton switchButton;

    private void initTopView() {
        View rootView = getLayoutInflater().inflate(R.layout.layout_remin_price_top, null);
        switchButton = (SelectShowPriceButton) rootView.findViewById(R.id.switchButton);
        // Starts from the stored UserSet value. Toggling writes it back and redraws every row
        // without sending a new request.
        switchButton.setChecked(UserSet.getinstance().isCny());
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserSet.getinstance().setCny(isChecked);
                adapter.notifyDataSetChanged();
            }
        });
        viewDelegate.viewHolder.fl_pull.addView(rootView, 0);
    }

    String searchStr = "";

    public void search(String search) {
        this.searchStr = search;
        // Shows the refresh spinner before loading, matching the pull-refresh state.
        viewDelegate.viewHolder.swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    RemindSearchCoinAdapter adapter;

    public void initList(List<RemindPriceBean> data) {
        // On the first call, this sets up the adapter and starts the first load; on later calls,
        // the rows are merged through getDataBack.
        if (adapter == null) {
            adapter = new RemindSearchCoinAdapter(this, data);
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The row click and the adapter's own click listener open the same screen with
                    // the coin's full name, the coin, two empty strings and the image.
                    RemindSetPriceActivity.startAct(RemindPriceActivity.this, adapter.getDatas().get(position).getCoinFull(), adapter.getDatas().get(position).getCoin(),
                            "", "", adapter.getDatas().get(position).getImage());
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            adapter.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View view, int position, Object item) {
                    RemindSetPriceActivity.startAct(RemindPriceActivity.this, adapter.getDatas().get(position).getCoinFull(), adapter.getDatas().get(position).getCoin(),
                            "", "", adapter.getDatas().get(position).getImage());

                }
            });
            initRecycleViewPull(adapter, new LinearLayoutManager(this));
            // Pull-down is disabled, so reloads come only from the first load and the search paths
            // above.
            viewDelegate.setIsPullDown(false);
            viewDelegate.viewHolder.swipeRefreshLayout.setRefreshing(true);
            // The first load runs here while searchStr is still the empty string.
            onRefresh();
        } else {
            getDataBack(adapter.getDatas(), data, adapter);
        }

    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                List<RemindPriceBean> list = GsonUtil.getInstance().toList(data, RemindPriceBean.class);
                initList(list);
                break;
        }
    }

    @Override
    protected void refreshData() {
        // searchStr is sent as it stands; an empty string is a query this screen issues on the
        // first load and after clearing the field.
        addRequest(binder.listPriceRemindCoin(searchStr, this));
    }
}
