/*
 * Finds the app's image folder, preferring app-specific external storage and falling back to
 * internal storage, and creates it when missing.
 */
package com.android.chengcheng.rider.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用的文件目录
 */
public class FileTools {
    private static final String IMAGE_DIR = "images";

    private FileTools() {
    }

    /**
     * 创建应用用到的文件夹
     */
    public static void createDirectories(Context context) {
        // Called only for the side effect of creating the folder; the returned File is dropped.
        getImageDir(context);
    }

    /**
     * 图片目录：外部存储的应用目录不可用时用内部目录
     */
    static File getImageDir(Context context) {
        // getExternalFilesDir returns null when shared storage is not available.
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, IMAGE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
