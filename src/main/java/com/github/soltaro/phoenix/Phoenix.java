/*
 * Keeps one process-wide Phoenix, created lazily by getInstance, that holds an application context
 * and a registry of observers keyed by event name. The context has to be attached before
 * getResources, getBoolean or getDimensionPixelSize are used, because each of them reads through
 * it. Observers register per event with addObserver, and postNotification finds that name and
 * calls a snapshot of its list synchronously.
 */
package com.github.soltaro.phoenix;

import android.content.Context;
import android.content.res.Resources;

import com.github.soltaro.phoenix.notification.PhoenixNotification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the context given to attachContext and a bus that hands posted events to their observers.
 */
public class Phoenix {
    /**
     * volatile lets a thread that reads instance outside the lock see a fully built object.
     */
    private static volatile Phoenix instance = null;
    private Context context;
    private final Map<String, List<PhoenixNotification>> observers = new HashMap<>();

    public static Phoenix getInstance() {
        Phoenix localInstance = instance;
        if (localInstance == null) {
            synchronized (Phoenix.class) {
                // Checking again under the lock means two threads that both passed the first check
                // still create only one instance.
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new Phoenix();
                }
            }
        }
        return localInstance;
    }

    public void attachContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Resources getResources() {
        // Before attachContext has run, context is null and this throws NullPointerException.
        return context.getResources();
    }

    public boolean getBoolean(int id) {
        return getResources().getBoolean(id);
    }

    public int getDimensionPixelSize(int id) {
        return getResources().getDimensionPixelSize(id);
    }

    public void addObserver(String event, PhoenixNotification observer) {
        synchronized (observers) {
            List<PhoenixNotification> list = observers.get(event);
            // The list is created on the first registration; the same observer added twice is
            // stored twice and called twice.
            if (list == null) observers.put(event, list = new ArrayList<>());
            list.add(observer);
        }
    }

    public void removeObserver(String event, PhoenixNotification observer) {
        synchronized (observers) {
            List<PhoenixNotification> list = observers.get(event);
            // List.remove drops only the first equal entry, and an emptied list stays in the map.
            if (list != null) list.remove(observer);
        }
    }

    /**
     * Calls each observer of the event, in the order they were added, on the calling thread.
     */
    public void postNotification(String event, Object... args) {
        List<PhoenixNotification> list;
        synchronized (observers) {
            // The copy is taken under the lock so observers can add or remove observers during
            // dispatch without a ConcurrentModificationException, and callbacks run without
            // holding the lock; an unknown event gives an empty list and nothing is called.
            list = observers.containsKey(event) ? new ArrayList<>(observers.get(event)) : new ArrayList<PhoenixNotification>();
        }
        for (PhoenixNotification observer : list) observer.onNotification(event, args);
    }
}
