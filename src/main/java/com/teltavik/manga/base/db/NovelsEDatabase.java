/*
 * Holds the single Room database behind the repositories. It is opened on the first getInstance
 * call and reused afterwards. Because it allows main-thread queries, MessageRepository can query
 * on the caller's thread. A version change without a migration recreates its tables empty. Room
 * implements the five abstract accessors, each returning one DAO over this database.
 */
package com.teltavik.manga.base.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.blankj.utilcode.util.Utils;
import com.teltavik.manga.base.db.dao.CatalogBeanDao;
import com.teltavik.manga.base.db.dao.DownloadDao;
import com.teltavik.manga.base.db.dao.MessageDao;
import com.teltavik.manga.base.db.dao.ReadDownLoadDao;
import com.teltavik.manga.base.db.dao.ReadHistoryDao;

public abstract class NovelsEDatabase extends RoomDatabase {
    private static NovelsEDatabase INSTANCE;

    public static NovelsEDatabase getInstance() {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(Utils.getApp(),
                    NovelsEDatabase.class, "novels-english-db")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return INSTANCE;
    }

    public abstract ReadHistoryDao readHistoryDao();

    public abstract ReadDownLoadDao ReadDownLoadDao();

    public abstract DownloadDao downloadDao();

    public abstract MessageDao MessageDao();

    public abstract CatalogBeanDao CatalogBeanDao();
}
