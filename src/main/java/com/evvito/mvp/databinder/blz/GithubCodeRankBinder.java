/*
 * Passes GithubCodeRankDelegate to BaseDataBind through the constructor, and declares no requests,
 * fields or extra methods here.
 */
package com.evvito.mvp.databinder.blz;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.blz.GithubCodeRankDelegate;

public class GithubCodeRankBinder extends BaseDataBind<GithubCodeRankDelegate> {
    public GithubCodeRankBinder(GithubCodeRankDelegate viewDelegate) {
        super(viewDelegate);
    }

}
