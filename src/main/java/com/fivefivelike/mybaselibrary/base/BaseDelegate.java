/*
 * The view half of a screen. create() inflates the library's frame (base_layout_frame: a title
 * bar and a content area) and the screen's own layout getLayoutId() into the content area, then
 * runs initView(). getRootView() is the frame, so a ViewHolder built from it finds both the
 * layout's views and the title bar's (v_status, toolbar, toolbar_title, toolbar_subtitle,
 * toolbar_img..., fl_content, layout_title_bar ...). The content area comes first in the frame,
 * so a layout that carries views with the title bar's ids (its own header) is found before the
 * frame's, and the title bar calls below then act on the layout's header.
 *
 * The title bar stays hidden until the screen calls initToolbar. The delegate also owns the
 * screen's loading dialog (getNetConnectDialog), a no-data view shown by hand (showNodata) or
 * automatically when a request whose code was given to setNodataCodes fails, and the hosting of
 * child fragments in one container, shown one at a time (initAddFragment, addFragment,
 * showFragment, getFragmentByTag, getFragmentList).
 */
package com.fivefivelike.mybaselibrary.base;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvito.R;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.view.dialog.NetConnectDialog;

import java.util.Map;
import java.util.TreeMap;

public abstract class BaseDelegate {

    private View rootView;
    /**
     * This screen's own title bar, kept at create(): the title-bar lookups search only in it, as
     * the title bars of child fragments shown in the content area carry the same ids.
     */
    private View titleBar;
    private FragmentActivity activity;
    private ViewGroup contentView;
    private View nodataView;
    private int[] nodataCodes = new int[0];
    private NetConnectDialog netConnectDialog;

    private FragmentManager fragmentManager;
    private int fragmentContainerId;
    private final TreeMap<Integer, Fragment> fragmentList = new TreeMap<>();
    private int currentFragmentPosition = 0;

    public abstract void initView();

    protected abstract int getLayoutId();

    /**
     * Builds the views and runs initView(); called once by the screen that owns this delegate.
     */
    void create(FragmentActivity activity, LayoutInflater inflater, ViewGroup container) {
        this.activity = activity;
        rootView = inflater.inflate(R.layout.base_layout_frame, container, false);
        titleBar = rootView.findViewById(R.id.layout_title_bar);
        contentView = (ViewGroup) rootView.findViewById(R.id.base_fl_root);
        View content = inflater.inflate(getLayoutId(), contentView, false);
        contentView.addView(content, 0);
        initView();
    }

    /**
     * Called by the owning screen when it is destroyed.
     */
    void destroy() {
        if (netConnectDialog != null && netConnectDialog.isShowing()) {
            netConnectDialog.dismiss();
        }
    }

    public View getRootView() {
        return rootView;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public NetConnectDialog getNetConnectDialog() {
        if (netConnectDialog == null) {
            netConnectDialog = new NetConnectDialog(activity);
        }
        return netConnectDialog;
    }

    /**
     * The loading dialog with its text set to msg, cancellable by the user or not.
     */
    public NetConnectDialog getNetConnectDialog(String msg, boolean cancelable) {
        NetConnectDialog dialog = getNetConnectDialog();
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    // ---- title bar ----

    public View getmToolbar() {
        return titleBar.findViewById(R.id.toolbar);
    }

    public TextView getmToolbarTitle() {
        return (TextView) titleBar.findViewById(R.id.toolbar_title);
    }

    public TextView getmToolbarSubTitle() {
        return (TextView) titleBar.findViewById(R.id.toolbar_subtitle);
    }

    public ViewGroup getFl_content() {
        return (ViewGroup) titleBar.findViewById(R.id.fl_content);
    }

    /**
     * Colours the title bar with the colour resource; its texts and icons turn dark (#333333)
     * when darkText is true and white otherwise.
     */
    public void setToolColor(int colorRes, boolean darkText) {
        titleBar.setBackgroundColor(ContextCompat.getColor(activity, colorRes));
        int textColor = darkText ? Color.parseColor("#333333") : Color.WHITE;
        int[] ids = {R.id.toolbar_back, R.id.toolbar_back_txt, R.id.toolbar_title, R.id.toolbar_subtitle,
                R.id.toolbar_img, R.id.toolbar_img1, R.id.toolbar_img2};
        for (int id : ids) {
            View view = titleBar.findViewById(id);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(textColor);
            }
        }
    }

    /**
     * Makes the title bar's background fully transparent.
     */
    public void hideLayoutTitleBarBg() {
        titleBar.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Shows the title bar as the builder says. Taps on the back button, the right text and the
     * right icon (ids toolbar_lin_back, toolbar_subtitle, toolbar_img1) go to listener.
     */
    void showToolbar(ToolbarBuilder builder, View.OnClickListener listener) {
        titleBar.setVisibility(View.VISIBLE);
        View toolbar = getmToolbar();
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
        TextView title = getmToolbarTitle();
        title.setText(builder.getTitle());
        title.setVisibility(View.VISIBLE);

        View back = titleBar.findViewById(R.id.toolbar_lin_back);
        back.setVisibility(builder.isShowBack() ? View.VISIBLE : View.GONE);
        back.setOnClickListener(listener);

        showPart(R.id.toolbar_subtitle, R.id.view_subtitle_point, builder.getSubTitle(), listener);
        showPart(R.id.toolbar_img1, R.id.view_img1_point, builder.getmRightImg1(), listener);
    }

    private void showPart(int textId, int frameId, String text, View.OnClickListener listener) {
        TextView textView = (TextView) titleBar.findViewById(textId);
        View frame = titleBar.findViewById(frameId);
        boolean show = !TextUtils.isEmpty(text);
        textView.setText(show ? text : "");
        textView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (frame != null) {
            frame.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        textView.setOnClickListener(show ? listener : null);
    }

    // ---- clicks ----

    /**
     * Gives listener the clicks of the views with these ids (ids not in the layout are skipped).
     */
    public void setOnClickListener(View.OnClickListener listener, int... viewIds) {
        for (int id : viewIds) {
            View view = rootView.findViewById(id);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    // ---- no-data view ----

    /**
     * The requests (by code) whose failure shows the no-data view and whose success hides it.
     */
    public void setNodataCodes(int... requestCodes) {
        nodataCodes = requestCodes == null ? new int[0] : requestCodes;
    }

    public void showNodata(boolean show) {
        showNodata(show, activity.getString(R.string.base_nodata));
    }

    public void showNodata(boolean show, String text) {
        if (!show) {
            if (nodataView != null) {
                nodataView.setVisibility(View.GONE);
            }
            return;
        }
        if (nodataView == null) {
            ViewGroup parent = getNodataParent();
            nodataView = LayoutInflater.from(activity).inflate(R.layout.base_layout_nodata, parent, false);
            parent.addView(nodataView);
        }
        ((TextView) nodataView.findViewById(R.id.base_tv_nodata)).setText(text);
        nodataView.setVisibility(View.VISIBLE);
    }

    /**
     * Where the no-data view goes: over the whole content area.
     */
    protected ViewGroup getNodataParent() {
        return contentView;
    }

    /**
     * Shows or hides the no-data view when requestCode is one of the no-data codes.
     */
    void showNodataForCode(int requestCode, boolean show) {
        for (int code : nodataCodes) {
            if (code == requestCode) {
                showNodata(show);
                return;
            }
        }
    }

    // ---- child fragments ----

    public void initAddFragment(int containerId, FragmentManager fragmentManager) {
        this.fragmentContainerId = containerId;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Adds the fragment at the next free position.
     */
    public void addFragment(Fragment fragment, String tag) {
        int position = fragmentList.isEmpty() ? 0 : fragmentList.lastKey() + 1;
        addFragment(fragment, tag, position);
    }

    /**
     * Adds the fragment to the container, hidden, and keeps it at position.
     */
    public void addFragment(Fragment fragment, String tag, int position) {
        fragmentList.put(position, fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!fragment.isAdded()) {
            transaction.add(fragmentContainerId, fragment, tag);
        }
        transaction.hide(fragment).commitAllowingStateLoss();
    }

    /**
     * The fragment the manager holds under tag (after a restore), kept at position; null when
     * there is none.
     */
    public Fragment getFragmentByTag(String tag, int position) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            fragmentList.put(position, fragment);
        }
        return fragment;
    }

    /**
     * The hosted fragments by position; a position not added yet is absent.
     */
    public Map<Integer, Fragment> getFragmentList() {
        return fragmentList;
    }

    /**
     * Shows the fragment at position and hides the others.
     */
    public void showFragment(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Map.Entry<Integer, Fragment> entry : fragmentList.entrySet()) {
            if (entry.getKey() == position) {
                transaction.show(entry.getValue());
            } else {
                transaction.hide(entry.getValue());
            }
        }
        transaction.commitAllowingStateLoss();
        currentFragmentPosition = position;
    }

    public int getCuurentFragmentPosition() {
        return currentFragmentPosition;
    }
}
