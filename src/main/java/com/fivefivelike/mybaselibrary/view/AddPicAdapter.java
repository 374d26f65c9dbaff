/*
 * A grid of square pictures from their URLs. The cell size is the screen width less the padding
 * (a dimension resource given with setCloumnPaddingSize) divided by the number of columns of the
 * grid layout manager. Tapping a picture opens the big-image viewer at that picture.
 */
package com.fivefivelike.mybaselibrary.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fivefivelike.mybaselibrary.base.BigImageviewActivity;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;

import java.util.List;

public class AddPicAdapter extends RecyclerView.Adapter<AddPicAdapter.PicHolder> {

    private final Context context;
    private final List<String> datas;
    private int paddingSize;

    public AddPicAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * The horizontal space (a dimension resource) the grid leaves around its cells.
     */
    public void setCloumnPaddingSize(int dimenRes) {
        paddingSize = context.getResources().getDimensionPixelSize(dimenRes);
    }

    public List<String> getDatas() {
        return datas;
    }

    @Override
    public PicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int columns = 1;
        if (parent instanceof RecyclerView && ((RecyclerView) parent).getLayoutManager() instanceof GridLayoutManager) {
            columns = ((GridLayoutManager) ((RecyclerView) parent).getLayoutManager()).getSpanCount();
        }
        int size = (context.getResources().getDisplayMetrics().widthPixels - paddingSize) / columns;
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new PicHolder(imageView);
    }

    @Override
    public void onBindViewHolder(final PicHolder holder, int position) {
        GlideUtils.loadImage(datas.get(position), holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int shown = holder.getAdapterPosition();
                if (shown == RecyclerView.NO_POSITION) {
                    return;
                }
                BigImageviewActivity.toBigImage(context)
                        .checkedList(datas)
                        .currentPosition(shown)
                        .checkable(false)
                        .start();
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static class PicHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        PicHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
