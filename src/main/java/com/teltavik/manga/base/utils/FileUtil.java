/*
 * Static helpers that create a directory, delete a directory's contents, and report a file or tree
 * size in a chosen unit.
 */
package com.teltavik.manga.base.utils;

import java.io.File;

public class FileUtil {
    private static final int SIZETYPE_B = 1;
    private static final int SIZETYPE_KB = 2;
    private static final int SIZETYPE_MB = 3;
    private static final int SIZETYPE_GB = 4;

    public static boolean createDir(String path) {
        File dir = new File(path);
        // True when the path already exists, even as a plain file, or when mkdirs made it.
        return dir.exists() || dir.mkdirs();
    }

    public static void deleteDirFile(String path) {
        deleteFile(new File(path));
    }

    /**
     * Recurses into each child first, so subdirectories are removed once empty and files at the
     * bottom of the recursion. A starting directory is itself kept, since only subdirectories and
     * files are deleted.
     */
    private static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
                if (child.isDirectory()) {
                    child.delete();
                }
            }
        }
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * 获取文件或文件夹大小
     *
     * @param sizeType 1 B, 2 KB, 3 MB, 4 GB
     */
    public static double getFileOrFilesSize(String path, int sizeType) {
        // The byte count is divided by a power of 1024. A sizeType other than 2, 3 or 4 returns
        // bytes. For example, sizeType 3 for 5242880 bytes returns 5.0.
        long size = getSize(new File(path));
        switch (sizeType) {
            case SIZETYPE_KB:
                return size / 1024d;
            case SIZETYPE_MB:
                return size / 1048576d;
            case SIZETYPE_GB:
                return size / 1073741824d;
            default:
                return size;
        }
    }

    private static long getSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }
}
