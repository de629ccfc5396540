/*
 * Singleton that measures and deletes the "books" cache folder and formats byte counts for
 * display. Sizes are summed by walking the tree recursively, and deletion works depth first.
 */
package com.teltavik.manga.base.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小统计与清理
 */
public class FileClearUtil {
    private static final FileClearUtil INSTANCE = new FileClearUtil();

    private FileClearUtil() {
    }

    public static FileClearUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 书籍缓存目录
     */
    public String getDiskCacheDir(Context context) {
        return CrashHandlerUtils.getDiskCacheDir(context, "books");
    }

    /**
     * A plain file returns its own length. A path that cannot be listed, including one that does
     * not exist, adds 0.
     */
    public long getTotalSizeOfFilesInDir(File dir) {
        if (dir.isFile()) {
            return dir.length();
        }
        long total = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                total += getTotalSizeOfFilesInDir(child);
            }
        }
        return total;
    }

    /**
     * Children are deleted before their parent because File.delete removes only empty directories.
     * Passing false keeps the starting folder and clears only what is inside it.
     */
    public void deleteFolderFile(String path, boolean deleteThisPath) {
        File file = new File(path);
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath && file.exists()) {
            file.delete();
        }
    }

    /**
     * Units step by 1024, with two decimals and US locale so the separator is a dot. For example,
     * 1536 gives "1.50K" and 1023 gives "1023.00B".
     */
    public static String byte2FitSize(long bytes) {
        if (bytes < 1024) {
            return String.format(Locale.US, "%.2fB", (double) bytes);
        } else if (bytes < 1048576) {
            return String.format(Locale.US, "%.2fK", bytes / 1024d);
        } else if (bytes < 1073741824) {
            return String.format(Locale.US, "%.2fM", bytes / 1048576d);
        }
        return String.format(Locale.US, "%.2fG", bytes / 1073741824d);
    }
}
