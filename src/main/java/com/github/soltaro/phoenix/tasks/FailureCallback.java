/*
 * Adapts an OnTaskFailureListener to the CallbackQueue contract. It accepts only failed tasks and
 * passes the listener call to its executor, so the listener runs on that executor's thread rather
 * than on the thread that set the exception.
 */
package com.github.soltaro.phoenix.tasks;

import java.util.concurrent.Executor;

class FailureCallback<PResult> implements CompletionCallback<PResult> {

    private final Object lock = new Object();
    private Executor executor;
    private OnTaskFailureListener<PResult> listener;
    private boolean persistent;


    FailureCallback(Executor executor, OnTaskFailureListener<PResult> listener,boolean persistent) {
        this.executor = executor;
        this.listener = listener;
        this.persistent=persistent;
    }

    /**
     * A null listener makes this do nothing, while a non-null listener with a null executor
     * throws. The canHandle check means a task that has not failed is ignored even when this is
     * called directly.
     */
    @Override
    public void onTaskCompleted(final Task<PResult> task) {
        synchronized (lock){
            if (listener != null) {
                if (executor == null)
                    throw new NullPointerException("Executor & OnFailureListener must not be null!");
                if (canHandle(task))
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        listener.onTaskFailure(task);
                    }
                });
            }
        }


    }

    @Override
    public boolean canHandle(Task<PResult> task) {
        return task.isFailed();
    }

    /**
     * The value is fixed at construction; true keeps the callback queued, so it fires on every
     * later dispatch of a failed task.
     */
    @Override
    public boolean isPersistent() {
        synchronized (lock){
            return persistent;
        }

    }
}
