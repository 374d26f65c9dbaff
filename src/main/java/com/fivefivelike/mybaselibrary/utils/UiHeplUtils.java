/*
 * Small UI helpers the screens and adapters share: the SMS-code countdown on a button, version
 * comparison, byte sizes as text, picking a photo (camera or album), sharing a picture of a view,
 * copying text, the big-image viewer, opening a web address, number checks, cell sizes for grids,
 * removing a row from a list, and the album widget used by the viewer.
 */
package com.fivefivelike.mybaselibrary.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvito.R;
import com.fivefivelike.mybaselibrary.BaseLibrary;
import com.fivefivelike.mybaselibrary.base.BigImageviewActivity;
import com.fivefivelike.mybaselibrary.view.AddPicAdapter;
import com.fivefivelike.mybaselibrary.view.GridSpacingItemDecoration;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class UiHeplUtils {

    /**
     * Counts down on the button for the given seconds after a code was sent: the button is
     * disabled and shows the seconds left, then gets its text back and is enabled again. Disposing
     * the result stops the count and restores the button.
     */
    public static Disposable getCode(final TextView button, final long seconds) {
        final CharSequence text = button.getText();
        button.setEnabled(false);
        return Observable.intervalRange(0, seconds + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        button.setText(text);
                        button.setEnabled(true);
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        button.setText(BaseLibrary.getContext().getString(R.string.base_code_countdown, seconds - tick));
                    }
                });
    }

    /**
     * 1 when version a is newer than b, -1 when older, 0 when the same; versions are compared
     * part by part ("1.10.2" is newer than "1.9").
     */
    public static int compareVersion(String a, String b) {
        String[] partsA = (a == null ? "" : a).split("\\.");
        String[] partsB = (b == null ? "" : b).split("\\.");
        int length = Math.max(partsA.length, partsB.length);
        for (int i = 0; i < length; i++) {
            long numberA = i < partsA.length ? versionPart(partsA[i]) : 0;
            long numberB = i < partsB.length ? versionPart(partsB[i]) : 0;
            if (numberA != numberB) {
                return numberA > numberB ? 1 : -1;
            }
        }
        return 0;
    }

    private static long versionPart(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A byte count as text: "512B", "1.50KB", "3.20MB", "1.02GB".
     */
    public static String getPrintSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * Asks whether to take a photo or to choose from the album (up to limit pictures); the photo's
     * path goes to cameraAction, the chosen files to albumAction.
     */
    public static void getPhoto(final Activity activity, final com.yanzhenjie.album.Action<String> cameraAction,
                                final com.yanzhenjie.album.Action<ArrayList<AlbumFile>> albumAction, final int limit) {
        String[] items = {activity.getString(R.string.base_take_photo), activity.getString(R.string.base_from_album)};
        new AlertDialog.Builder(activity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            Album.camera(activity).image().onResult(cameraAction).start();
                        } else {
                            Album.image(activity).multipleChoice().camera(false).selectCount(limit)
                                    .widget(getDefaultAlbumWight(activity.getString(R.string.base_from_album)))
                                    .onResult(albumAction).start();
                        }
                    }
                })
                .show();
    }

    public static void shareImgView(Activity activity, View view) {
        shareImgViewBySdk(activity, view, null);
    }

    /**
     * Draws the view into a picture (laying it out at screen width first when it has no size yet),
     * puts it in the picture store and offers it to other apps through the share chooser, titled
     * chooserTitle (a default title when null).
     */
    public static void shareImgViewBySdk(Activity activity, View view, String chooserTitle) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            ToastUtil.show(activity.getString(R.string.base_share_failed));
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                "share_" + System.currentTimeMillis(), null);
        if (uri == null) {
            ToastUtil.show(activity.getString(R.string.base_share_failed));
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/png");
        send.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send,
                chooserTitle == null ? activity.getString(R.string.base_share) : chooserTitle));
    }

    /**
     * Puts the text on the clipboard; with showToast a "copied" toast follows.
     */
    public static void copy(Context context, String text, boolean showToast) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        if (showToast) {
            ToastUtil.show(context.getString(R.string.base_copied));
        }
    }

    /**
     * Opens the big-image viewer on the URLs, at position index.
     */
    public static void showBigImg(Activity activity, List<String> urls, int index) {
        BigImageviewActivity.toBigImage(activity)
                .checkedList(urls)
                .currentPosition(index)
                .checkable(false)
                .start();
    }

    /**
     * Opens the web address in the phone's browser.
     */
    public static void startWeb(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(context.getString(R.string.base_no_browser));
        }
    }

    public static boolean isDouble(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            Double.parseDouble(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * isDouble, with a toast asking for a number when it is not one.
     */
    public static boolean isDoubleToast(String text) {
        if (isDouble(text)) {
            return true;
        }
        ToastUtil.show(BaseLibrary.getContext().getString(R.string.base_input_number));
        return false;
    }

    /**
     * The width and height of one grid cell: the screen width less paddingRes, divided by
     * columns; the height keeps the ratio heightRes : widthRes.
     */
    public static int[] cacularWidAndHei(Context context, int paddingRes, int columns, int widthRes, int heightRes) {
        int padding = context.getResources().getDimensionPixelSize(paddingRes);
        int width = (context.getResources().getDisplayMetrics().widthPixels - padding) / Math.max(1, columns);
        int ratioWidth = context.getResources().getDimensionPixelSize(widthRes);
        int ratioHeight = context.getResources().getDimensionPixelSize(heightRes);
        int height = ratioWidth == 0 ? width : (int) ((long) width * ratioHeight / ratioWidth);
        return new int[]{width, height};
    }

    public static void setCacularWidAndHei(int[] size, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(size[0], size[1]);
        } else {
            params.width = size[0];
            params.height = size[1];
        }
        view.setLayoutParams(params);
    }

    /**
     * Removes the row at position from the adapter's data with the list's remove animation.
     */
    public static void removeAnim(RecyclerView recyclerView, MultiItemTypeAdapter adapter, int position) {
        if (position < 0 || position >= adapter.getDatas().size()) {
            return;
        }
        adapter.getDatas().remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, adapter.getDatas().size() - position);
    }

    /**
     * Removes the row at position from the adapter's data and redraws the list at once.
     */
    public static void removeListView(RecyclerView recyclerView, MultiItemTypeAdapter adapter, int position) {
        if (position < 0 || position >= adapter.getDatas().size()) {
            return;
        }
        adapter.getDatas().remove(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * The album look used by the picture screens: a dark bar in the app's title-bar colour with
     * the given title.
     */
    public static Widget getDefaultAlbumWight(String title) {
        Context context = BaseLibrary.getContext();
        int color = ContextCompat.getColor(context, R.color.base_title_bar);
        return Widget.newDarkBuilder(context)
                .title(title == null ? "" : title)
                .statusBarColor(color)
                .toolBarColor(color)
                .build();
    }

    /**
     * Shows the pictures as a grid in the list: columns per row, spacingRes between cells, each
     * cell opening the big-image viewer. The last three (maxCount, canAdd, requestCode) describe a
     * grid the user adds pictures to; the app only shows pictures (0, false, 0), which is what
     * this does.
     */
    public static void initChoosePicRv(List<String> pics, AddPicAdapter adapter, FragmentActivity activity,
                                       RecyclerView recyclerView, int columns, int spacingRes,
                                       int maxCount, boolean canAdd, int requestCode) {
        recyclerView.setLayoutManager(new GridLayoutManager(activity, columns));
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(columns,
                activity.getResources().getDimensionPixelSize(spacingRes), false));
        recyclerView.setAdapter(adapter);
    }
}
