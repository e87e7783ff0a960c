/*
 * Adapts an OnSuccessListener to the CallbackQueue contract. It accepts only successful tasks and
 * passes the listener call to its executor, and the result is read with getResult when the
 * runnable runs, not when the callback is dispatched.
 */
package com.github.soltaro.phoenix.tasks;

import java.util.concurrent.Executor;

class SuccessCallback<PResult> implements CompletionCallback<PResult> {
    private final Object lock = new Object();
    private Executor executor;
    private OnSuccessListener<PResult> listener;
    private boolean persistent;


    SuccessCallback(Executor executor, OnSuccessListener<PResult> listener,boolean persistent) {
        this.executor = executor;
        this.listener = listener;
        this.persistent=persistent;
    }

    /**
     * The executor is checked before the listener, so a null executor throws even when the
     * listener is null, and a null listener makes this do nothing.
     */
    @Override
    public void onTaskCompleted(final Task<PResult> task) {
        synchronized (lock){
            if (executor == null) throw new NullPointerException("Executor must not be null!");
            if (listener != null) {
                if (canHandle(task)) {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(task.getResult());
                        }
                    });

                }
            }
        }



    }

    @Override
    public boolean canHandle(Task<PResult> task) {
        return task.isSuccessful();
    }


    /**
     * The value is fixed at construction; true keeps the callback queued, so it fires on every
     * later successful dispatch.
     */
    @Override
    public boolean isPersistent() {
        synchronized (lock){    return persistent;    }

  
    }

}
