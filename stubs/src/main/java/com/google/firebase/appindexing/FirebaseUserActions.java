// Stand-in for com.google.firebase.appindexing.FirebaseUserActions (firebase-appindexing): actions
// go to the log and succeed.
package com.google.firebase.appindexing;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUserActions {
    private static final FirebaseUserActions INSTANCE = new FirebaseUserActions();

    public static FirebaseUserActions getInstance() {
        return INSTANCE;
    }

    /**
     * Both calls return already-completed tasks, while Firebase's finish asynchronously.
     */
    public Task<Void> start(Action action) {
        Log.i("FirebaseUserActions", "start " + action);
        return Tasks.forResult(null);
    }

    public Task<Void> end(Action action) {
        Log.i("FirebaseUserActions", "end " + action);
        return Tasks.forResult(null);
    }
}
