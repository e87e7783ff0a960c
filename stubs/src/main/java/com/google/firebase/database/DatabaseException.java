// Stand-in for com.google.firebase.database.DatabaseException (firebase-database): thrown when a
// value can't be converted to or from the database's JSON types.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
