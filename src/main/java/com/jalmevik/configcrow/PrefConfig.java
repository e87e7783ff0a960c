/*
 * Returns the fixed storage bucket address that the share uploads in BitmapUtil resolve their
 * paths against.
 */
package com.jalmevik.configcrow;

public class PrefConfig {
    public static String getStorageBucketUrl() { return "gs://app-storage.example"; }
}
