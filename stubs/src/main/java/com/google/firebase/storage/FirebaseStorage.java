// Stand-in for com.google.firebase.storage.FirebaseStorage (firebase-storage): buckets are folders
// under the directory named by -Dfirebase.storage (default: <java.io.tmpdir>/firebase-storage).
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;
    private final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            String dir = System.getProperty("firebase.storage");
            instance = new FirebaseStorage(dir != null ? new File(dir) : new File(System.getProperty("java.io.tmpdir"), "firebase-storage"));
        }
        return instance;
    }

    /** Takes a gs://bucket/path URL. */
    public StorageReference getReferenceFromUrl(String fullUrl) {
        if (!fullUrl.startsWith("gs://")) throw new IllegalArgumentException("Firebase Storage URLs must point to an object in your Storage Bucket: " + fullUrl);
        return new StorageReference(root, "").child(fullUrl.substring("gs://".length()));
    }
}
