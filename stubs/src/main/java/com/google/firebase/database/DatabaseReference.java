// Stand-in for com.google.firebase.database.DatabaseReference (firebase-database): a path in the
// in-memory database; setValue and runTransaction change it and notify value listeners.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference extends Query {

    DatabaseReference(Repo repo, String path) {
        super(repo, path);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(repo, Repo.normalize(path + "/" + pathString));
    }

    /**
     * Writes at once and returns a finished task, unlike Firebase, whose task waits for the server
     * to confirm.
     */
    public Task<Void> setValue(Object value) {
        repo.set(path, Repo.toTree(value));
        return Tasks.forResult(null);
    }

    /**
     * Runs doTransaction once, while Firebase may run it again when the data changed meanwhile.
     */
    public void runTransaction(final Transaction.Handler handler) {
        Repo.post(new Runnable() {
            @Override
            public void run() {
                MutableData data = new MutableData(new Object[]{repo.get(path)}, "");
                Transaction.Result result = null;
                DatabaseError error = null;
                try {
                    result = handler.doTransaction(data);
                } catch (RuntimeException e) {
                    error = DatabaseError.fromException(e);
                }
                boolean committed = result != null && result.success;
                if (committed) repo.set(path, result.data.root[0]);
                handler.onComplete(error, committed, new DataSnapshot(Repo.key(path), repo.get(path)));
            }
        });
    }
}
