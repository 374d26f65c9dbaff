/*
 * Collects quotes pushed over the WebSocket and hands them to the screen that subscribed last, on
 * the main thread, in batches. A screen registers with initHander (its tag, a map for pending
 * quotes, its list and a listener); put, called from the socket's thread, files a quote in that
 * screen's map by only key, so a newer quote for the same key replaces an older one still
 * waiting. Every BATCH_MILLIS the waiting quotes are taken out of the map and passed one by one to
 * the listener, unless the list is scrolling or laying out, in which case the batch waits for the
 * next round.
 */
package com.evvito.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.evvito.entity.bean.ExchangeData;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class HandlerHelper {

    private static final long BATCH_MILLIS = 500;

    private static class helper {
        private static HandlerHelper handlerHelper = new HandlerHelper();
    }

    public static HandlerHelper getinstance() {
        return helper.handlerHelper;
    }

    public interface OnUpdataLinsener {
        void onUpdataLinsener(ExchangeData val);
    }

    private static class Registration {
        final ConcurrentHashMap<String, ExchangeData> pending;
        final RecyclerView recyclerView;
        final OnUpdataLinsener linsener;

        Registration(ConcurrentHashMap<String, ExchangeData> pending, RecyclerView recyclerView,
                     OnUpdataLinsener linsener) {
            this.pending = pending;
            this.recyclerView = recyclerView;
            this.linsener = linsener;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AtomicBoolean scheduled = new AtomicBoolean(false);
    /**
     * The screen that subscribed last; the socket sends quotes only for its keys.
     */
    private volatile Registration current;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            scheduled.set(false);
            Registration registration = current;
            if (registration == null || registration.pending.isEmpty()) {
                return;
            }
            RecyclerView recyclerView = registration.recyclerView;
            if (recyclerView != null && (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE
                    || recyclerView.isComputingLayout())) {
                schedule();
                return;
            }
            Iterator<Map.Entry<String, ExchangeData>> iterator = registration.pending.entrySet().iterator();
            while (iterator.hasNext()) {
                ExchangeData data = registration.pending.remove(iterator.next().getKey());
                if (data == null) {
                    continue;
                }
                registration.linsener.onUpdataLinsener(data);
            }
        }
    };

    /**
     * Makes the screen named by tag the receiver of put, in place of the screen registered before
     * (the socket has just been given this screen's keys). The batch timer starts afresh: quotes
     * already waiting in its map are delivered in the next batch.
     */
    public void initHander(String tag, ConcurrentHashMap<String, ExchangeData> pending, RecyclerView recyclerView,
                           OnUpdataLinsener linsener) {
        current = new Registration(pending, recyclerView, linsener);
        handler.removeCallbacks(deliver);
        scheduled.set(false);
        if (!pending.isEmpty()) {
            schedule();
        }
    }

    /**
     * Files a pushed quote for the current screen; without one the quote is dropped.
     */
    public void put(String key, ExchangeData data) {
        Registration registration = current;
        if (registration == null || key == null || data == null) {
            return;
        }
        registration.pending.put(key, data);
        schedule();
    }

    private void schedule() {
        if (scheduled.compareAndSet(false, true)) {
            handler.postDelayed(deliver, BATCH_MILLIS);
        }
    }

    /**
     * Stops delivery and forgets the current screen, when the main screen goes away.
     */
    public void onDestory() {
        handler.removeCallbacks(deliver);
        scheduled.set(false);
        current = null;
    }
}
