/*
 * Builds Firebase Realtime Database references for sign content. The path is the locale key, then
 * the display name of the sign at the given index, then the component name. The single instance
 * holds no state; getInstance only creates it lazily.
 */
package com.jalmevik.manager;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.jalmevik.core.remote.ZodiacSign;
import com.jalmevik.horoscopeconfig.SignDescription;

public class ReferenceManager {
    private static ReferenceManager instance;

    public static ReferenceManager getInstance() {
        if (instance != null) return instance;
        synchronized (ReferenceManager.class) {
            if (instance != null) return instance;
            instance = new ReferenceManager();
        }
        return instance;
    }

    private ReferenceManager() {

    }

    public DatabaseReference getSignReference(int index, String component) {
        String localeKey = SignDescription.getLocaleKey();
        return FirebaseDatabase.getInstance().getReference()
                .child(localeKey)
                .child(ZodiacSign.fromIndex(index).getDisplayName())
                .child(component);
    }
}
