/*
 * Static entry points that build a TaskAlliance over a collection of tasks; whenAll and
 * newAlliance do the same thing.
 */
package com.github.soltaro.phoenix.tasks;

import java.util.Collection;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Tasks {
    private static final ThreadPoolExecutor executor;
    static {
        int cores = Runtime.getRuntime().availableProcessors();
        // The core and maximum sizes are equal, so with 4 cores the pool holds a fixed 8 threads,
        // and the unbounded queue holds extra work instead of rejecting it.
        executor = new ThreadPoolExecutor(cores * 2, cores * 2,60L, TimeUnit.SECONDS,   new LinkedBlockingQueue<Runnable>());

    }

        public static TaskAlliance whenAll(Collection<? extends Task> tasks) {
        return newAlliance(tasks);
    }

    public static TaskAlliance newAlliance(Collection<? extends Task> tasks) {
        return new TaskAlliance(tasks);
    }
}
