/*
 * Measures and empties the app's internal and external cache folders by walking each tree
 * recursively. getTotalCacheSize adds up both trees and formats the total; clearAllCache deletes
 * everything inside them but keeps the two folders.
 */
package com.android.chengcheng.rider.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存大小统计和清理（内部缓存和外部缓存目录）
 */
public class DataCleanManager {

    private DataCleanManager() {
    }

    public static String getTotalCacheSize(Context context) throws Exception {
        // getExternalCacheDir can return null when external storage is unavailable; getFolderSize
        // counts that as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        // A null or missing path adds 0, and a plain file adds its length.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable folder, which then adds nothing.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File child : files) {
                // Children are emptied first because File.delete fails on a non-empty folder; a
                // failed delete is ignored and the loop goes on.
                deleteContents(child);
                child.delete();
            }
        }
    }

    /**
     * 不到1KB显示"0K"，其余保留两位小数，如"12.50KB"、"1.20MB"
     */
    private static String getFormatSize(double size) {
        // Each step divides by 1024 until the value drops below 1: 1,572,864 bytes is 1536 KB,
        // which is 1.5 MB, shown as "1.50MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, RoundingMode.HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, RoundingMode.HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB";
    }
}
