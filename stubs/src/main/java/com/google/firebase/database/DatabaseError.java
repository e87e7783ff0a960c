// Stand-in for com.google.firebase.database.DatabaseError (firebase-database): reports an exception
// thrown by a transaction handler.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError("User code called from the Firebase Database runloop threw an exception: " + e);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
