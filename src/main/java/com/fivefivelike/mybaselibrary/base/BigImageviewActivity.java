/*
 * Full-screen viewer for image URLs, one page per image in a ViewPager, opened with
 * toBigImage(context).checkedList(urls)...start(). The title bar takes its colour and title from
 * the album Widget given with setmWidget and shows the page number. With checkable(true) a check
 * box marks whether the shown image stays checked, and the checked URLs are handed back as the
 * result ("checkedList") when the viewer closes.
 */
package com.fivefivelike.mybaselibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvito.R;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;
import java.util.List;

/**
 * Two lists drive the viewer: urls holds one entry per page, and checked holds the URLs still
 * marked. showPage keeps the check box in step with checked; it runs on every page change and once
 * at start-up.
 */
public class BigImageviewActivity extends AppCompatActivity {

    private static final String KEY_URLS = "urls";
    private static final String KEY_POSITION = "position";
    private static final String KEY_CHECKABLE = "checkable";
    private static final String KEY_WIDGET = "widget";
    /**
     * Key of the checked URL list in both the result intent and the saved instance state, so the
     * caller reads the result under this name.
     */
    public static final String KEY_CHECKED_LIST = "checkedList";

    private ArrayList<String> urls;
    /**
     * Starts out holding every URL, or the saved list after a restore, so an image counts as
     * checked until its box is cleared. A URL checked again after being cleared goes to the end of
     * the list.
     */
    private final ArrayList<String> checked = new ArrayList<>();
    /**
     * Stays empty when no Widget or no Widget title is given, and then the title bar shows only
     * the page number.
     */
    private String title = "";
    private TextView tvTitle;
    private CheckBox cbCheck;
    private ViewPager viewPager;

    public static Builder toBigImage(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private ArrayList<String> urls = new ArrayList<>();
        private int position;
        private boolean checkable;
        private Widget widget;

        Builder(Context context) {
            this.context = context;
        }

        public Builder checkedList(List<String> urls) {
            // Copies the caller's list so that later changes to it do not reach the intent. A null
            // list becomes empty, and the viewer then opens with no pages.
            this.urls = urls == null ? new ArrayList<String>() : new ArrayList<>(urls);
            return this;
        }

        /**
         * Not checked here; onCreate clamps it into the range of pages.
         */
        public Builder currentPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder checkable(boolean checkable) {
            this.checkable = checkable;
            return this;
        }

        public Builder setmWidget(Widget widget) {
            this.widget = widget;
            return this;
        }

        public void start() {
            Intent intent = new Intent(context, BigImageviewActivity.class);
            intent.putStringArrayListExtra(KEY_URLS, urls);
            intent.putExtra(KEY_POSITION, position);
            intent.putExtra(KEY_CHECKABLE, checkable);
            intent.putExtra(KEY_WIDGET, widget);
            // Starting an activity from a context that is not an Activity, such as the application
            // context, needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_big_image);
        urls = getIntent().getStringArrayListExtra(KEY_URLS);
        if (urls == null) {
            urls = new ArrayList<>();
        }
        // On a first start checked is every URL. After the activity is recreated it is the list
        // saved in onSaveInstanceState, so images cleared before a rotation stay cleared.
        ArrayList<String> savedChecked = savedInstanceState == null ? null
                : savedInstanceState.getStringArrayList(KEY_CHECKED_LIST);
        checked.addAll(savedChecked != null ? savedChecked : urls);
        boolean checkable = getIntent().getBooleanExtra(KEY_CHECKABLE, false);
        Widget widget = getIntent().getParcelableExtra(KEY_WIDGET);
        View titleBar = findViewById(R.id.base_lin_big_title);
        if (widget != null) {
            titleBar.setBackgroundColor(widget.getToolBarColor());
            title = widget.getTitle() == null ? "" : widget.getTitle();
        }
        tvTitle = (TextView) findViewById(R.id.base_tv_big_title);
        findViewById(R.id.base_tv_big_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cbCheck = (CheckBox) findViewById(R.id.base_cb_big_check);
        // Its state comes from checked on each page, not from a restore that would run its listener.
        cbCheck.setSaveEnabled(false);
        cbCheck.setVisibility(checkable ? View.VISIBLE : View.GONE);
        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The box always applies to the page on screen. The contains test keeps a URL from
                // being added twice when the box turns on for a page that is already checked.
                String url = urls.get(viewPager.getCurrentItem());
                if (isChecked && !checked.contains(url)) {
                    checked.add(url);
                } else if (!isChecked) {
                    checked.remove(url);
                }
            }
        });
        viewPager = (ViewPager) findViewById(R.id.base_vp_big);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(BigImageviewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                GlideUtils.loadImage(urls.get(position), imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // Clamps the requested page into range. For example, 5 with 3 URLs gives min(5, 2) = 2,
        // and any value with no URLs gives max(0, -1) = 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra(KEY_POSITION, 0), urls.size() - 1));
        viewPager.setCurrentItem(position);
        // Selecting the page the pager is already on reports no page change, so showPage is also
        // called here directly to fill in the title and box for the first page shown.
        showPage(position);
    }

    private void showPage(int position) {
        // Turns the zero-based position into a one-based count. For example, position 1 of 3 URLs
        // gives "2/3", and with the title "Photos" the bar reads "Photos 2/3".
        String page = urls.isEmpty() ? "" : (position + 1) + "/" + urls.size();
        tvTitle.setText(TextUtils.isEmpty(title) ? page : title + " " + page);
        if (!urls.isEmpty()) {
            // If this changes the box, its listener runs and writes the same state back for the
            // current URL, so checked is left as it was.
            cbCheck.setChecked(checked.contains(urls.get(position)));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(KEY_CHECKED_LIST, checked);
    }

    @Override
    public void finish() {
        Intent result = new Intent();
        result.putStringArrayListExtra(KEY_CHECKED_LIST, checked);
        setResult(RESULT_OK, result);
        super.finish();
    }
}
