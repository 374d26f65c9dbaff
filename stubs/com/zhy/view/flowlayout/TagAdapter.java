/*
 * Stand-in for TagAdapter of the flowlayout library (com.zhy.view.flowlayout), written from the
 * app's calls: it holds the tags (a list or an array), makes one view per tag in getView, and gets
 * onSelected when the user taps a tag in the TagFlowLayout it is set on.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> tagDatas;

    public TagAdapter(List<T> datas) {
        tagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public TagAdapter(T[] datas) {
        tagDatas = datas == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(datas));
    }

    public int getCount() {
        return tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Called when the tag at position is tapped; view is the tag's view.
     */
    public void onSelected(int position, View view) {
    }
}
