/*
 * The app's one WebSocket client (OkHttp). intiWebSocket opens ws://<host>/ws/<uid> and registers
 * the given callback under a tag; addCallBack/remoceCallBack add and drop more callbacks by tag.
 * Each pushed text frame is an envelope {"status", "message", "data"} (see ReplyEnvelope) and is
 * handed, on the main thread, to every registered callback as onDataSuccess(tag, data, message,
 * status), or onDataError(...) when status is not 1; each callback gets the tag it was registered
 * under. sendData posts the keys to follow, {"uid": uid, "keys": [...]}, as JSON to the register
 * URL (an empty list follows nothing). When the socket closes or fails without being replaced, it
 * reconnects after five seconds and sends the last keys again. One instance per Application.
 */
package com.fivefivelike.mybaselibrary.http;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.fivefivelike.mybaselibrary.BaseLibrary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketRequest {

    public interface WebSocketCallBack {
        void onDataSuccess(String name, String data, String info, int status);

        void onDataError(String name, String data, String info, int status);
    }

    private static final String TAG = "WebSocketRequest";
    private static final long RECONNECT_DELAY_MS = 5000;

    private static WebSocketRequest instance;

    private final Application application;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, WebSocketCallBack> callBacks = new LinkedHashMap<>();
    private WebSocket webSocket;
    private String url;
    private String registerUrl;
    private String uid = "";
    private List<String> lastKeys = new ArrayList<>();

    private WebSocketRequest(Application application) {
        this.application = application;
    }

    public static synchronized WebSocketRequest getInstance() {
        Application app = BaseLibrary.getApplication();
        if (instance == null || instance.application != app) {
            if (instance != null) {
                instance.close();
            }
            instance = new WebSocketRequest(app);
        }
        return instance;
    }

    public void intiWebSocket(String url, String tag, WebSocketCallBack callBack) {
        close();
        this.url = url;
        addCallBack(tag, callBack);
        connect();
    }

    public void setRegisterUrl(String registerUrl) {
        this.registerUrl = registerUrl;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void addCallBack(String tag, WebSocketCallBack callBack) {
        synchronized (callBacks) {
            callBacks.put(tag, callBack);
        }
    }

    public void remoceCallBack(String tag) {
        synchronized (callBacks) {
            callBacks.remove(tag);
        }
    }

    /**
     * Tells the server which keys this uid follows from now on (replacing the earlier ones).
     */
    public void sendData(List<String> keys) {
        lastKeys = keys == null ? new ArrayList<String>() : new ArrayList<>(keys);
        if (TextUtils.isEmpty(registerUrl)) {
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("uid", uid);
        body.put("keys", lastKeys);
        new HttpRequest.Builder()
                .setRequestCode(0)
                .setRequestUrl(registerUrl)
                .setShowDialog(false)
                .setRequestName("follow keys")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(body)
                .build().RxSendRequest();
    }

    private synchronized void connect() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            Log.d(TAG, "bad WebSocket URL " + url);
            return;
        }
        webSocket = HttpRequest.client().newWebSocket(request, new Listener());
    }

    private synchronized void close() {
        mainHandler.removeCallbacksAndMessages(null);
        if (webSocket != null) {
            WebSocket old = webSocket;
            webSocket = null;
            old.close(1000, "closed");
        }
    }

    private synchronized void lost(WebSocket socket) {
        if (socket != webSocket) {
            return;
        }
        webSocket = null;
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (WebSocketRequest.this) {
                    if (webSocket == null) {
                        connect();
                    }
                }
            }
        }, RECONNECT_DELAY_MS);
    }

    private void deliver(final String text) {
        final ReplyEnvelope envelope = ReplyEnvelope.parse(text);
        if (envelope == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<Map.Entry<String, WebSocketCallBack>> targets;
                synchronized (callBacks) {
                    targets = new ArrayList<>(callBacks.entrySet());
                }
                for (Map.Entry<String, WebSocketCallBack> target : targets) {
                    if (envelope.isSuccess()) {
                        target.getValue().onDataSuccess(target.getKey(), envelope.data, envelope.message, envelope.status);
                    } else {
                        target.getValue().onDataError(target.getKey(), envelope.data, envelope.message, envelope.status);
                    }
                }
            }
        });
    }

    private class Listener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket socket, Response response) {
            // After a reconnect the server may have forgotten the keys, so they are sent again.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!lastKeys.isEmpty()) {
                        sendData(lastKeys);
                    }
                }
            });
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            // A socket already closed or replaced may still hand over a frame: it is dropped.
            synchronized (WebSocketRequest.this) {
                if (socket != webSocket) {
                    return;
                }
            }
            deliver(text);
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            lost(socket);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            Log.d(TAG, "WebSocket failed: " + t);
            lost(socket);
        }
    }
}
