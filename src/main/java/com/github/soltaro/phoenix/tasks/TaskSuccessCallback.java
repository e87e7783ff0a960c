package com.github.soltaro.phoenix.tasks;

import java.util.concurrent.Executor;

/**
 * Adapts an OnTaskSuccessListener to the CallbackQueue contract. It accepts only successful tasks
 * and passes the task itself to the listener on its executor, so the listener can read both the
 * result and the task's state.
 */
class TaskSuccessCallback<PResult> implements CompletionCallback<PResult> {
    private final Object lock = new Object();
    private Executor executor;
    private OnTaskSuccessListener<PResult> listener;
    private boolean persistent;


    TaskSuccessCallback(Executor executor, OnTaskSuccessListener<PResult> listener,boolean persistent) {
        this.executor = executor;
        this.listener = listener;
        this.persistent=persistent;
    }

    /**
     * A null listener makes this do nothing, while a non-null listener with a null executor
     * throws. A task that is not successful is ignored even when this is called directly.
     */
    @Override
    public void onTaskCompleted(final Task<PResult> task) {
        synchronized (lock){
            if (listener != null) {
                if (executor == null)
                    throw new NullPointerException("Executor in task must not be null!");
                if (canHandle(task))
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            listener.onTaskSuccess(task);
                        }
                    });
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
        synchronized (lock){    return persistent;   }

    }
}
