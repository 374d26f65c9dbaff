/*
 * Hosts a single large-transfer reminder fragment below a tab bar and a search area, with buttons
 * for a bulk threshold dialog and an info dialog. bindEvenListener attaches the fragment into
 * fl_bottom and shows it. A choice in the bulk dialog becomes a batchModifyThreshold request, and
 * its success tells the stored fragment reference to refresh. onWindowFocusChanged links the
 * nested scroll view to the tab bar once layout sizes are known.
 */
package com.evvito.mvp.activity.blz;

import android.view.View;

import com.fivefivelike.mybaselibrary.base.BaseDataBindActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.evvito.R;
import com.evvito.mvp.databinder.RemindBigTransferBinder;
import com.evvito.mvp.delegate.RemindBigTransferDelegate;
import com.evvito.mvp.dialog.RemindSettingDialog;
import com.evvito.mvp.fragment.blz.RemindBigTransferFragment;

public class RemindBigTransferActivity extends BaseDataBindActivity<RemindBigTransferDelegate, RemindBigTransferBinder> {

    @Override
    protected Class<RemindBigTransferDelegate> getDelegateClass() {
        return RemindBigTransferDelegate.class;
    }

    @Override
    public RemindBigTransferBinder getDataBinder(RemindBigTransferDelegate viewDelegate) {
        return new RemindBigTransferBinder(viewDelegate);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Measured heights are zero before layout. When the window gains focus, fl_search has been
        // measured, so its height can be passed to setTabAndPager. This runs on every focus gain,
        // not just the first.
        if (hasFocus) {
            viewDelegate.viewHolder.judgeNestedScrollView.setTabAndPager(viewDelegate.viewHolder.lin_tab, viewDelegate.viewHolder.fl_bottom,
                    viewDelegate.viewHolder.fl_search.getMeasuredHeight(), false);
        }

    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder()
                .setTitle(CommonUtils.getString(R.string.str_remind_big_transfer_title))
        );
        viewDelegate.initAddFragment(R.id.fl_bottom, getSupportFragmentManager());
        // The assignment keeps the instance so onServiceSuccess can refresh it. It is added under
        // the name RemindBigTransferFragment at index 0, which showFragment(0) then displays.
        viewDelegate.addFragment(remindBigTransferFragment = new RemindBigTransferFragment(), "RemindBigTransferFragment", 0);
        viewDelegate.showFragment(0);

        viewDelegate.viewHolder.tv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemindSettingDialog remindSettingDialog = new RemindSettingDialog(RemindBigTransferActivity.this);
                remindSettingDialog.showSetAllDialog(new DefaultClickLinsener() {
                    @Override
                    public void onClick(View view, int position, Object item) {
                        // position and item come straight from the dialog. item is cast to Double,
                        // so the dialog must deliver a Double here or the cast throws.
                        addRequest(binder.batchModifyThreshold(position, (Double)item,RemindBigTransferActivity.this));
                    }
                });
            }
        });
        viewDelegate.viewHolder.lin_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemindSettingDialog remindSettingDialog = new RemindSettingDialog(RemindBigTransferActivity.this);
                remindSettingDialog.showToastDialog();

            }
        });
    }

    /**
     * This is null until bindEvenListener runs, and onServiceSuccess calls onRefresh on it without
     * a null check.
     */
    public RemindBigTransferFragment remindBigTransferFragment;


    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                // thresholds changed in bulk, reload the list
                remindBigTransferFragment.onRefresh();
                break;
        }
    }
}
