/*
 * Shows the user's suggested reminder settings as six rows of removable tags and sends the edited
 * set back as their own settings. When the screen starts it asks the binder for the suggestions.
 * The response with request code 291 is parsed into quickSetupRemindBean, and that one object
 * backs all six tag rows. Tapping a tag deletes that entry from its list and rebuilds only that
 * row. The commit button posts the remaining bean; a response with code 292 opens SuccessActivity
 * and clears the quick-setup flag in UserSet.
 */
package com.evvito.mvp.activity.blz;

import android.view.View;

import com.fivefivelike.mybaselibrary.base.BaseDataBindActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.view.RoundButton;
import com.evvito.R;
import com.evvito.entity.bean.blz.BollRemindBean;
import com.evvito.entity.bean.blz.KdjRemindBean;
import com.evvito.entity.bean.blz.QuickSetupRemindBean;
import com.evvito.entity.bean.blz.RemindBigExplosionBean;
import com.evvito.entity.bean.blz.RemindBigFluctuationBEan;
import com.evvito.entity.bean.blz.RemindBigTransferBean;
import com.evvito.entity.bean.blz.RemindExchangeAnnouncementBean;
import com.evvito.mvp.databinder.RemindQuickSetupBinder;
import com.evvito.mvp.delegate.RemindQuickSetupDelegate;
import com.evvito.utils.UserSet;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

public class RemindQuickSetupActivity extends BaseDataBindActivity<RemindQuickSetupDelegate, RemindQuickSetupBinder> {


    @Override
    protected Class<RemindQuickSetupDelegate> getDelegateClass() {
        return RemindQuickSetupDelegate.class;
    }

    @Override
    public RemindQuickSetupBinder getDataBinder(RemindQuickSetupDelegate viewDelegate) {
        return new RemindQuickSetupBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle(CommonUtils.getString(R.string.str_quick_setup)));
        // The suggestions load asynchronously, so quickSetupRemindBean stays null until the
        // response with code 291 arrives in onServiceSuccess.
        addRequest(binder.getSystemSettingToShow(this));
        viewDelegate.viewHolder.tv_custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A commit tapped before the suggestions arrive is ignored by the null check, so an empty
        // or partial setting is never posted.
        viewDelegate.viewHolder.tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quickSetupRemindBean != null) {
                    addRequest(binder.setUserSetting(quickSetupRemindBean, RemindQuickSetupActivity.this));
                }
            }
        });
    }

    /**
     * The shared model for all six rows: each adapter reads one of its lists, and onSelected
     * removes from that same list. What the commit button sends is therefore exactly the tags
     * still on screen.
     */
    QuickSetupRemindBean quickSetupRemindBean;

    /**
     * Precondition: quickSetupRemindBean has been set, which happens only in the code 291 branch.
     * The same inflate, alpha and label pattern repeats in initTag2 to initTag6; only the list and
     * the label differ.
     */
    private void initTag1() {
        viewDelegate.viewHolder.tagFlowLayout1.setAdapter(new TagAdapter<RemindExchangeAnnouncementBean>(quickSetupRemindBean.getWebRef()) {
            // Overwritten on every getView call, so it only ever refers to the last tag inflated;
            // each label is set through the local view, not through this field.
            private RoundButton tv_title;

            @Override
            public View getView(FlowLayout parent, int position, RemindExchangeAnnouncementBean s) {
                View rootView = viewDelegate.getActivity().getLayoutInflater()
                        .inflate(R.layout.layout_quick_setup_item,
                                parent, false);
                tv_title = (RoundButton) rootView.findViewById(R.id.tv_title);
                // mutate() gives this button its own copy of the background drawable, so setting
                // alpha to 50 (out of 255) fades this tag without changing other views that share
                // the same drawable resource.
                tv_title.getBackground().mutate().setAlpha(50);
                tv_title.setText(s.getExchangeName());
                return rootView;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // position is the tapped tag's index, and it matches the list index because the
                // adapter was built from this list. After the remove, a fresh adapter is set, so
                // positions are recomputed and stay aligned. For example, tapping the middle of
                // three tags leaves two tags at positions 0 and 1.
                quickSetupRemindBean.getWebRef().remove(position);
                initTag1();
            }
        });
    }

    private void initTag2() {
        viewDelegate.viewHolder.tagFlowLayout2.setAdapter(new TagAdapter<RemindBigTransferBean>(quickSetupRemindBean.getSettingBigAmount()) {
            private RoundButton tv_title;

            @Override
            public View getView(FlowLayout parent, int position, RemindBigTransferBean s) {
                View rootView = viewDelegate.getActivity().getLayoutInflater()
                        .inflate(R.layout.layout_quick_setup_item,
                                parent, false);
                tv_title = (RoundButton) rootView.findViewById(R.id.tv_title);
                tv_title.getBackground().mutate().setAlpha(50);
                // Label format is coin(ratio plus unit). For example, coinFull "ABC" with ratio 5
                // gives "ABC(5%)". When coinFull equals the literal checked here, that literal
                // replaces "%" as the unit.
                tv_title.setText(s.getCoinFull() + "(" + s.getFlowAnyRatio() + ("ETH".equals(s.getCoinFull()) ? "ETH" : "%") + ")");
                return rootView;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                quickSetupRemindBean.getSettingBigAmount().remove(position);
                initTag2();
            }
        });
    }

    private void initTag3() {
        viewDelegate.viewHolder.tagFlowLayout3.setAdapter(new TagAdapter<RemindBigFluctuationBEan>(quickSetupRemindBean.getSettingPriceWave()) {
            private RoundButton tv_title;

            @Override
            public View getView(FlowLayout parent, int position, RemindBigFluctuationBEan s) {
                View rootView = viewDelegate.getActivity().getLayoutInflater()
                        .inflate(R.layout.layout_quick_setup_item,
                                parent, false);
                tv_title = (RoundButton) rootView.findViewById(R.id.tv_title);
                tv_title.getBackground().mutate().setAlpha(50);
                tv_title.setText(s.getCoin());
                return rootView;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                quickSetupRemindBean.getSettingPriceWave().remove(position);
                initTag3();
            }
        });
    }

    private void initTag4() {
        viewDelegate.viewHolder.tagFlowLayout4.setAdapter(new TagAdapter<RemindBigExplosionBean>(quickSetupRemindBean.getSettingOutOfStock()) {
            private RoundButton tv_title;

            @Override
            public View getView(FlowLayout parent, int position, RemindBigExplosionBean s) {
                View rootView = viewDelegate.getActivity().getLayoutInflater()
                        .inflate(R.layout.layout_quick_setup_item,
                                parent, false);
                tv_title = (RoundButton) rootView.findViewById(R.id.tv_title);
                tv_title.getBackground().mutate().setAlpha(50);
                tv_title.setText(s.getCoin());
                return rootView;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                quickSetupRemindBean.getSettingOutOfStock().remove(position);
                initTag4();
            }
        });
    }

    private void initTag5() {
        viewDelegate.viewHolder.tagFlowLayout5.setAdapter(new TagAdapter<BollRemindBean>(quickSetupRemindBean.getBoll()) {
            private RoundButton tv_title;

            @Override
            public View getView(FlowLayout parent, int position, BollRemindBean s) {
                View rootView = viewDelegate.getActivity().getLayoutInflater()
                        .inflate(R.layout.layout_quick_setup_item,
                                parent, false);
                tv_title = (RoundButton) rootView.findViewById(R.id.tv_title);
                tv_title.getBackground().mutate().setAlpha(50);
                tv_title.setText(s.getCoin());
                return rootView;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                quickSetupRemindBean.getBoll().remove(position);
                initTag5();
            }
        });
    }

    private void initTag6() {
        viewDelegate.viewHolder.tagFlowLayout6.setAdapter(new TagAdapter<KdjRemindBean>(quickSetupRemindBean.getKdj()) {
            private RoundButton tv_title;

            @Override
            public View getView(FlowLayout parent, int position, KdjRemindBean s) {
                View rootView = viewDelegate.getActivity().getLayoutInflater()
                        .inflate(R.layout.layout_quick_setup_item,
                                parent, false);
                tv_title = (RoundButton) rootView.findViewById(R.id.tv_title);
                tv_title.getBackground().mutate().setAlpha(50);
                tv_title.setText(s.getCoin());
                return rootView;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                quickSetupRemindBean.getKdj().remove(position);
                initTag6();
            }
        });
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                // Replacing the bean here drops any removals made so far; the rows are then
                // rebuilt from the new lists.
                quickSetupRemindBean = GsonUtil.getInstance().toObj(data, QuickSetupRemindBean.class);
                initTag1();
                initTag2();
                initTag3();
                initTag4();
                initTag5();
                initTag6();
                break;
            case 292:
                // finish() only schedules the close and does not return, so the UserSet flag below
                // is still cleared.
                SuccessActivity.startAct(RemindQuickSetupActivity.this, 2);
                finish();
                UserSet.getinstance().setUseQuickSetup(false);
                break;
        }
    }
}
