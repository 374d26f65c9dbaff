/*
 * Receives, for the main screen, what other screens post on the EventBus. Made by MainActivity
 * once its tabs exist; it registers at once, so sticky events posted before it (a push tapped
 * while the app was starting) are delivered then. MainActivity calls onDestroy when it is
 * destroyed, which unregisters it.
 * - NotificationEvent (sticky, from a tapped "go_custom" push): opens the pushed message
 *   (PushInfoActivity with its msgId).
 * - ResultDialogEntity code "2" (sticky, an exchange tapped in the search results): closes the
 *   search screen and shows the quotes tab (1) on its markets page (2) with that exchange (type).
 * - ResultDialogEntity code "3" (the registration success screen's follow-up): closes that screen,
 *   so the user is back on the main screen, logged in.
 * A sticky event is removed once handled, so it is not handled again by a later registration.
 */
package com.evvito.mvp.activity.main;

import android.text.TextUtils;

import com.evvito.entity.bean.event.NotificationEvent;
import com.evvito.mvp.activity.blz.PushInfoActivity;
import com.evvito.mvp.activity.blz.SearchChooseActivity;
import com.evvito.mvp.activity.blz.SuccessActivity;
import com.evvito.mvp.databinder.MainBinder;
import com.evvito.mvp.delegate.MainDelegate;
import com.fivefivelike.mybaselibrary.entity.ResultDialogEntity;
import com.fivefivelike.mybaselibrary.utils.ActUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainEventBusHelper {

    private final MainActivity mainActivity;

    /**
     * The screen's delegate and binder are not needed here: every switch goes through
     * MainActivity, which keeps its bar and tabs in step.
     */
    public MainEventBusHelper(MainActivity mainActivity, MainDelegate mainDelegate, MainBinder mainBinder) {
        this.mainActivity = mainActivity;
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNotificationEvent(NotificationEvent notificationEvent) {
        EventBus.getDefault().removeStickyEvent(notificationEvent);
        if (!TextUtils.isEmpty(notificationEvent.getMsgId())) {
            PushInfoActivity.startAct(mainActivity, notificationEvent.getMsgId());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onResultDialogEntity(ResultDialogEntity resultDialogEntity) {
        if ("2".equals(resultDialogEntity.getCode())) {
            EventBus.getDefault().removeStickyEvent(resultDialogEntity);
            ActUtil.getInstance().killActivity(SearchChooseActivity.class);
            // toPage creates the quotes tab the first time, so quotesFragment is set after it.
            mainActivity.toPage(1);
            mainActivity.quotesFragment.setShowEx(resultDialogEntity.getType());
            mainActivity.quotesFragment.showFragment(2);
        } else if ("3".equals(resultDialogEntity.getCode())) {
            ActUtil.getInstance().killActivity(SuccessActivity.class);
        }
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }
}
