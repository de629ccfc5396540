/*
 * Resolves cache folders through CrashHandlerUtils and downloads a URL into a file with OkHttp.
 */
package com.teltavik.manga.base.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileUtils {

    public static String getDiskCacheDir(Context context, String dirName) {
        return CrashHandlerUtils.getDiskCacheDir(context, dirName);
    }

    /**
     * 从服务器下载文件到 target
     *
     * @return 下载成功的文件, 失败返回 null
     */
    public static File getTxtFileFromServer(Context context, String url, File target, File dir) throws IOException {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Request request = new Request.Builder().url(url).build();
        // try-with-resources closes the response on both the null return and the success path. The
        // body is copied in 8 KB chunks.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
        }
        return target;
    }
}
