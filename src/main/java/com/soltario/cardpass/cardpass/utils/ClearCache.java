/*
 * Measures and empties the app's internal and external cache directories. getCacheSize sums
 * folderSize over both, getTotalCacheSize turns that sum into text, and clearAllCache removes what
 * the two hold while keeping the directories themselves.
 */
package com.soltario.cardpass.cardpass.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存: 内部缓存和外部缓存目录
 */
public class ClearCache {

    /**
     * 缓存大小, 单位字节
     */
    public static double getCacheSize(Context context) {
        return folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
    }

    public static String getTotalCacheSize(Context context) {
        double kiloByte = getCacheSize(context) / 1024;
        // Anything under 1024 bytes is shown as "0KB", without decimals.
        if (kiloByte < 1) {
            return "0KB";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = 0;
        // Steps up one unit for each factor of 1024, stopping at TB. For example, 1536 KB divides
        // once to 1.5, so the unit becomes MB.
        while (kiloByte >= 1024 && unit < units.length - 1) {
            kiloByte /= 1024;
            unit++;
        }
        // new BigDecimal(double) takes the exact binary value, and HALF_UP then rounds to two
        // places, so 1.5 MB is shown as "1.50MB".
        return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        // getExternalCacheDir returns null when external storage is unavailable, and that case
        // counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, so an unreadable directory adds nothing to the
        // total.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are cleared depth-first, so each directory is already empty when delete is
            // called on it, because File.delete does not remove a non-empty directory.
            deleteContents(child);
            child.delete();
        }
    }
}
