/*
 * One HTTP request to the app's server, made with HttpRequest.Builder and started with
 * RxSendRequest. The request runs on an io thread over OkHttp and its answer is handed to the
 * RequestCallback on the main thread (see RequestCallback); the returned Disposable cancels it.
 *
 * Parameters (the request map, copied when the request is built):
 * - POST + Json: the map as a JSON object body (application/json; charset=utf-8);
 * - POST + KeyValue: a form body (application/x-www-form-urlencoded);
 * - GET: the map as URL query parameters.
 * In form and query mode a number or boolean is sent as its text, a list or object as its JSON
 * text; null values are left out.
 *
 * While a request with setShowDialog(true) runs, the connect dialog given with setDialog shows.
 * With CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE each good reply (status 1) is kept per URL and
 * parameters, and when the network fails or the reply is not JSON the kept one is answered
 * instead. cancelRequests cancels every running request made with a given request map (a binder's
 * baseMap, so a binder can drop its own requests).
 */
package com.fivefivelike.mybaselibrary.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fivefivelike.mybaselibrary.BaseLibrary;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.view.dialog.NetConnectDialog;
import com.yanzhenjie.nohttp.rest.CacheMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Cancellable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Each instance carries one request's settings. RUNNING and disposable link a running request to
 * cancelRequests, and the shared OkHttp client and the cache file are used by every instance.
 */
public class HttpRequest {

    public enum RequestMode {
        POST, GET
    }

    public enum ParameterMode {
        Json, KeyValue
    }

    private static final String TAG = "HttpRequest";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Name of the SharedPreferences file that holds the replies kept under
     * REQUEST_NETWORK_FAILED_READ_CACHE, one entry per cacheKey.
     */
    private static final String CACHE_FILE = "base_http_cache";

    /**
     * Built on first use by client() and then shared by every request.
     */
    private static OkHttpClient client;
    /**
     * Requests started and not yet finished or cancelled; only used to cancel a binder's requests.
     */
    private static final List<HttpRequest> RUNNING = new ArrayList<>();

    private final int requestCode;
    private final String requestUrl;
    private final boolean showDialog;
    private final NetConnectDialog dialog;
    private final String requestName;
    private final RequestMode requestMode;
    private final ParameterMode parameterMode;
    /**
     * Copy of the request map with its keys turned into text, in the source map's order. It
     * supplies the body, the query and the cache key.
     */
    private final Map<String, Object> params;
    /**
     * The caller's own map, kept by reference only so that cancelRequests can match on identity.
     */
    private final Map requestObj;
    private final RequestCallback callback;
    private final CacheMode cacheMode;
    /**
     * Null until the subscribeWith call in RxSendRequest returns. cancelRequests skips a running
     * request while this is still null.
     */
    private Disposable disposable;

    private HttpRequest(Builder builder) {
        requestCode = builder.requestCode;
        requestUrl = builder.requestUrl;
        showDialog = builder.showDialog;
        dialog = builder.dialog;
        requestName = builder.requestName;
        requestMode = builder.requestMode;
        parameterMode = builder.parameterMode;
        requestObj = builder.requestObj;
        // A LinkedHashMap keeps the source map's order, which becomes the order of the form and
        // query fields.
        params = new LinkedHashMap<>();
        if (builder.requestObj != null) {
            for (Object entry : builder.requestObj.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                // Keys become text with String.valueOf, so key 5 becomes "5". Two keys with the
                // same text, such as 1 and "1", leave only the later value.
                params.put(String.valueOf(e.getKey()), e.getValue());
            }
        }
        callback = builder.callback;
        cacheMode = builder.cacheMode;
    }

    /**
     * Synchronized so that two threads asking at the same time still build one client. It connects
     * within 15 seconds and reads or writes within 30.
     */
    static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * Cancels every running request that was built with this very map as its request object.
     */
    public static void cancelRequests(Map requestObj) {
        // Matches are collected under the lock and disposed of after it. Disposing runs
        // finished(), which removes the request from RUNNING, and doing that while iterating the
        // list would break the loop.
        List<HttpRequest> found = new ArrayList<>();
        synchronized (RUNNING) {
            for (HttpRequest request : RUNNING) {
                // Uses identity, not equals, so two binders whose maps hold the same entries only
                // cancel their own requests. A null map matches nothing.
                if (requestObj != null && request.requestObj == requestObj) {
                    found.add(request);
                }
            }
        }
        for (HttpRequest request : found) {
            if (request.disposable != null) {
                request.disposable.dispose();
            }
        }
    }

    public Disposable RxSendRequest() {
        Log.d(TAG, requestName + " [" + requestCode + "] " + requestMode + " " + requestUrl);
        // The dialog shows only when setShowDialog(true) was given and a dialog was set.
        final NetConnectDialog shownDialog = showDialog ? dialog : null;
        if (shownDialog != null) {
            shownDialog.showDialog(true);
        }
        // The request is listed before it starts and leaves the list in finished(), whether it
        // succeeded, failed or was cancelled.
        synchronized (RUNNING) {
            RUNNING.add(this);
        }
        disposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String reply;
                try {
                    // Building the request happens inside the try, so a bad URL takes the same
                    // cache-or-error path as a network failure.
                    final Call call = client().newCall(buildRequest());
                    // Disposing cancels the OkHttp call, which makes a blocked execute() throw.
                    emitter.setCancellable(new Cancellable() {
                        @Override
                        public void cancel() throws Exception {
                            call.cancel();
                        }
                    });
                    reply = execute(call);
                    // Only a reply the envelope reports as a success is kept, so a failure reply
                    // never replaces a good one.
                    if (cacheMode == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) {
                        ReplyEnvelope envelope = ReplyEnvelope.parse(reply);
                        if (envelope != null && envelope.isSuccess()) {
                            cache().edit().putString(cacheKey(), reply).apply();
                        }
                    }
                } catch (Exception e) {
                    // Any failure lands here: no network, a timeout, a status outside 2xx, a reply
                    // that is not a JSON object, or a bad URL. In the cache mode a kept reply for
                    // the same key is then delivered through success as if the server had sent it.
                    String cached = cacheMode == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                            ? cache().getString(cacheKey(), null) : null;
                    if (cached == null) {
                        // tryOnError drops the error when the request was already disposed, so a
                        // cancelled request reports nothing.
                        emitter.tryOnError(e);
                        return;
                    }
                    reply = cached;
                }
                emitter.onNext(reply);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        finished(shownDialog);
                    }
                })
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String reply) {
                        if (callback != null) {
                            ReplyEnvelope envelope = ReplyEnvelope.parse(reply);
                            // The message comes from the reply's envelope, or is "" when the reply
                            // cannot be parsed.
                            callback.success(requestCode, reply, envelope == null ? "" : envelope.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, requestName + " [" + requestCode + "] failed: " + e);
                        if (callback != null) {
                            // A null exception message is passed on as "".
                            callback.error(requestCode, e, e.getMessage() == null ? "" : e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return disposable;
    }

    private void finished(final NetConnectDialog shownDialog) {
        synchronized (RUNNING) {
            RUNNING.remove(this);
        }
        if (shownDialog != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                shownDialog.showDialog(false);
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        shownDialog.showDialog(false);
                    }
                });
            }
        }
    }

    private Request buildRequest() throws IOException {
        // A null URL is parsed as "", which HttpUrl.parse rejects. HttpUrl.parse also returns null
        // for text that is not an http or https URL, and both cases end in the IOException below.
        okhttp3.HttpUrl url = okhttp3.HttpUrl.parse(requestUrl == null ? "" : requestUrl);
        if (url == null) {
            throw new IOException("bad request URL: " + requestUrl);
        }
        // GET sends the parameters in the query whatever the parameter mode is.
        if (requestMode == RequestMode.GET) {
            okhttp3.HttpUrl.Builder urlBuilder = url.newBuilder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() != null) {
                    urlBuilder.addQueryParameter(e.getKey(), valueText(e.getValue()));
                }
            }
            return new Request.Builder().url(urlBuilder.build()).get().build();
        }
        RequestBody body;
        // In JSON mode the whole params map goes to Gson as one object.
        if (parameterMode == ParameterMode.Json) {
            body = RequestBody.create(JSON, GsonUtil.getInstance().toJson(params));
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() != null) {
                    form.add(e.getKey(), valueText(e.getValue()));
                }
            }
            body = form.build();
        }
        return new Request.Builder().url(url).post(body).build();
    }

    /**
     * For example, 3 gives "3", true gives "true", a string passes through without quotes, and a
     * list of 1 and 2 gives its JSON text "[1,2]".
     */
    private static String valueText(Object value) {
        if (value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof Character) {
            return String.valueOf(value);
        }
        return GsonUtil.getInstance().toJson(value);
    }

    private static String execute(Call call) throws IOException {
        Response response = call.execute();
        try {
            // A status outside 2xx is turned into an IOException so that it takes the cache
            // fallback path.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            String text = body == null ? "" : body.string();
            // A 2xx reply that the envelope cannot parse, such as an HTML page, also counts as a
            // failure.
            if (ReplyEnvelope.parse(text) == null) {
                throw new IOException("the reply is not a JSON object");
            }
            return text;
        } finally {
            // The response is closed whether the body was read or an exception was thrown.
            response.close();
        }
    }

    private SharedPreferences cache() {
        return BaseLibrary.getContext().getSharedPreferences(CACHE_FILE, Context.MODE_PRIVATE);
    }

    private String cacheKey() {
        // The TreeMap sorts the keys, so the same parameters in any order give the same key: URL U
        // with b=2 and a=1 becomes U, a space, then {"a":1,"b":2}.
        return requestUrl + " " + GsonUtil.getInstance().toJson(new TreeMap<>(params));
    }

    public static class Builder {
        private int requestCode;
        private String requestUrl;
        private boolean showDialog;
        private NetConnectDialog dialog;
        private String requestName = "";
        /**
         * A built request defaults to POST with a JSON body.
         */
        private RequestMode requestMode = RequestMode.POST;
        private ParameterMode parameterMode = ParameterMode.Json;
        private Map requestObj;
        private RequestCallback callback;
        /**
         * By default nothing is kept in the cache or read from it.
         */
        private CacheMode cacheMode = CacheMode.ONLY_REQUEST_NETWORK;

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setRequestUrl(String requestUrl) {
            this.requestUrl = requestUrl;
            return this;
        }

        public Builder setShowDialog(boolean showDialog) {
            this.showDialog = showDialog;
            return this;
        }

        public Builder setDialog(NetConnectDialog dialog) {
            this.dialog = dialog;
            return this;
        }

        public Builder setRequestName(String requestName) {
            this.requestName = requestName;
            return this;
        }

        public Builder setRequestMode(RequestMode requestMode) {
            this.requestMode = requestMode;
            return this;
        }

        public Builder setParameterMode(ParameterMode parameterMode) {
            this.parameterMode = parameterMode;
            return this;
        }

        public Builder setRequestObj(Map requestObj) {
            // This map is matched by identity in cancelRequests and copied in the constructor, so
            // changes made to it after build() do not reach the request.
            this.requestObj = requestObj;
            return this;
        }

        public Builder setRequestCallback(RequestCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setCacheMode(CacheMode cacheMode) {
            this.cacheMode = cacheMode;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }

    /**
     * A reply kept for later delivery: the request code, the whole reply text and its message.
     */
    public static class HttpEntity {
        private int requestCode;
        private String data;
        private String errorData;

        public int getRequestCode() {
            return requestCode;
        }

        public void setRequestCode(int requestCode) {
            this.requestCode = requestCode;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getErrorData() {
            return errorData;
        }

        public void setErrorData(String errorData) {
            this.errorData = errorData;
        }
    }
}
