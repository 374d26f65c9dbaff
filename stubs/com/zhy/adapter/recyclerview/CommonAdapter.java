/*
 * Stand-in for CommonAdapter of the base-rvadapter library (com.zhy.adapter.recyclerview), written
 * from the app's calls: an adapter whose rows all use one layout. Subclasses pass the layout id to
 * the constructor and fill each row in convert; they read mDatas and mContext directly.
 */
package com.zhy.adapter.recyclerview;

import android.content.Context;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return mLayoutId;
    }
}
