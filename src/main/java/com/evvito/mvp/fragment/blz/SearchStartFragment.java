/*
 * Shows the search landing screen: a fixed set of hot coin symbols and the user's stored search
 * history, each drawn as tappable tags in a flow layout. Tapping any tag passes its text to the
 * host activity through SearchStartLinsener, which onAttach requires the activity to implement.
 * The history is read again from UserSet whenever the fragment becomes visible and after it is
 * cleared, and the history block is hidden while the list is empty.
 */
package com.evvito.mvp.fragment.blz;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.circledialog.res.drawable.RadiuBg;
import com.fivefivelike.mybaselibrary.base.BaseDataBindFragment;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.ListUtils;
import com.evvito.R;
import com.evvito.mvp.databinder.SearchStartBinder;
import com.evvito.mvp.delegate.SearchStartDelegate;
import com.evvito.utils.UserSet;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchStartFragment extends BaseDataBindFragment<SearchStartDelegate, SearchStartBinder> {
    /**
     * Hot-tag labels; the click handler indexes this same array, so an adapter position always
     * matches an array index.
     */
    String[] tags = {"BTC", "ETH", "EOS", "XRP", "BCH", "LTC", "BNB", "HT", "OKB", "FT", "ETC"};
    /**
     * Holds the list last read in showHistory; the history click handler reads from it, so it must
     * be the same list that was handed to the current adapter.
     */
    List<String> searchHistory;

    @Override
    protected Class<SearchStartDelegate> getDelegateClass() {
        return SearchStartDelegate.class;
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {

    }

    @Override
    public SearchStartBinder getDataBinder(SearchStartDelegate viewDelegate) {
        return new SearchStartBinder(viewDelegate);
    }

    /**
     * Set only in onAttach, so tag clicks depend on the fragment being attached to a host
     * activity.
     */
    SearchStartLinsener linsener;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // SearchStartLinsener.
        linsener = (SearchStartLinsener) context;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Tags are inflated from layout_flowtext with a RadiuBg background in base_mask colour,
        // the same setup the history tags use.
        viewDelegate.viewHolder.hotTagFlowLayout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) getActivity().getLayoutInflater().inflate(R.layout.layout_flowtext, parent, false);
                tv.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 10, 10
                        , 10, 10));
                tv.setText(s);
                return tv;
            }
        });
        viewDelegate.viewHolder.hotTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                linsener.search(tags[position]);
                return false;
            }
        });
        viewDelegate.viewHolder.tv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSet.getinstance().clearSearchHistory();
                // Re-reading right after the clear gets an empty list, so the history block is
                // hidden at once.
                showHistory();
            }
        });
    }

    public interface SearchStartLinsener {
        public void search(String key);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Reading on every show picks up searches made while the fragment was hidden.
        if (isVisible) {
            showHistory();
        }

    }

    private void showHistory() {

        searchHistory = UserSet.getinstance().getSearchHistory();

        // A new adapter is set on each call, so the layout rebuilds every tag from the list just
        // read.
        viewDelegate.viewHolder.historyTagFlowLayout.setAdapter(new TagAdapter<String>(searchHistory) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) getActivity().getLayoutInflater().inflate(R.layout.layout_flowtext, parent, false);
                tv.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 10, 10
                        , 10, 10));
                tv.setText(s);
                return tv;
            }
        });

        viewDelegate.viewHolder.historyTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Position indexes the field, which holds the same list given to the adapter just
                // above.
                linsener.search(searchHistory.get(position));
                return false;
            }
        });

        // For example, after a clear the list is empty and lin_history becomes GONE; with one
        // stored search it becomes VISIBLE.
        if (!ListUtils.isEmpty(searchHistory)) {

            viewDelegate.viewHolder.lin_history.setVisibility(View.VISIBLE);
        } else {
            viewDelegate.viewHolder.lin_history.setVisibility(View.GONE);
        }

    }
}
