/*
 * Base of the app's screens that send requests. onCreate makes the delegate from
 * getDelegateClass() (no-argument constructor), builds its views and runs its initView(), shows
 * them, makes the binder with getDataBinder(viewDelegate) and then calls bindEvenListener() and
 * bindEvenListenerBuyState(savedInstanceState).
 *
 * The screen is the RequestCallback of its requests: replies reach it on the main thread and are
 * routed by BaseDataBind.success to onServiceSuccess / onServiceError (whose base shows a plain
 * text message as a toast); a network failure goes to error(requestCode, throwable) (base: a
 * toast); every request ends with onStopNet. Requests given to addRequest are cancelled when the
 * screen is destroyed. initToolbar shows the title bar; its back button goes back, its right text
 * calls clickRightTv and its right icon clickRightIv. With setDoubleClickExit(true) the back key
 * must be pressed twice within two seconds to leave.
 */
package com.fivefivelike.mybaselibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.evvito.R;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.http.RequestCallback;
import com.fivefivelike.mybaselibrary.utils.ToastUtil;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseDataBindActivity<D extends BaseDelegate, B extends BaseDataBind>
        extends AppCompatActivity implements RequestCallback, View.OnClickListener, DefaultClickLinsener {

    protected D viewDelegate;
    protected B binder;
    protected Context mContext;

    private final CompositeDisposable requests = new CompositeDisposable();
    private boolean doubleClickExit;
    private long lastBackTime;

    protected abstract Class<D> getDelegateClass();

    public abstract B getDataBinder(D viewDelegate);

    protected abstract void onServiceSuccess(String data, String info, int status, int requestCode);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        viewDelegate = newDelegate(getDelegateClass());
        viewDelegate.create(this, getLayoutInflater(), null);
        setContentView(viewDelegate.getRootView());
        binder = getDataBinder(viewDelegate);
        bindEvenListener();
        bindEvenListenerBuyState(savedInstanceState);
    }

    static <T> T newDelegate(Class<T> cls) {
        try {
            return cls.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot make the delegate " + cls.getName(), e);
        }
    }

    protected void bindEvenListener() {
    }

    protected void bindEvenListenerBuyState(Bundle savedInstanceState) {
    }

    public D getViewDelegate() {
        return viewDelegate;
    }

    public void addRequest(Disposable disposable) {
        if (disposable != null) {
            requests.add(disposable);
        }
    }

    public void initToolbar(ToolbarBuilder builder) {
        viewDelegate.showToolbar(builder, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.toolbar_subtitle) {
                    clickRightTv();
                } else if (v.getId() == R.id.toolbar_img1) {
                    clickRightIv();
                } else {
                    onBackPressed();
                }
            }
        });
    }

    protected void clickRightTv() {
    }

    protected void clickRightIv() {
    }

    public void setDoubleClickExit(boolean doubleClickExit) {
        this.doubleClickExit = doubleClickExit;
    }

    @Override
    public void onBackPressed() {
        if (doubleClickExit) {
            long now = System.currentTimeMillis();
            if (now - lastBackTime > 2000) {
                lastBackTime = now;
                ToastUtil.show(getString(R.string.base_press_again_exit));
                return;
            }
        }
        super.onBackPressed();
    }

    // ---- request results ----

    @Override
    public void success(int requestCode, String data, String msg) {
        if (isDestroyed()) {
            return;
        }
        binder.success(this, this, this, requestCode, data, msg);
    }

    @Override
    public void error(int requestCode, Throwable exThrowable, String msg) {
        if (isDestroyed()) {
            return;
        }
        viewDelegate.showNodataForCode(requestCode, true);
        error(requestCode, exThrowable);
        onStopNet(requestCode, BaseDataBind.StopNetMode.NET_ERROR);
    }

    /**
     * A request failed on the network (or its reply was not JSON).
     */
    public void error(int requestCode, Throwable exThrowable) {
        ToastUtil.show(getString(R.string.base_net_error));
    }

    /**
     * The server refused a request (status other than 1); a plain text message is shown.
     */
    protected void onServiceError(String data, String info, int status, int requestCode) {
        if (BaseDataBind.resultEntity(info) == null) {
            ToastUtil.show(info);
        }
    }

    /**
     * A request ended, however it ended.
     */
    public void onStopNet(int requestCode, BaseDataBind.StopNetMode type) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onClick(View view, int position, Object item) {
    }

    @Override
    protected void onDestroy() {
        requests.dispose();
        if (viewDelegate != null) {
            viewDelegate.destroy();
        }
        super.onDestroy();
    }
}
