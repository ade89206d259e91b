package com.welrolin.huituo.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders (internal cache dir and, when there is one, the
 * external cache dir).
 */
public class CleanDataUtils {

    /** Total size of the cache folders, formatted for display ("0K", "12.5KB", "1.20MB"). */
    public static String getTotalCacheSize(Context context) {
        long size = 0;
        // getExternalCacheDir can be null when there is no external storage; sizeOf counts null as
        // 0.
        for (File dir : cacheDirs(context)) {
            size += sizeOf(dir);
        }
        return format(size);
    }

    /** Deletes everything inside the cache folders (the folders themselves stay). */
    public static void clearAllCache(Context context) {
        for (File dir : cacheDirs(context)) {
            // listFiles is null for a missing folder or a plain file; then there is nothing to
            // delete.
            File[] children = dir == null ? null : dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
    }

    private static File[] cacheDirs(Context context) {
        return new File[]{context.getCacheDir(), context.getExternalCacheDir()};
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        // Null children means a plain file (or an unreadable folder), so its own length is
        // counted.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children go first because File.delete fails on a folder that is not empty; a failed
        // delete is ignored.
        file.delete();
    }

    private static String format(long bytes) {
        double kb = bytes / 1024.0;
        // Under 1024 bytes shows "0K". 4096 bytes gives "4.0KB", and 1572864 bytes (1536 KB) gives
        // "1.50MB". Locale.US keeps the dot as the decimal mark in any phone language.
        if (kb < 1) {
            return "0K";
        }
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        return String.format(Locale.US, "%.2fMB", kb / 1024);
    }
}
