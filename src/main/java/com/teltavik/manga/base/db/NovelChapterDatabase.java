/*
 * Holds the single Room database for chapter downloads, built on first use with double-checked
 * locking on the volatile field so concurrent callers share one instance. It allows main-thread
 * queries. When no migration fits a version change, it drops its tables and recreates them empty.
 */
package com.teltavik.manga.base.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.blankj.utilcode.util.Utils;
import com.teltavik.manga.base.db.dao.ChapterDownloadDao;

public abstract class NovelChapterDatabase extends RoomDatabase {
    private static volatile NovelChapterDatabase sInstance;

    public static NovelChapterDatabase getInstance() {
        if (sInstance == null) {
            synchronized (NovelChapterDatabase.class) {
                if (sInstance == null) {
                    sInstance = Room.databaseBuilder(Utils.getApp(), NovelChapterDatabase.class, "novels-chapter-download-db")
                            .allowMainThreadQueries().fallbackToDestructiveMigration().build();
                }
            }
        }
        return sInstance;
    }

    public abstract ChapterDownloadDao chapterDownloadDao();
}
