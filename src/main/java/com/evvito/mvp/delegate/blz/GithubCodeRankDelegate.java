/*
 * The view half paired with GithubCodeRankBinder: a plain page with no views of its own, as no
 * screen uses the pair.
 */
package com.evvito.mvp.delegate.blz;

import com.evvito.R;
import com.fivefivelike.mybaselibrary.base.BaseDelegate;

public class GithubCodeRankDelegate extends BaseDelegate {

    @Override
    public void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_github_code_rank;
    }
}
