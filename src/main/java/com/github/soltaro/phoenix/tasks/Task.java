/*
 * Holds the outcome of an asynchronous operation, either a result or an exception, and notifies
 * registered callbacks when that outcome is set. Producers call setResult or setException; each
 * one updates state and then dispatches through the CallbackQueue while holding lock. Consumers
 * add listeners, which are wrapped in success or failure callbacks, and a listener added after the
 * outcome is set fires during registration. Listeners run on the executor they were given, which
 * by default is the main thread.
 */
package com.github.soltaro.phoenix.tasks;

import java.util.concurrent.Executor;

public class Task<PResult> {
    private CallbackQueue<PResult> callbacks = new CallbackQueue<>();
    private PResult result;
    private Exception exception;
    protected final Object lock=new Object();

    private volatile boolean completed=false;
    private volatile boolean failed=false;
    public boolean isCompleted() {
        synchronized (lock){    return completed; }

    }

    /**
     * Success needs completed set and failed clear, so once setException has run this stays false
     * whether setResult came before or after it.
     */
    public boolean isSuccessful() {
        synchronized (lock){    return completed && !failed;        }
    }

    public boolean isFailed(){
        return failed;
    }

    /**
     * Marks the task completed and then runs every queued callback whose canHandle accepts it,
     * newest first.
     */
    public void setResult(PResult result){
        synchronized (lock) {
            completed = true;
            this.result = result;
            notifyCompletion();
        }
    }

    public Exception getException(){
        synchronized (lock){  return exception;   }

    }
    /**
     * lock is reentrant, so the nested isCompleted call takes it again without blocking.
     */
    public PResult getResult() {
        synchronized (lock){
           return isCompleted() ? result : null;
        }

    }

    /**
     * Only failed is set, leaving completed false, so after setException isCompleted stays false
     * and getResult returns null.
     */
    public void setException(Exception e) {
        synchronized (lock) {
            failed = true;
            this.exception = e;
            notifyCompletion();
        }
    }

    /**
     * The default form posts to the main thread and keeps the callback, so it fires again on each
     * later setResult.
     */
    public Task<PResult> addOnSuccessListener(OnSuccessListener<PResult> listener) {
        return addOnSuccessListener(MainThreadExecutor.getInstance(), listener,true);
    }

    /**
     * Passing false for isPersistable removes the callback after it first fires, including when
     * the task was already successful at registration.
     */
    public Task<PResult> addOnSuccessListener(Executor e, OnSuccessListener<PResult> l,boolean isPersistable) {
        synchronized (lock){
            CompletionCallback<PResult> handler = new SuccessCallback<PResult>(e, l,isPersistable);
            callbacks.register(handler,this);
            return this;
        }
    }

    public Task<PResult> addOnTaskSuccessListener(OnTaskSuccessListener<PResult> l) {
        return addOnTaskSuccessListener(MainThreadExecutor.getInstance(), l);
    }

    public Task<PResult> addOnTaskSuccessListener(Executor e, OnTaskSuccessListener<PResult> l) {
        return addOnTaskSuccessListener(e, l,true);
    }

    public Task<PResult> addOnTaskSuccessListener(Executor e, OnTaskSuccessListener<PResult> l,boolean isPersistable) {
        synchronized (lock){
            CompletionCallback<PResult> handler = new TaskSuccessCallback<PResult>(e, l,isPersistable);
            callbacks.register(handler, this);
            return this;
        }
    }

    public Task<PResult> addOnTaskFailureListener(OnTaskFailureListener<PResult> l) {
        return addOnTaskFailureListener(MainThreadExecutor.getInstance(), l);
    }

    public Task<PResult> addOnTaskFailureListener(Executor e, OnTaskFailureListener<PResult> l) {
        return addOnTaskFailureListener(e, l,true);
    }

    public Task<PResult> addOnTaskFailureListener(Executor e, OnTaskFailureListener<PResult> l,boolean isPersistable) {
        synchronized (lock){
            CompletionCallback<PResult> handler = new FailureCallback<PResult>(e, l,isPersistable);
            callbacks.register(handler,this);
            return this;
        }
    }


    /**
     * Runs the callbacks on the caller's thread; only the listeners themselves are handed to their
     * executors.
     */
    void notifyCompletion() {
        callbacks.dispatch(this);
    }






}
