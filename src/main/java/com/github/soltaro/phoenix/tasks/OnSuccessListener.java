/*
 * Receives only the result value, not the task, when a task succeeds.
 */
package com.github.soltaro.phoenix.tasks;

public interface OnSuccessListener<PResult>{
    void onSuccess(PResult result);
}
