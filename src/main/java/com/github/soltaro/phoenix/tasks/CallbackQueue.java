/*
 * Stores the completion callbacks for one task and runs those whose canHandle accepts the task's
 * current state. All access goes through one lock, so registration and dispatch never interleave.
 * A callback that is not persistent is removed after it fires; a persistent one stays and fires
 * again on later dispatches.
 */
package com.github.soltaro.phoenix.tasks;

import java.util.ArrayDeque;
import java.util.Iterator;

class CallbackQueue<PResult> {
    private final Object lock = new Object();
    private ArrayDeque<CompletionCallback<PResult>> handlers = new ArrayDeque<>();

    /**
     * A callback added after the task has already reached a state it handles fires at once, so a
     * late listener still sees the outcome.
     */
    void register(CompletionCallback<PResult> callback, Task<PResult> task) {
        synchronized (lock){
            handlers.add(callback);
            if (callback.canHandle(task))
                invoke(callback, task);
        }


    }

    private void invoke(CompletionCallback<PResult> callback, Task<PResult> task) {
        synchronized (lock){
            if (callback != null && callback.canHandle(task)) {
                callback.onTaskCompleted(task);
                // Non-persistent callbacks fire only once
                if (!callback.isPersistent() && handlers.contains(callback))
                    handlers.remove(callback);
            }
        }

    }

    void dispatch(Task<PResult> task) {
        synchronized (lock){
            if (handlers == null) return;
            // The walk goes from newest to oldest, so later-registered callbacks fire first, and
            // removal through the iterator avoids a ConcurrentModificationException.
            Iterator<CompletionCallback<PResult>> iterator = handlers.descendingIterator();
            while (iterator.hasNext()) {
                CompletionCallback<PResult> callback = iterator.next();
                // A null entry stops the walk with NullPointerException, and the entries after it
                // do not fire.
                if (callback == null) throw new NullPointerException("TaskQueueService must not be null");
                if (callback.canHandle(task)) {
                    callback.onTaskCompleted(task);

                    if (!callback.isPersistent())
                        iterator.remove();

                }

            }
        }

    }

}
