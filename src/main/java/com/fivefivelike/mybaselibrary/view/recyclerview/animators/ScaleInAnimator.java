/*
 * Item animator for lists whose rows grow from nothing when added and shrink to nothing when
 * removed; moves and changes are animated as by DefaultItemAnimator.
 */
package com.fivefivelike.mybaselibrary.view.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ScaleInAnimator extends DefaultItemAnimator {

    private final List<RecyclerView.ViewHolder> pendingAdds = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingRemoves = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> runningAdds = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> runningRemoves = new ArrayList<>();

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        holder.itemView.setScaleX(0f);
        holder.itemView.setScaleY(0f);
        pendingAdds.add(holder);
        return true;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        pendingRemoves.add(holder);
        return true;
    }

    @Override
    public void runPendingAnimations() {
        super.runPendingAnimations();
        for (RecyclerView.ViewHolder holder : pendingRemoves) {
            start(holder, false);
        }
        pendingRemoves.clear();
        for (RecyclerView.ViewHolder holder : pendingAdds) {
            start(holder, true);
        }
        pendingAdds.clear();
    }

    private void start(final RecyclerView.ViewHolder holder, final boolean add) {
        if (add) {
            runningAdds.add(holder);
            dispatchAddStarting(holder);
        } else {
            runningRemoves.add(holder);
            dispatchRemoveStarting(holder);
        }
        float scale = add ? 1f : 0f;
        holder.itemView.animate().scaleX(scale).scaleY(scale)
                .setDuration(add ? getAddDuration() : getRemoveDuration())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        finish(holder);
                        if (!isRunning()) {
                            dispatchAnimationsFinished();
                        }
                    }
                }).start();
    }

    /**
     * Ends this animator's own animation of the holder, if any, leaving the row at full size.
     */
    private boolean finish(RecyclerView.ViewHolder holder) {
        boolean add = pendingAdds.remove(holder) | runningAdds.remove(holder);
        boolean remove = pendingRemoves.remove(holder) | runningRemoves.remove(holder);
        if (!add && !remove) {
            return false;
        }
        holder.itemView.animate().cancel();
        resetScale(holder.itemView);
        if (add) {
            dispatchAddFinished(holder);
        }
        if (remove) {
            dispatchRemoveFinished(holder);
        }
        return true;
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        finish(item);
        super.endAnimation(item);
    }

    @Override
    public void endAnimations() {
        List<RecyclerView.ViewHolder> all = new ArrayList<>(pendingAdds);
        all.addAll(pendingRemoves);
        all.addAll(runningAdds);
        all.addAll(runningRemoves);
        for (RecyclerView.ViewHolder holder : all) {
            finish(holder);
        }
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return !pendingAdds.isEmpty() || !pendingRemoves.isEmpty() || !runningAdds.isEmpty()
                || !runningRemoves.isEmpty() || super.isRunning();
    }

    private static void resetScale(View view) {
        view.setScaleX(1f);
        view.setScaleY(1f);
    }
}
