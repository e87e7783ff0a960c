// Stand-in for com.google.firebase.database.Query (firebase-database): value listeners on a location
// of the in-memory database; they are called on the main thread.
package com.google.firebase.database;

public class Query {
    final Repo repo;
    final String path;

    Query(Repo repo, String path) {
        this.repo = repo;
        this.path = path;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        repo.listen(path, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        repo.listen(path, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        repo.unlisten(path, listener);
    }
}
