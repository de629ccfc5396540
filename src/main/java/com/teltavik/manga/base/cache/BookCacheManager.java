/*
 * Caches book chapters on disk and announces them over EventBus. Each chapter arrives as an
 * encrypted, zlib-compressed file that is kept in a source directory, and desFile turns it into
 * readable UTF-8 text in a books directory. The three entry points (batch, single chapter, next
 * chapter) each check the books directory first, then a CRC-checked source file, and only then
 * download. Per-chapter data rides on okdownload task tags so that doAfterDownloadFinish can
 * decrypt and post events when the download ends. Batch progress is counted in the shared fields
 * initOffset and allSize and persisted per book.
 */
package com.teltavik.manga.base.cache;

import android.util.Log;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.Utils;
import com.liulishuo.okdownload.DownloadContext;
import com.liulishuo.okdownload.DownloadContextListener;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.teltavik.manga.base.db.beans.ChapterDownLoadBean;
import com.teltavik.manga.base.utils.CrashHandlerUtils;
import com.teltavik.manga.base.utils.FileUtils;
import com.teltavik.manga.base.utils.SpDownloadUtils;
import com.teltavik.manga.page.novel.bean.ZipUrlBean;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.Inflater;

import org.greenrobot.eventbus.EventBus;

/**
 * The single constant makes this a process-wide singleton, so downloadContext, initOffset, allSize
 * and mBookId are shared by every caller.
 */
public enum BookCacheManager {
    instance;
    public static final String BOOK_PATH = "books";
    public static final String BOOK_SOURCE_PATH = "encrypt-files";
    /**
     * This instance value, not SALT, is what every key derivation passes to PlEncryptUtil.realKey
     * together with a chapter's unzip code.
     */
    private String salt = "YOUR_SALT_HERE";
    public static final String SALT = "YOUR_SALT_HERE";
    public static final String TAG = "BookCacheManager";

    /**
     * Keys for DownloadTask.addTag; they let a finished task carry everything needed to decrypt it
     * and build its event. TAG_CRC and TAG_UNZIP_CODE are only set by the batch path.
     */
    public static final int TAG_KEY = 1;
    public static final int TAG_PATH = 2;
    public static final int TAG_URL = 3;
    public static final int TAG_NAME = 4;
    public static final int TAG_BOOK_ID = 5;
    public static final int TAG_TYPE = 6;
    public static final int TAG_CHAPTER = 7;
    public static final int TAG_CRC = 8;
    public static final int TAG_UNZIP_CODE = 9;

    /**
     * Replaced by each handleTaskInBatch call, so stopDownload and the stop in
     * doAfterDownloadFinish act on the most recent batch only.
     */
    public DownloadContext downloadContext = null;

    /**
     * initOffset counts files decrypted for type "book_download" and allSize is the expected
     * total; nothing in this class resets them between batches.
     */
    public int initOffset = 0;
    public int allSize = 1;
    public String mBookId = "0";

    private BookCacheManager() {

    }

    /**
     * Both directories sit under the app's disk cache dir, books for decrypted text and
     * encrypt-files for downloaded encrypted sources.
     */
    public String getBooksDirectory() {
        return CrashHandlerUtils.getDiskCacheDir(Utils.getApp(), BOOK_PATH);
    }

    public String getBookSourcesDirectory() {
        Log.e(TAG, "sss getBookSourcesDirectory: " + CrashHandlerUtils.getDiskCacheDir(Utils.getApp(), BOOK_SOURCE_PATH));
        return CrashHandlerUtils.getDiskCacheDir(Utils.getApp(), BOOK_SOURCE_PATH);
    }

    /**
     * 书生成 fileName
     * 书的ID + 书的章节 + 明文名 的 md5
     */
    public String nameToFileName(String bookName, String bookId, int chapter) {
        // For example, bookId "42", chapter 3 and a name hashing to H give "42-3-H"; the same name
        // is used in both directories, which is how a source file is paired with its decrypted
        // output.
        StringBuilder strBuilder = new StringBuilder(bookId);
        strBuilder.append("-").append(chapter).append("-").append(PlEncryptUtil.md5(bookName));
        return strBuilder.toString();
    }

    //批量服务器文件下载及历史加密文件复用
    public void handleTaskInBatch(List<ZipUrlBean> chapterInfoBeans, String bookId, String type) {
        String key;

        mBookId = bookId;

        // mkdir creates only the last path level, so the cache root must already exist.
        String booksDirectory = getBooksDirectory();
        String bookSourcesDirectory = getBookSourcesDirectory();
        File booksDirFile = new File(booksDirectory);
        File bookSourcesDirFile = new File(bookSourcesDirectory);

        if (!booksDirFile.exists()) {
            booksDirFile.mkdir();
        }
        if (!bookSourcesDirFile.exists()) {
            bookSourcesDirFile.mkdir();
        }
        DownloadContext.QueueSet queueSet = new DownloadContext.QueueSet();
        // With passIfAlreadyCompleted false, a task okdownload considers complete is downloaded
        // again rather than skipped; files already on disk are instead filtered out by the checks
        // inside the loop.
        queueSet.setParentPathFile(bookSourcesDirFile)
                .setMinIntervalMillisCallbackProcess(3000)
                .setPassIfAlreadyCompleted(false);
        DownloadContext.Builder downloadBuilder = queueSet.commit();
        // Tasks are bound from the last list entry to the first, and that order carries into the
        // serial run.
        for (int i = chapterInfoBeans.size() - 1; i >= 0; i--) {
            LogUtils.aTag("BookCacheManagerchapter", "chapter" + chapterInfoBeans.get(i).getChapter());
            ZipUrlBean bean = chapterInfoBeans.get(i);
            String fileSourceName = nameToFileName(bean.getName(), bookId, bean.getChapter());
            File bookFile = new File(booksDirectory, fileSourceName);
            BookManagerEvent bookCacheEvent;
            // 章节已经解压
            if (bookFile.exists()) {
                // The five-argument constructor leaves chapter at 0 in this already-decrypted
                // case.
                bookCacheEvent = new BookManagerEvent(bean.getUrl(),
                        bean.getName(),
                        bookId,
                        bookFile.getAbsolutePath(),
                        type);
                EventBus.getDefault().postSticky(bookCacheEvent);
                continue;
            }
            // Keys are derived per chapter because each chapter has its own unzip code.
            key = PlEncryptUtil.realKey(bean.getUnzipCode(), salt);
            File sourceFile = new File(bookSourcesDirectory, fileSourceName);
            long crc = bean.getCrc();
            if (sourceFile.exists() && checkFileIntegrity(crc, sourceFile)) {
                // 本地已有完整的加密文件，直接解密
                desFile(sourceFile, bookFile, key);
                bookCacheEvent = new BookManagerEvent(bean.getUrl(),
                        bean.getName(),
                        bookId,
                        bookFile.getAbsolutePath(),
                        type,
                        bean.getChapter());
                EventBus.getDefault().postSticky(bookCacheEvent);
            } else {
                // The URL is decoded before downloading, while the tags keep the original form so
                // events report the URL as received.
                DownloadTask downloadTask = new DownloadTask.Builder(EncodeUtils.urlDecode(bean.getUrl()), bookSourcesDirFile)
                        .setFilename(fileSourceName)
                        .setMinIntervalMillisCallbackProcess(60)
                        .setPassIfAlreadyCompleted(false).build();

                downloadTask.addTag(TAG_KEY, key);
                downloadTask.addTag(TAG_PATH, bookFile.getAbsolutePath());
                downloadTask.addTag(TAG_URL, bean.getUrl());
                downloadTask.addTag(TAG_NAME, bean.getName());
                downloadTask.addTag(TAG_BOOK_ID, bookId);
                downloadTask.addTag(TAG_TYPE, type);
                downloadTask.addTag(TAG_CRC, bean.getCrc());
                downloadTask.addTag(TAG_CHAPTER, bean.getChapter());
                downloadTask.addTag(TAG_UNZIP_CODE, bean.getUnzipCode());
                downloadBuilder.bindSetTask(downloadTask);
                downloadTask.cancel();
            }
        }

        List<DownloadTask> tasks = new ArrayList<>();
        downloadContext = downloadBuilder.setListener(new DownloadContextListener() {
            @Override
            public void taskEnd(DownloadContext context, DownloadTask task, EndCause cause, Exception realCause, int remainCount) {
                if (cause != EndCause.COMPLETED) {
                    tasks.add(task);
                } else {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    doAfterDownloadFinish(task, cause);
                }
            }

            @Override
            public void queueEnd(DownloadContext context) {
                EventBus.getDefault().postSticky("BOOK_BATCH_DOWNLOADED");
                saveTaskListToDatabase(tasks);
            }
        }).build();

        // The context has no tasks when every chapter was already decrypted or had a valid source
        // file; then neither the DOWNLOADING nor the DOWNLOADED string is posted.
        if (!ObjectUtils.isEmpty(downloadContext.getTasks())) {
            EventBus.getDefault().postSticky("BOOK_BATCH_DOWNLOADING");
            // Serial start runs the bound tasks one at a time, and a null listener is passed
            // because the context listener set above handles the callbacks.
            downloadContext.startOnSerial(null);
        }
    }

    private void saveTaskListToDatabase(List<DownloadTask> tasks) {
        // Turns each failed task's tags back into a ChapterDownLoadBean. bookId must be a decimal
        // integer string or parseInt throws, and TAG_CRC must be set for the Long cast to work,
        // which holds only for tasks built in handleTaskInBatch.
        if (ObjectUtils.isEmpty(tasks)) return;
        List<ChapterDownLoadBean> chapterDownLoadBeans = new ArrayList<>();
        for (int i = 0; i < tasks.size(); i++) {
            DownloadTask task = tasks.get(i);
            ChapterDownLoadBean chapterDownLoadBean = new ChapterDownLoadBean();
            String bookId = (String) task.getTag(TAG_BOOK_ID);
            chapterDownLoadBean.bookId = Integer.parseInt(bookId);
            chapterDownLoadBean.crc = (Long) task.getTag(TAG_CRC);
            chapterDownLoadBean.chapter = (int) task.getTag(TAG_CHAPTER);
            chapterDownLoadBean.name = (String) task.getTag(TAG_NAME);
            chapterDownLoadBean.unzipCode = (String) task.getTag(TAG_UNZIP_CODE);
            chapterDownLoadBean.url = (String) task.getTag(TAG_URL);

            chapterDownLoadBeans.add(chapterDownLoadBean);
        }
    }


    public void stopDownload() {
        // Stopping is skipped when no batch was built or it never started.
        if (downloadContext != null && downloadContext.isStarted())
            downloadContext.stop();
    }

    //单独服务器文件下载
    public void handleTask(String path, String fileName, String bookId, int chapter, String unzipCode, String type) {
        // Downloads or decrypts one chapter. It resolves the same way as the batch path, but
        // downloads through downSingleFile on an Rx IO thread instead of okdownload.
        String key = PlEncryptUtil.realKey(unzipCode, salt);

        String booksDirectory = getBooksDirectory();
        String bookSourcesDirectory = getBookSourcesDirectory();
        File booksDirFile = new File(booksDirectory);
        File bookSourcesDirFile = new File(bookSourcesDirectory);

        if (!booksDirFile.exists()) {
            booksDirFile.mkdir();
        }
        if (!bookSourcesDirFile.exists()) {
            bookSourcesDirFile.mkdir();
        }

        String fileSourceName = nameToFileName(fileName, bookId, chapter);
        File bookFile = new File(booksDirectory, fileSourceName);
        BookManagerEvent bookCacheEvent;
        // 章节已经解压
        if (bookFile.exists()) {
            bookCacheEvent = new BookManagerEvent(path,
                    fileName,
                    bookId,
                    bookFile.getAbsolutePath(),
                    type);
            EventBus.getDefault().postSticky(bookCacheEvent);
        } else {//章节未被解压
            File sourceFile = new File(bookSourcesDirectory, fileSourceName);
            if (sourceFile.exists() && checkFileIntegrity(0L, sourceFile)) {
                desFile(sourceFile, bookFile, key);
            } else {
                downSingleFile(EncodeUtils.urlDecode(path), fileName, bookId, type, bookFile.getAbsolutePath(), key, sourceFile, bookSourcesDirFile);
            }
        }
    }

    //单独服务器文件下载
    public synchronized void handleNextTask(String bookId, ZipUrlBean nextCatalogue, String type) {

        String key = PlEncryptUtil.realKey(nextCatalogue.getUnzipCode(), salt);

        String booksDirectory = getBooksDirectory();
        String bookSourcesDirectory = getBookSourcesDirectory();
        File booksDirFile = new File(booksDirectory);
        File bookSourcesDirFile = new File(bookSourcesDirectory);

        if (!booksDirFile.exists()) {
            booksDirFile.mkdir();
        }
        if (!bookSourcesDirFile.exists()) {
            bookSourcesDirFile.mkdir();
        }

        String fileSourceName = nameToFileName(nextCatalogue.getName(), bookId, nextCatalogue.getChapter());
        File bookFile = new File(booksDirectory, fileSourceName);
        BookManagerEvent bookCacheEvent;
        // 章节已经解压
        if (bookFile.exists()) {
            Log.e("TAG", "sss bookFile.exists()");
            bookCacheEvent = new BookManagerEvent(nextCatalogue.getUrl(),
                    nextCatalogue.getName(),
                    bookId,
                    bookFile.getAbsolutePath(),
                    type,
                    nextCatalogue.getChapter());
            EventBus.getDefault().postSticky(bookCacheEvent);
            // Returning early keeps an already-available chapter from being downloaded again.
            return;
        } else {//章节未被解压
            File sourceFile = new File(bookSourcesDirectory, fileSourceName);
            if (sourceFile.exists() && checkFileIntegrity(nextCatalogue.getCrc(), sourceFile)) {
                Log.e("TAG", "sss sourceFile.exists()");
                desFile(sourceFile, bookFile, key);
                bookCacheEvent = new BookManagerEvent(nextCatalogue.getUrl(),
                        nextCatalogue.getName(),
                        bookId,
                        bookFile.getAbsolutePath(),
                        type,
                        nextCatalogue.getChapter());
                EventBus.getDefault().postSticky(bookCacheEvent);
                return;
            }
        }

        // Priority 999 with a 200 ms progress interval; the tags omit CRC and unzip code, which
        // doAfterDownloadFinish does not read.
        DownloadTask downloadTask = new DownloadTask.Builder(EncodeUtils.urlDecode(nextCatalogue.getUrl()), bookSourcesDirFile)
                .setFilename(fileSourceName)
                .setPriority(999)
                .setMinIntervalMillisCallbackProcess(200)
                .setPassIfAlreadyCompleted(false)
                .build();

        downloadTask.addTag(TAG_KEY, key);
        downloadTask.addTag(TAG_PATH, bookFile.getAbsolutePath());
        downloadTask.addTag(TAG_URL, nextCatalogue.getUrl());
        downloadTask.addTag(TAG_NAME, nextCatalogue.getName());
        downloadTask.addTag(TAG_BOOK_ID, bookId);
        downloadTask.addTag(TAG_TYPE, type);
        downloadTask.addTag(TAG_CHAPTER, nextCatalogue.getChapter());

        downloadTask.execute(new DownloadListener() {
            @Override
            public void taskStart(DownloadTask task) {

            }

            @Override
            public void connectTrialStart(DownloadTask task, Map<String, List<String>> requestHeaderFields) {

            }

            @Override
            public void connectTrialEnd(DownloadTask task, int responseCode, Map<String, List<String>> responseHeaderFields) {

            }

            @Override
            public void downloadFromBeginning(DownloadTask task, BreakpointInfo info, ResumeFailedCause cause) {

            }

            @Override
            public void downloadFromBreakpoint(DownloadTask task, BreakpointInfo info) {

            }

            @Override
            public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {

            }

            @Override
            public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {

            }

            @Override
            public void fetchStart(DownloadTask task, int blockIndex, long contentLength) {

            }

            @Override
            public void fetchProgress(DownloadTask task, int blockIndex, long increaseBytes) {

            }

            @Override
            public void fetchEnd(DownloadTask task, int blockIndex, long contentLength) {

            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                // Every callback except taskEnd is deliberately empty because only the end result
                // matters here.
                Log.e(TAG, "sss taskEnd: " + task);
                doAfterDownloadFinish(task, cause);
            }
        });

    }

    /**
     * Reads the tags back, decrypts the downloaded source into TAG_PATH, and then either advances
     * batch progress for "book_download" or posts a chapter-ready event. Ends other than COMPLETED
     * are ignored.
     */
    private void doAfterDownloadFinish(DownloadTask task, EndCause cause) {
        if (cause != EndCause.COMPLETED) {
            return;
        }
        File file = task.getFile();
        File dstFileParent = new File((String) task.getTag(TAG_PATH));
        String url = (String) task.getTag(TAG_URL);
        String name = (String) task.getTag(TAG_NAME);
        String bookId = (String) task.getTag(TAG_BOOK_ID);
        String type = (String) task.getTag(TAG_TYPE);
        // Book downloads report chapter 0 and never read TAG_CHAPTER.
        int chapter = "book_download".equals(type) ? 0 : (int) task.getTag(TAG_CHAPTER);
        String desKey = (String) task.getTag(TAG_KEY);
        desFile(file, dstFileParent, desKey);
        if ("book_download".equals(type)) {
            // Progress only advances if decryption produced the target file; for example, with
            // allSize 10 the tenth successful file sets initOffset to 10 and stops the batch
            // context.
            if (dstFileParent.exists()) {
                initOffset++;
                if (allSize > 0 && initOffset == allSize) {
                    downloadContext.stop();
                }
                Log.e(TAG, "sss batch taskEnd" + initOffset + "status:" + cause);

                // Progress is persisted under "download_progress" plus the book id so it survives
                // restarts.
                SpDownloadUtils.put(Utils.getApp(), "download_progress" + bookId, initOffset);
                EventBus.getDefault().postSticky(new BookDownloadEvent(url, name,
                        bookId, dstFileParent.getAbsolutePath(), type, initOffset, allSize));
            }
            return;
        }

        BookManagerEvent bookCacheEvent = new BookManagerEvent(url, name, bookId, dstFileParent.getAbsolutePath(), type, chapter);
        // Unlike every other event here it is posted non-sticky, so only subscribers registered at
        // this moment receive it.
        EventBus.getDefault().post(bookCacheEvent);
    }

    //----------service method --------------

    /**
     * 解密并解压源文件，将文本内容写入目标文件
     *
     * @param desFile 源文件
     * @param dstFileParent 目标文件
     * @param key 解密密钥
     */
    private void desFile(File desFile, File dstFileParent, String key) {
        // Reads the whole encrypted file, decrypts it with PlEncryptUtil, inflates it, decodes it
        // as UTF-8, and overwrites the target. IOExceptions are printed and swallowed, so callers
        // cannot see a failure and go on to post their events.
        BufferedInputStream inputStream = null;
        BufferedWriter writer = null;
        try {
            // The buffer is sized to the whole file, so the file must fit in memory and be under 2
            // GB for the int cast.
            int len = (int) desFile.length();
            //根据需要读取出字节

            byte[] desBytes = new byte[len];
            inputStream = new BufferedInputStream(new FileInputStream(desFile));
            inputStream.read(desBytes, 0, len);

            desBytes = PlEncryptUtil.decrypt(key, desBytes);

            desBytes = decompress(desBytes);

            // FileWriter truncates or creates the target before any text is written.
            writer = new BufferedWriter(new FileWriter(dstFileParent));
            String originianlBookContent = new String(desBytes, "UTF-8");
            String realContent = new String(desBytes, "UTF-8");

            writer.write(realContent);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Flush and close run in finally so the text reaches disk even when an exception
            // occurs after the write.
            if (writer != null) {
                try {
                    writer.flush();
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the entire file and compares PlEncryptUtil.crc of its bytes with the expected value;
     * any mismatch sends the caller down the download path.
     */
    public boolean checkFileIntegrity(long crc, File descFile) {
        byte[] sourceBytes = FileIOUtils.readFile2BytesByStream(descFile);

        long newCrc = PlEncryptUtil.crc(sourceBytes);

        return newCrc == crc;
    }

    /**
     * Inflates zlib data in 1 KB steps. If an exception occurs, b still holds the input, so the
     * compressed bytes are returned unchanged.
     */
    public static byte[] decompress(byte[] b) {
        Inflater mInflater = new Inflater();
        mInflater.reset();
        mInflater.setInput(b);

        ByteArrayOutputStream bos = new ByteArrayOutputStream(b.length);
        try {
            byte[] buf = new byte[1024];
            while (!mInflater.finished()) {
                int count = mInflater.inflate(buf);
                // A zero-byte step that needs more input (truncated data) or a preset dictionary
                // cannot progress, so the loop stops there and returns what was inflated so far
                // instead of spinning forever.
                if (count == 0 && (mInflater.needsInput() || mInflater.needsDictionary())) {
                    break;
                }
                bos.write(buf, 0, count);
            }
            b = bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // end releases the Inflater's native memory, which garbage collection alone would free
        // only late.
        mInflater.end();
        return b;
    }


    /**
     * Fetches the source file on an IO thread, then decrypts it and posts a sticky event on the
     * main thread, so the decrypt and inflate work runs on the UI thread.
     */
    public void downSingleFile(String url, String fileName, String bookId, String type, String bookPath, String key, File sourceFile, File bookSourcesDirFile) {
        Observable.create((ObservableOnSubscribe<File>) emitter -> {
                    try {
                        File mFile = FileUtils.getTxtFileFromServer(Utils.getApp(), url, sourceFile, bookSourcesDirFile);
                        // A null result emits nothing and never completes, so no event is posted
                        // for that chapter.
                        if (mFile == null) {
                            return;
                        }
                        emitter.onNext(mFile); // 发送事件
                    } catch (Exception e) {
                        emitter.onError(e);
                        e.printStackTrace();
                    }
                }).subscribeOn(Schedulers.io()) // “IO” 代表 IO 操作线程, 通常用于网络, 读写文件等 IO 密集型的操作
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程中接收结果
                .subscribe(o -> {
                    BookManagerEvent bookCacheEvent;
                    File mFile = new File(bookPath);
                    File file = (File) o; // 接收事件
                    desFile(file, mFile, key);
                    bookCacheEvent = new BookManagerEvent(url,
                            fileName,
                            bookId,
                            mFile.getAbsolutePath(),
                            type);
                    EventBus.getDefault().postSticky(bookCacheEvent);

                }, throwable -> throwable.printStackTrace(), () -> {
                });
    }
}
