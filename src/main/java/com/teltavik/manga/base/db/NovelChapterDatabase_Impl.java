/*
 * Concrete Room database for the chapter table, which defines the schema, checks it on open,
 * clears it and hands out one shared ChapterDownloadDao. createOpenHelper wraps a RoomOpenHelper
 * delegate for schema version 1 in a helper from the configured factory. The delegate creates,
 * drops and validates the table and forwards create and open events to registered callbacks. The
 * two hash strings let Room tell whether the stored schema matches this one.
 */
package com.teltavik.manga.base.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.teltavik.manga.base.db.dao.ChapterDownloadDao;
import com.teltavik.manga.base.db.dao.ChapterDownloadDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NovelChapterDatabase_Impl extends NovelChapterDatabase {
  private volatile ChapterDownloadDao _chapterDownloadDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and nullability here must agree with validateMigration below, or opening
        // after a migration throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chapter` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookId` INTEGER NOT NULL, `url` TEXT, `unzipCode` TEXT, `chapter` INTEGER NOT NULL, `name` TEXT, `crc` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash under the fixed row id 42 so RoomOpenHelper can compare
        // it on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d4bb504598b6e933b2760d394702e706\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive fallback; createAllTables then rebuilds the table.
        _db.execSQL("DROP TABLE IF EXISTS `chapter`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first so the database object holds a live handle before the tracker and
        // the open callbacks use it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of chapter and compares it with what SQLite reports: seven
        // columns, id as the only primary-key column at position 1, no foreign keys and no
        // indices.
        final HashMap<String, TableInfo.Column> _columnsChapter = new HashMap<String, TableInfo.Column>(7);
        _columnsChapter.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsChapter.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0));
        _columnsChapter.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsChapter.put("unzipCode", new TableInfo.Column("unzipCode", "TEXT", false, 0));
        _columnsChapter.put("chapter", new TableInfo.Column("chapter", "INTEGER", true, 0));
        _columnsChapter.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsChapter.put("crc", new TableInfo.Column("crc", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChapter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChapter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChapter = new TableInfo("chapter", _columnsChapter, _foreignKeysChapter, _indicesChapter);
        final TableInfo _existingChapter = TableInfo.read(_db, "chapter");
        // Any difference, such as a missing column or changed nullability, aborts opening with
        // both shapes in the message.
        if (! _infoChapter.equals(_existingChapter)) {
          throw new IllegalStateException("Migration didn't properly handle chapter(com.teltavik.manga.base.db.beans.ChapterDownLoadBean).\n"
                  + " Expected:\n" + _infoChapter + "\n"
                  + " Found:\n" + _existingChapter);
        }
      }
    }, "d4bb504598b6e933b2760d394702e706", "a5f8530409a46f06e0003e52437e011d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only chapter is tracked, so observers hear about changes to that table alone.
    return new InvalidationTracker(this, "chapter");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `chapter`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Sitting in finally, the full WAL checkpoint and VACUUM run even if the delete fails.
      // VACUUM is skipped while a transaction is still open because SQLite refuses to vacuum
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ChapterDownloadDao chapterDownloadDao() {
    // The volatile field lets the fast path skip locking, and the synchronized recheck ensures
    // only one DAO is ever built.
    if (_chapterDownloadDao != null) {
      return _chapterDownloadDao;
    } else {
      synchronized(this) {
        if(_chapterDownloadDao == null) {
          _chapterDownloadDao = new ChapterDownloadDao_Impl(this);
        }
        return _chapterDownloadDao;
      }
    }
  }
}
