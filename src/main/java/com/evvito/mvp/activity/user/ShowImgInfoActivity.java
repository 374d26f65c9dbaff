/*
 * Shows one image resource under a toolbar title. Callers open it through startAct, which packs a
 * drawable id and a title into the intent, and the activity reads them back once its listeners are
 * bound.
 */
package com.evvito.mvp.activity.user;

import android.content.Context;
import android.content.Intent;

import com.fivefivelike.mybaselibrary.base.BaseDataBindActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.evvito.mvp.databinder.ShowImgInfoBinder;
import com.evvito.mvp.delegate.ShowImgInfoDelegate;

public class ShowImgInfoActivity extends BaseDataBindActivity<ShowImgInfoDelegate, ShowImgInfoBinder> {


    @Override
    protected Class<ShowImgInfoDelegate> getDelegateClass() {
        return ShowImgInfoDelegate.class;
    }

    @Override
    public ShowImgInfoBinder getDataBinder(ShowImgInfoDelegate viewDelegate) {
        return new ShowImgInfoBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Runs after super so the delegate's view holder already exists when the toolbar and image
        // are set.
        getIntentData();
    }


    /**
     * id must be a drawable resource id, since it is passed straight to setImageResource.
     */
    public static void startAct(Context activity, int id, String title) {
        Intent intent = new Intent(activity, ShowImgInfoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    private int id;
    private String title;

    private void getIntentData() {
        Intent intent = getIntent();
        // A missing id extra falls back to 0 and a missing title extra reads as null.
        id = intent.getIntExtra("id", 0);
        title = intent.getStringExtra("title");

        initToolbar(new ToolbarBuilder().setTitle(title));
        viewDelegate.viewHolder.iv_piv.setImageResource(id);


    }

    /**
     * This screen sends no request, so there is no reply to handle.
     */
    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
    }


}
