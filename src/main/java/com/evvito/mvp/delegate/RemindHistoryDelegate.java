/*
 * View layer paired with RemindHistoryBinder, which sends no requests; nothing reads any view of
 * it, so it only supplies its plain layout.
 */
package com.evvito.mvp.delegate;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.evvito.R;

public class RemindHistoryDelegate extends BaseDelegate {

    @Override
    public void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remind_history;
    }
}
