/*
 * Combines a collection of tasks into one Task<Void> that finishes when every task has reported.
 * It registers itself as both success and failure listener on each task and records each report in
 * a succeeded or failed deque. After each report it compares their combined size with
 * expectedCount. When the sizes match, it fails with the last recorded exception if any task
 * failed, and otherwise succeeds with null.
 */
package com.github.soltaro.phoenix.tasks;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Iterator;

public class TaskAlliance extends Task<Void> implements OnTaskFailureListener, OnTaskSuccessListener {


    int expectedCount = 0;
    final Object allianceLock = new Object();
    private volatile boolean anyFailed;
    Exception lastException;
    ArrayDeque<Task> failedTasks = new ArrayDeque<>();
    ArrayDeque<Task> succeededTasks = new ArrayDeque<>();


    /**
     * An empty collection leaves expectedCount at 0 and registers no callbacks, so the alliance
     * completes at once.
     */
    public TaskAlliance(Collection<? extends Task> tasks) {
        addTasks(tasks);
        checkCompletion();
    }


    /**
     * expectedCount grows by one for each task as its listeners are attached.
     */
    private void addTasks(Collection<? extends Task> tasks) {
        Iterator<? extends Task> iterator = tasks.iterator();
        while (iterator.hasNext()) {
            listenTo(iterator.next());
            expectedCount++;
        }
    }

    /**
     * The default overloads are used, so reports arrive on the main thread and both listeners stay
     * registered.
     */
    private void listenTo(Task task) {
        task.addOnTaskSuccessListener(this);
        task.addOnTaskFailureListener(this);
    }


    boolean hasFailure() {
        synchronized (allianceLock) {
            return anyFailed;
        }
    }

    // Completes once every watched task has either succeeded or failed
    protected void checkCompletion( ) {
        synchronized (allianceLock) {
            // For example, with three tasks where two succeed and one fails, 2 + 1 == 3, so
            // setException runs with that failure's exception, and the deques are cleared
            // afterwards.
            if (failedTasks.size() + succeededTasks.size() == expectedCount) {
                // hasFailure takes allianceLock again, which is fine because Java monitors are
                // reentrant.
                if (hasFailure()) setException(lastException);
                else setResult(null);
                failedTasks.clear();
                succeededTasks.clear();
            }
        }
    }


    @Override
    public void onTaskFailure(Task task) {
        synchronized (allianceLock) {
            // The contains check stops one task from being counted twice if its callback fires
            // again.
            if (!failedTasks.contains(task)) {
                failedTasks.add(task);
            }
            anyFailed = true;
            // When several tasks fail, the exception from the last one reported is used.
            lastException = task.getException();
            checkCompletion();
        }

    }

    @Override
    public void onTaskSuccess(Task task) {
        synchronized (allianceLock) {
            // A success that is already recorded is not added again, so repeated dispatches of one
            // task still count once toward expectedCount.
            if (!succeededTasks.contains(task)) {
                succeededTasks.add(task);
            }
            checkCompletion();
        }

    }
}
