/*
 * Contract that CallbackQueue uses to test a callback, fire it, and decide whether to keep it.
 */
package com.github.soltaro.phoenix.tasks;

interface    CompletionCallback<PResult>{
    void onTaskCompleted(Task<PResult> task);
    boolean isPersistent();
     boolean canHandle(Task<PResult> task);
}
