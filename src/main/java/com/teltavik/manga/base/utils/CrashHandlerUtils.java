/*
 * Builds a path to a named folder under the external cache directory when storage is mounted and
 * that directory exists, otherwise under internal cache. The folder itself is not created.
 */
package com.teltavik.manga.base.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CrashHandlerUtils {

    /**
     * 获取缓存目录下的文件夹路径, 外部存储可用时优先使用
     */
    public static String getDiskCacheDir(Context context, String dirName) {
        File cacheDir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && context.getExternalCacheDir() != null) {
            cacheDir = context.getExternalCacheDir();
        } else {
            cacheDir = context.getCacheDir();
        }
        return cacheDir.getPath() + File.separator + dirName;
    }
}
