/*
 * Hosts a featured-content web page inside the fragment and turns requests from that page into
 * native navigation. bindEvenListener sets a title-only toolbar, puts a BaseX5WebFragment into
 * fl_root through the child fragment manager, then registers a listener. That listener's getData
 * callback passes each forward/data pair to bridgeWeb, and the other web callbacks do nothing.
 */
package com.evvito.mvp.fragment.blz;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;

import com.fivefivelike.mybaselibrary.base.BaseDataBindFragment;
import com.fivefivelike.mybaselibrary.base.BaseWebLinsener;
import com.fivefivelike.mybaselibrary.base.BaseX5WebFragment;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.UiHeplUtils;
import com.evvito.R;
import com.evvito.entity.bean.blz.UserLoginInfo;
import com.evvito.mvp.activity.VipActivity;
import com.evvito.mvp.activity.main.WebActivityActivity;
import com.evvito.mvp.activity.user.InviteFriendsActivity;
import com.evvito.mvp.databinder.SquareBinder;
import com.evvito.mvp.delegate.SquareDelegate;

import java.util.List;
import com.evvito.server.HttpUrl;

public class SquareFragment extends BaseDataBindFragment<SquareDelegate, SquareBinder> {
    @Override
    protected Class<SquareDelegate> getDelegateClass() {
        return SquareDelegate.class;
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {

    }

    @Override
    public SquareBinder getDataBinder(SquareDelegate viewDelegate) {
        return new SquareBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // The toolbar shows a title and no back button.
        initToolbar(new ToolbarBuilder().setTitle(CommonUtils.getString(R.string.str_featured)).setShowBack(false));
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        baseWebFragment = BaseX5WebFragment.newInstance(HttpUrl.getIntance().webPage + "/web/modules/news.html#/list");
        transaction.replace(R.id.fl_root, baseWebFragment, "BaseWebFragment");
        // commitAllowingStateLoss lets the commit go through even after state has been saved,
        // instead of throwing IllegalStateException; if state is later restored, the transaction
        // may be lost.
        transaction.commitAllowingStateLoss();
        // Commits run asynchronously, so the listener is set on the new instance before the web
        // fragment is attached.
        baseWebFragment.setWebLinsener(new BaseWebLinsener() {
            @Override
            public void onWebStart() {

            }

            @Override
            public void onLoadTitle(String title) {

            }

            @Override
            public void onLoadEndPage() {

            }

            @Override
            public void getData(String forward, String data) {
                bridgeWeb(forward, data);
            }
        });
    }

    /**
     * Kept as a field so the listener can be set after creation; each run of bindEvenListener
     * replaces it with a new instance.
     */
    BaseX5WebFragment baseWebFragment;

    // Handles links from the web page: known app schemes open native screens, anything else opens a web page
    private void bridgeWeb(String forward, String data) {

        if ("bradar://invite".equals(forward)) {
            // The invite screen opens only for a logged-in user; otherwise the tap is ignored with
            // no message.
            if (UserLoginInfo.isLogin()) {
                startActivity(new Intent(getActivity(), InviteFriendsActivity.class));
            }
        } else if ("bradar://previewImg".equals(forward)) {
            // data is JSON whose "parameters" value is itself JSON holding "list" and "index"; for
            // example, parameters with a two-item list and index "1" opens the viewer at the
            // second image.
            String parameters = GsonUtil.getInstance().getValue(data, "parameters");
            List<String> list = GsonUtil.getInstance().toList(parameters, "list", String.class);
            String index = GsonUtil.getInstance().getValue(parameters, "index");
            // Integer.parseInt throws NumberFormatException when index is missing or not numeric.
            UiHeplUtils.showBigImg(getActivity(), list, Integer.parseInt(index));
        } else if ("bradar://joinMembership".equals(forward)) {
            startActivity(new Intent(getActivity(), VipActivity.class));
        } else {
            // Any other forward value is opened as a page in WebActivityActivity.
            WebActivityActivity.startAct(getActivity(), forward);
        }

    }
}
