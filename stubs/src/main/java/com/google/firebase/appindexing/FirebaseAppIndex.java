// Stand-in for com.google.firebase.appindexing.FirebaseAppIndex (firebase-appindexing): updates go
// to the log and succeed.
package com.google.firebase.appindexing;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;

public class FirebaseAppIndex {
    private static final FirebaseAppIndex INSTANCE = new FirebaseAppIndex();

    public static FirebaseAppIndex getInstance() {
        return INSTANCE;
    }

    public Task<Void> update(Indexable... indexables) {
        Log.i("FirebaseAppIndex", "update " + Arrays.toString(indexables));
        // Returns an already-completed task, while Firebase's update finishes asynchronously.
        return Tasks.forResult(null);
    }
}
