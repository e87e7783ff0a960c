/*
 * Receives the failed task itself, so the listener can read getException.
 */
package com.github.soltaro.phoenix.tasks;

public interface OnTaskFailureListener<P> {
    void onTaskFailure(Task<P> task);
}
