/*
 * Stores and reads string responses in an on-disk DiskLruCache in the app cache directory
 * "page-data", with one entry per URL keyed by PlEncryptUtil.md5 of that URL. The enum's single
 * instance is the lock: both methods are synchronized, and each opens the cache, does one write or
 * read, and closes it again. The cache version is the app version code, so a new version code
 * discards earlier entries. The size is capped at 10 MiB.
 */
package com.teltavik.manga.page.library.compat;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavik.manga.base.cache.PlEncryptUtil;
import com.teltavik.manga.base.utils.FileUtils;
import com.teltavik.manga.base.utils.IOUtils;
import com.teltavik.manga.base.utils.VersionCompat;

import java.io.File;
import java.io.IOException;

import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.io.FileSystem;

import okio.Buffer;
import okio.Sink;
import okio.Source;

public enum PagesCacheCompat {
    instance;

    public static final String URL_INIT = "nc-user-service/common/init";
    public static final String URL_MARKET = "nc-novel-service/bookstore/index";
    public static final String URL_SHELF = "nc-novel-service/bookshelf/index";
    public static final String URL_CATEGORY = "nc-novel-service/category/index";
    public static final String CACHE_FILE = "page-data";
    public static final String INIT_CACHE_FILE_NAME = "init_cache_file";

    public synchronized void cacheRequest(String url, String content) {
        String path = FileUtils.getDiskCacheDir(Utils.getApp(), CACHE_FILE);
        final File file = new File(path);

        if (!file.exists()) {
            file.mkdirs();
        }

        DiskLruCache cache = null;
        try {
            // Uses the same directory, version, one value per entry and 10 * 1024 * 1024 =
            // 10485760 bytes as the reader, so both open the same cache.
            cache = DiskLruCache.create(FileSystem.SYSTEM, file, VersionCompat.getAppVersionCode(), 1, 10 * 1024 * 1024);

            // edit returns null while another edit of this key is open, and then nothing is
            // written.
            DiskLruCache.Editor editor = cache.edit(PlEncryptUtil.md5(url));
            if (editor != null) {
                Sink sink = editor.newSink(0);

                Buffer buffer = new Buffer();
                // getBytes() encodes with the platform default charset.
                byte[] bytes = content.getBytes();
                buffer.write(bytes, 0, bytes.length);
                sink.write(buffer, bytes.length);
                buffer.clear();
                buffer.close();

                if (sink != null) {
                    sink.flush();
                    sink.close();
                }

                if (editor != null) {
                    // commit publishes the value; until then, readers of this key still get the
                    // previous entry.
                    editor.commit();
                }
            }

        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        } finally {
            // Closing flushes the journal and releases the directory for the next call, and it
            // also runs after a failure.
            try {
                if (cache != null) {
                    cache.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized String readDataBeanFromCache(String url) {
        // An empty URL is only logged, and the lookup still runs with its hash.
        if (TextUtils.isEmpty(url)) {
            LogUtils.eTag("PagesCache", "url is empty");
        }

        String path = FileUtils.getDiskCacheDir(Utils.getApp(), CACHE_FILE);
        final File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }

        DiskLruCache cache = null;
        String result = "";
        try {
            cache = DiskLruCache.create(
                    FileSystem.SYSTEM,
                    file, VersionCompat.getAppVersionCode(), 1, 10 * 1024 * 1024);

            // A miss returns "" early; the finally block still closes the cache.
            DiskLruCache.Snapshot snapShot = cache.get(PlEncryptUtil.md5(url));

            if (snapShot == null) {
                LogUtils.eTag("PagesCache", "snapShot is null");
                return "";
            }

            Source source = snapShot.getSource(0);
            Buffer buffer = new Buffer();
            long l;
            // Drains the entry into memory in 2048-byte reads until the source returns -1, so the
            // whole value is buffered before IOUtils decodes it.
            for (l = source.read(buffer, 2048); l != -1; l = source.read(buffer, 2048)) {

            }

            result = IOUtils.loadContent(buffer.inputStream());
            LogUtils.eTag("PagesCache", "result cache hit");
        } catch (Exception e) {
            LogUtils.eTag("PagesCache", "exception => " + e.getMessage());
            LogUtils.e(e.getMessage());
        } finally {
            try {
                cache.close();
            } catch (IOException e) {
                LogUtils.eTag("PagesCache", "final exception");
                LogUtils.e(e.getMessage());
            }
        }

        // Stays "" when any step above throws.
        return result;
    }
}
