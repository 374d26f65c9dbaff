/*
 * Base of the app's fragments that send requests; the fragment form of BaseDataBindActivity
 * (same hooks, same routing of replies, same addRequest and initToolbar). The delegate is made
 * and its initView() run in onCreateView; the binder, bindEvenListener() and
 * bindEvenListenerBuyState(savedInstanceState) follow once the view exists. The views live as long
 * as the fragment: when a pager or the fragment manager recreates the view, the same one is given
 * back and the set-up does not run again.
 *
 * Visibility: the fragment counts as visible while it is resumed, not hidden (show/hide), its
 * user-visible hint is true (pager pages) and its parent fragment, if any, is visible.
 * onFragmentVisibleChange(boolean) reports each change, and onFragmentFirstVisible() comes just
 * before the first "visible", so work can wait until the user first sees the page. Child
 * fragments are told when their parent's visibility changes.
 */
package com.fivefivelike.mybaselibrary.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.evvito.R;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.http.RequestCallback;
import com.fivefivelike.mybaselibrary.utils.ToastUtil;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseDataBindFragment<D extends BaseDelegate, B extends BaseDataBind> extends Fragment
        implements RequestCallback, View.OnClickListener, DefaultClickLinsener {

    protected D viewDelegate;
    protected B binder;

    private final CompositeDisposable requests = new CompositeDisposable();
    private boolean bound;
    private boolean resumed;
    private boolean fragmentVisible;
    private boolean firstVisible = true;

    protected abstract Class<D> getDelegateClass();

    public abstract B getDataBinder(D viewDelegate);

    protected abstract void onServiceSuccess(String data, String info, int status, int requestCode);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (viewDelegate == null) {
            viewDelegate = BaseDataBindActivity.newDelegate(getDelegateClass());
            viewDelegate.create(getActivity(), inflater, container);
        } else {
            ViewParent parent = viewDelegate.getRootView().getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(viewDelegate.getRootView());
            }
        }
        return viewDelegate.getRootView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!bound) {
            bound = true;
            binder = getDataBinder(viewDelegate);
            bindEvenListener();
            bindEvenListenerBuyState(savedInstanceState);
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
                } else if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    protected void clickRightTv() {
    }

    protected void clickRightIv() {
    }

    // ---- visibility ----

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        checkVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        checkVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkVisible();
    }

    private boolean isParentVisible() {
        Fragment parent = getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof BaseDataBindFragment) {
            return ((BaseDataBindFragment) parent).fragmentVisible;
        }
        return parent.isResumed() && !parent.isHidden() && parent.getUserVisibleHint();
    }

    private void checkVisible() {
        boolean visible = bound && resumed && !isHidden() && getUserVisibleHint() && isParentVisible();
        if (visible == fragmentVisible) {
            return;
        }
        fragmentVisible = visible;
        if (visible && firstVisible) {
            firstVisible = false;
            onFragmentFirstVisible();
        }
        onFragmentVisibleChange(visible);
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof BaseDataBindFragment) {
                    ((BaseDataBindFragment) child).checkVisible();
                }
            }
        }
    }

    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    protected void onFragmentFirstVisible() {
    }

    // ---- request results ----

    @Override
    public void success(int requestCode, String data, String msg) {
        if (getActivity() == null || viewDelegate == null) {
            return;
        }
        binder.success(getActivity(), this, this, requestCode, data, msg);
    }

    @Override
    public void error(int requestCode, Throwable exThrowable, String msg) {
        if (getActivity() == null || viewDelegate == null) {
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
    public void onDestroy() {
        requests.dispose();
        if (viewDelegate != null) {
            viewDelegate.destroy();
        }
        super.onDestroy();
    }
}
