/*
 * The data half of a screen: its request methods (in subclasses) fill baseMap and send an
 * HttpRequest, answering to the screen. getBaseMapWithUid() starts baseMap afresh with the
 * logged-in user's "uid" and "token" (SaveUtil); getBaseMapWith does the same to any map.
 * cancelpost() cancels this binder's requests still running.
 *
 * success(...) is the path every reply to a base screen takes (RequestCallback.success of
 * BaseDataBindActivity/Fragment comes here; a stored reply may be put through it again). It reads
 * the reply envelope (ReplyEnvelope): status 1 goes to the screen's onServiceSuccess(data, info,
 * status, requestCode), and when info is a result object (ResultDialogEntity, e.g. code "1032")
 * a two-button dialog shows its text and the button chosen (0 cancel, 1 confirm) goes to
 * clickLinsener.onClick(button, position, entity); any other status goes to onServiceError. The
 * no-data view follows the request's result when its code was given to setNodataCodes, and
 * onStopNet ends every reply.
 */
package com.fivefivelike.mybaselibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.evvito.R;
import com.fivefivelike.mybaselibrary.entity.ResultDialogEntity;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.ReplyEnvelope;
import com.fivefivelike.mybaselibrary.http.RequestCallback;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.SaveUtil;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;

import java.util.HashMap;
import java.util.Map;

public class BaseDataBind<D extends BaseDelegate> {

    /**
     * How a request ended, as told to onStopNet.
     */
    public enum StopNetMode {
        SUCCESS, SERVICE_ERROR, NET_ERROR
    }

    protected D viewDelegate;
    protected Map<String, Object> baseMap = new HashMap<>();

    public BaseDataBind(D viewDelegate) {
        this.viewDelegate = viewDelegate;
    }

    public void getBaseMapWithUid() {
        baseMap.clear();
        getBaseMapWith(baseMap);
    }

    @SuppressWarnings("unchecked")
    public static Map getBaseMapWith(Map map) {
        map.put("uid", SaveUtil.getInstance().getString("uid"));
        map.put("token", SaveUtil.getInstance().getString("token"));
        return map;
    }

    public void cancelpost() {
        HttpRequest.cancelRequests(baseMap);
    }

    public void success(Context context, RequestCallback callback, DefaultClickLinsener clickLinsener,
                        int requestCode, String data, String msg) {
        ReplyEnvelope envelope = ReplyEnvelope.parse(data);
        if (envelope == null) {
            callback.error(requestCode, new IllegalArgumentException("the reply is not a JSON object"), msg);
            return;
        }
        if (envelope.isSuccess()) {
            viewDelegate.showNodataForCode(requestCode, false);
            ResultDialogEntity entity = resultEntity(envelope.message);
            if (entity != null && clickLinsener != null) {
                showResultDialog(context, entity, clickLinsener);
            }
            if (callback instanceof BaseDataBindActivity) {
                ((BaseDataBindActivity) callback).onServiceSuccess(envelope.data, envelope.message, envelope.status, requestCode);
                ((BaseDataBindActivity) callback).onStopNet(requestCode, StopNetMode.SUCCESS);
            } else if (callback instanceof BaseDataBindFragment) {
                ((BaseDataBindFragment) callback).onServiceSuccess(envelope.data, envelope.message, envelope.status, requestCode);
                ((BaseDataBindFragment) callback).onStopNet(requestCode, StopNetMode.SUCCESS);
            }
        } else {
            viewDelegate.showNodataForCode(requestCode, true);
            if (callback instanceof BaseDataBindActivity) {
                ((BaseDataBindActivity) callback).onServiceError(envelope.data, envelope.message, envelope.status, requestCode);
                ((BaseDataBindActivity) callback).onStopNet(requestCode, StopNetMode.SERVICE_ERROR);
            } else if (callback instanceof BaseDataBindFragment) {
                ((BaseDataBindFragment) callback).onServiceError(envelope.data, envelope.message, envelope.status, requestCode);
                ((BaseDataBindFragment) callback).onStopNet(requestCode, StopNetMode.SERVICE_ERROR);
            }
        }
    }

    /**
     * The result object in a reply's message, or null when the message is plain text.
     */
    static ResultDialogEntity resultEntity(String info) {
        if (TextUtils.isEmpty(info) || !info.trim().startsWith("{")) {
            return null;
        }
        ResultDialogEntity entity = GsonUtil.getInstance().toObj(info, ResultDialogEntity.class);
        return entity == null || TextUtils.isEmpty(entity.getCode()) ? null : entity;
    }

    private static void showResultDialog(Context context, final ResultDialogEntity entity,
                                         final DefaultClickLinsener clickLinsener) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(TextUtils.isEmpty(entity.getType())
                        ? context.getString(R.string.base_result_dialog_text) : entity.getType())
                .setCancelable(false)
                .setNegativeButton(R.string.base_cancel, null)
                .setPositiveButton(R.string.base_confirm, null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                final View negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                final View positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        clickLinsener.onClick(negative, 0, entity);
                    }
                });
                positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        clickLinsener.onClick(positive, 1, entity);
                    }
                });
            }
        });
        dialog.show();
    }
}
