/*
 * Hosts a single CapitalChangeFragment for one coin. startAct puts name, simpleName and onlyKey
 * into the intent, and getIntentData reads them back when listeners are bound. It then titles the
 * toolbar with simpleName and shows the fragment in R.id.fl_root.
 */
package com.evvito.mvp.activity;

import android.content.Context;
import android.content.Intent;

import com.fivefivelike.mybaselibrary.base.BaseDataBindActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.evvito.R;
import com.evvito.mvp.databinder.ShotLineCapitalChangeBinder;
import com.evvito.mvp.delegate.ShotLineCapitalChangeDelegate;
import com.evvito.mvp.fragment.blz.CapitalChangeFragment;

public class ShotLineCapitalChangeActivity extends BaseDataBindActivity<ShotLineCapitalChangeDelegate, ShotLineCapitalChangeBinder> {
    /**
     * These fields are set only in getIntentData and are later handed to the fragment.
     */
    CapitalChangeFragment capitalChangeFragment;
    String name;
    String simpleName;
    String onlyKey;

    @Override
    protected Class<ShotLineCapitalChangeDelegate> getDelegateClass() {
        return ShotLineCapitalChangeDelegate.class;
    }

    @Override
    public ShotLineCapitalChangeBinder getDataBinder(ShotLineCapitalChangeDelegate viewDelegate) {
        return new ShotLineCapitalChangeBinder(viewDelegate);
    }
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        getIntentData();
    }

    /**
     * The extra keys written here must match those read in getIntentData, or the fragment receives
     * nulls.
     */
    public static void startAct(Context activity, String name ,String simpleName ,String onlyKey) {
        Intent intent = new Intent(activity, ShotLineCapitalChangeActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("simpleName", simpleName);
        intent.putExtra("onlyKey", onlyKey);
        activity.startActivity(intent);
    }

    /**
     * 获取界面数据
     */
    private void getIntentData() {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        simpleName = intent.getStringExtra("simpleName");
        onlyKey = intent.getStringExtra("onlyKey");

        // If the simpleName extra is missing, the toolbar title is null.
        initToolbar(new ToolbarBuilder().setTitle(simpleName));

        // The container must be set up before addFragment; the fragment is then added at index 0
        // and that index is shown.
        viewDelegate.initAddFragment(R.id.fl_root, getSupportFragmentManager());
        capitalChangeFragment = CapitalChangeFragment.newInstance(name, simpleName, onlyKey);
        viewDelegate.addFragment(capitalChangeFragment, "CapitalChangeFragment", 0);
        viewDelegate.showFragment(0);
    }


    /**
     * No request is issued from this activity, so there is no response to handle.
     */
    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {

    }
}
