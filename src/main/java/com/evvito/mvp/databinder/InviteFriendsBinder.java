/*
 * The invite screen's requests: the user's invite information (291: own code, counts, rules,
 * share text, the inviter code already bound) and binding an inviter's code (292).
 */
package com.evvito.mvp.databinder;

import com.evvito.mvp.delegate.InviteFriendsDelegate;
import com.evvito.server.HttpUrl;
import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;

import io.reactivex.disposables.Disposable;

/**
 * Binds straight to the invite delegate; both requests fill the inherited baseMap and send it, and
 * each reply reaches the callback under its own request code.
 */
public class InviteFriendsBinder extends BaseDataBind<InviteFriendsDelegate> {

    public InviteFriendsBinder(InviteFriendsDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * The map carries only the fields getBaseMapWithUid puts in it, sent as key-value GET
     * parameters while the loading dialog shows.
     */
    public Disposable getUserInviteInfo(RequestCallback requestCallback) {
        getBaseMapWithUid();
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().getUserInviteInfo)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("invite info")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * Unlike the info read, this sends the inviter's code in a JSON POST body beside the base
     * fields. The answer comes back under 292, so one callback can tell it from the 291 info
     * reply.
     */
    public Disposable addInviteCode(String inviteCode, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("inviteCode", inviteCode);
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().addInviteCode)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("bind invite code")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }
}
