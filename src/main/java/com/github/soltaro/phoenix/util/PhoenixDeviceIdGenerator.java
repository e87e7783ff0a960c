/*
 * Builds a device identifier as a name-based UUID from the first usable source: the hardware
 * serial, then the platform Android ID, then a random UUID kept in an app-private file. A serial
 * is refused when it is empty, equals "unknown" or contains a listed fragment. An Android ID is
 * refused when it is empty, equals one fixed value, holds only zeros and dashes, or differs in
 * length from that value. The stored id is written on first need, read back and cached for the
 * life of the process.
 */
package com.github.soltaro.phoenix.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class PhoenixDeviceIdGenerator {
    /**
     * These are matched as substrings of the lowercased serial, so any serial containing one of
     * them is refused.
     */
    private static final String[] knownBogusSerials = new String[]{"1234567", "abcdef", "dead00beef"};

    public static String createDeviceUuid(Context context) {
        String serial = null;
        // Build.SERIAL may be missing as a field on some platform versions. The error is swallowed
        // and serial stays null, which sends control to the fallback sources.
        try {
            serial = Build.SERIAL;
        } catch (NoSuchFieldError e) {
        }
        if (TextUtils.isEmpty(serial) || "unknown".equals(serial) || containsKnownFakeId(serial)) {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // The length test compares against the 16-character fixed value, so an ID of any other
            // length also falls through to the stored installation id.
            if (TextUtils.isEmpty(id) || "9774d56d682e549c".equals(id) || isBlankId(id) || id.length() != "9774d56d682e549c".length()) {
                id = InstallationIdStore.getInstallationId(context);
            }
            serial = id;
        }
        // nameUUIDFromBytes always yields the same UUID for the same bytes, so repeated calls
        // agree while the source value is unchanged. The bytes come from the platform default
        // charset.
        return UUID.nameUUIDFromBytes(serial.getBytes()).toString();
    }

    private static boolean isBlankId(String id) {
        if (TextUtils.isEmpty(id)) {
            return true;
        }
        // Zeros and dashes become spaces and are trimmed away, so anything left means other
        // characters exist. For example, "0000-00" leaves nothing and is refused, while "00a0"
        // leaves "a" and is kept.
        if (!TextUtils.isEmpty(id.replace('0', ' ').replace('-', ' ').trim())) {
            return false;
        }
        return true;
    }

    private static boolean containsKnownFakeId(String serialNumber) {
        if (TextUtils.isEmpty(serialNumber)) {
            return true;
        }
        serialNumber = serialNumber.toLowerCase();
        for (String knownSerial : knownBogusSerials) {
            if (serialNumber.contains(knownSerial)) {
                return true;
            }
        }
        return false;
    }

    private static class InstallationIdStore {
        /**
         * Stays null until the first successful read. After that, every call returns it without
         * touching the file.
         */
        private static String cachedInstallationId = null;

        public static synchronized String getInstallationId(Context context) {
            synchronized (InstallationIdStore.class) {
                if (cachedInstallationId == null) {
                    // A missing file is first filled with a fresh random UUID and then read, so
                    // only the first call in an install writes the file.
                    File f = new File(context.getFilesDir(), "INSTALLATION");
                    try {
                        if (!f.exists()) {
                            writeNewIdFile(f);
                        }
                        cachedInstallationId = readIdFile(f);
                    } catch (Exception e) {
                        // I/O failures are rethrown unchecked, so they propagate out of
                        // createDeviceUuid.
                        throw new RuntimeException(e);
                    }
                }
                return cachedInstallationId;
            }
        }

        private static String readIdFile(File f) throws IOException {
            RandomAccessFile raf = new RandomAccessFile(f, "r");
            try {
                // The whole file is read and decoded with the platform default charset.
                byte[] bytes = new byte[((int) raf.length())];
                raf.readFully(bytes);
                raf.close();
                return new String(bytes);
            } finally {
                raf.close();
            }
        }

        private static void writeNewIdFile(File f) throws IOException {
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(f);
                out.write(UUID.randomUUID().toString().getBytes());
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
