/*
 * Runs Runnables on the Android main thread by posting them to a Handler bound to the main Looper.
 * getInstance lazily creates one shared instance using double-checked locking on a volatile field,
 * while directExecutor runs each command inline on the calling thread.
 */
package com.github.soltaro.phoenix.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor {
    private static volatile MainThreadExecutor instance = null;

    public static MainThreadExecutor getInstance() {

        MainThreadExecutor localInstance = instance;
        if (localInstance == null) {
            synchronized (MainThreadExecutor.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new MainThreadExecutor();
                }
            }
        }
        return localInstance;


    }
    public static Executor directExecutor =new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };


    private Handler handler = new Handler(Looper.getMainLooper());


    /**
     * Posting queues the command even when the caller is already on the main thread, so it runs
     * after the current message has finished.
     */
    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }

    /**
     * delay is in milliseconds, as Handler.postDelayed expects.
     */
    public void executeDelayed(Runnable command, int delay) {
        handler.postDelayed(command, delay);
    }


}
