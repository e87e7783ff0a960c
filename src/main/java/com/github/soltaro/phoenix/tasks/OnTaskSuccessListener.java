/*
 * Receives the succeeded task itself rather than only its result.
 */
package com.github.soltaro.phoenix.tasks;

public interface OnTaskSuccessListener<P> {
    void onTaskSuccess(Task<P> task);
}
