/*
 * Tests Task and its combinations. Listeners with the direct executor run on the calling thread.
 * Listeners added without an executor deliver on the main looper, which the tests run with idle().
 * TaskAlliance and Promise complete only once every task in them has reported.
 */
package com.github.soltaro.phoenix.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    /**
     * Runs each listener right away on the caller's thread, so its effect is visible before
     * idle().
     */
    private final Executor direct = Runnable::run;
    private final List<Object> seen = new ArrayList<>();

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    @Test
    public void successReachesLateListenersAndNonPersistentOnesOnce() {
        Task<String> task = new Task<>();
        // The third argument false makes this listener fire once. It gets "a" immediately and must
        // never see "b".
        task.addOnSuccessListener(direct, seen::add, false);
        task.setResult("a");
        task.addOnSuccessListener(seen::add);
        task.setResult("b");
        // Before idle only "a" is present, so the one-argument listener posts its delivery to the
        // main looper.
        assertEquals(Arrays.asList("a"), seen);
        idle();
        // Both "b" entries can only come from the listener added late: one for being added after a
        // result, one for the second result. Neither delivery carries "a".
        assertEquals(Arrays.asList("a", "b", "b"), seen);
    }

    @Test
    public void failureStaysPendingAndReachesFailureListeners() {
        Task<String> task = new Task<>();
        Exception e = new Exception("x");
        task.addOnSuccessListener(direct, seen::add, true);
        task.setException(e);
        // This failure listener is added after the failure and still runs at once. The persistent
        // success listener gets nothing.
        task.addOnTaskFailureListener(direct, t -> seen.add(t.getException()));
        assertEquals(Arrays.asList(e), seen);
        assertTrue(task.isFailed());
        // A failed task reports failed but not completed, and its result stays null.
        assertFalse(task.isCompleted());
        assertNull(task.getResult());
    }

    @Test
    public void allianceCompletesOnceEveryTaskReported() {
        Task<String> a = new Task<>(), b = new Task<>();
        TaskAlliance alliance = Tasks.whenAll(Arrays.asList(a, b));
        a.setResult("a");
        idle();
        // Only one of the two tasks has reported, so the alliance stays open.
        assertFalse(alliance.isCompleted());
        b.setResult("b");
        idle();
        assertTrue(alliance.isSuccessful());
        // A successful alliance carries no result.
        assertNull(alliance.getResult());
    }

    @Test
    public void allianceFailsWithLastFailure() {
        Task<String> a = new Task<>(), b = new Task<>(), c = new Task<>();
        Exception first = new Exception("1"), last = new Exception("2");
        Promise promise = new Promise(Arrays.asList(a, b, c));
        a.setException(first);
        b.setResult("b");
        idle();
        // At this point one task has failed and one has succeeded, but c is still open, so the
        // promise has not failed yet.
        assertFalse(promise.isFailed());
        c.setException(last);
        idle();
        assertTrue(promise.isFailed());
        // The failure kept is the last one to arrive, not the first.
        assertSame(last, promise.getException());
    }

    @Test
    public void allianceOfNoTasksCompletesAtOnce() {
        TaskAlliance alliance = Tasks.whenAll(new ArrayList<Task<String>>());
        alliance.addOnTaskSuccessListener(direct, seen::add);
        assertTrue(alliance.isSuccessful());
        // An empty list completes immediately, and the listener receives the alliance itself.
        assertEquals(Arrays.asList(alliance), seen);
    }
}
