/*
 * Makes a share folder inside the app's cache directory unless it is already there; mkdir creates
 * only that last level under the directory getCacheDir returns.
 */
package com.jalmevik.crew;

import android.content.Context;

import java.io.File;

public class FileUtils {

    public static void createShareDirectory(Context context) {
        File dir = new File(getCacheDirectory(context) + "/share");

        if (!dir.exists()) {
            dir.mkdir();
        }
    }

    private static File getCacheDirectory(Context context) {
        return context.getCacheDir();
    }
}
