// Stand-in for com.google.firebase.appindexing.Indexable (firebase-appindexing): an indexable
// unit, logged by FirebaseAppIndex.
package com.google.firebase.appindexing;

public interface Indexable {
}
