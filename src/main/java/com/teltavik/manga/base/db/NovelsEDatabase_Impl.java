/*
 * Implements the Room database for five tables. It supplies the open helper that creates, drops
 * and checks the schema, an invalidation tracker over the same tables, a bulk clear, and lazily
 * built DAOs. On a fresh file, createAllTables builds each table and writes the identity hash into
 * room_master_table. On later opens, RoomOpenHelper compares that stored hash, and after a
 * migration validateMigration reads every table back and compares it with the expected columns.
 * onOpen stores the open database and starts invalidation tracking before user callbacks run, and
 * each DAO getter hands this instance to the DAO it builds.
 */
package com.teltavik.manga.base.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.teltavik.manga.base.db.dao.CatalogBeanDao;
import com.teltavik.manga.base.db.dao.CatalogBeanDao_Impl;
import com.teltavik.manga.base.db.dao.DownloadDao;
import com.teltavik.manga.base.db.dao.DownloadDao_Impl;
import com.teltavik.manga.base.db.dao.MessageDao;
import com.teltavik.manga.base.db.dao.MessageDao_Impl;
import com.teltavik.manga.base.db.dao.ReadDownLoadDao;
import com.teltavik.manga.base.db.dao.ReadDownLoadDao_Impl;
import com.teltavik.manga.base.db.dao.ReadHistoryDao;
import com.teltavik.manga.base.db.dao.ReadHistoryDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NovelsEDatabase_Impl extends NovelsEDatabase {
  // Each DAO field starts null and is filled once by its getter while holding the lock on this
  // object. volatile makes the finished DAO visible to threads that read the field without taking
  // the lock.
  private volatile CatalogBeanDao _catalogBeanDao;

  private volatile DownloadDao _downloadDao;

  private volatile MessageDao _messageDao;

  private volatile ReadDownLoadDao _readDownLoadDao;

  private volatile ReadHistoryDao _readHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 11. The two strings after it are the identity hash and
    // the legacy hash that RoomOpenHelper checks against room_master_table on open. The first must
    // stay equal to the value written in createAllTables, or opening an existing file fails the
    // identity check.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // read_history uses bookId as its primary key, so a book holds at most one row and id is
        // an ordinary column. Every NOT NULL here must match the not-null flag given for that
        // column in validateMigration, or the check fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `read_history` (`id` INTEGER NOT NULL, `mViewType` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `percent` REAL NOT NULL, `mPinned` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT, `cover` TEXT, `time` INTEGER NOT NULL, `bookType` INTEGER NOT NULL, `chapter` INTEGER NOT NULL, `comicLastChapterPages` INTEGER NOT NULL, `state` INTEGER NOT NULL, `onBookshelf` INTEGER NOT NULL, PRIMARY KEY(`bookId`))");
        // download_book is keyed by bookId as well, one row per book.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `download_book` (`bookId` INTEGER NOT NULL, `cover` TEXT, `stateName` TEXT, `name` TEXT, `count` INTEGER NOT NULL, `state` INTEGER NOT NULL, `allCount` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`bookId`))");
        // catalogues_bean is keyed by bookId alone, so the table holds at most one row per bookId
        // whatever its chapter value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `catalogues_bean` (`bookId` INTEGER NOT NULL, `chapter` INTEGER NOT NULL, `name` TEXT, `isFree` INTEGER NOT NULL, `isChecked` INTEGER NOT NULL, `isFreeChapter` INTEGER NOT NULL, `needBonus` INTEGER NOT NULL, `needCoin` INTEGER NOT NULL, `needPassCard` INTEGER NOT NULL, `unlockType` INTEGER NOT NULL, PRIMARY KEY(`bookId`))");
        // message_bean is keyed by its own id; its text columns allow NULL and its integer columns
        // do not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_bean` (`id` INTEGER NOT NULL, `notifyTitle` TEXT, `notifyContent` TEXT, `notifyTime` INTEGER NOT NULL, `link` TEXT, `cover` TEXT, `messageType` INTEGER NOT NULL, `hasRead` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // read_down_load takes its id from AUTOINCREMENT, so unlike the other tables several rows
        // may share one bookId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `read_down_load` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `isFinish` TEXT, `isUser` INTEGER NOT NULL)");
        // room_master_table keeps a single row at a fixed id holding the identity hash, which
        // RoomOpenHelper reads on later opens to decide whether the file matches this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps that table at one row even when the row already exists.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"acd1e4f3cc9aeb852f663f32c38a060d\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the five entity tables and leaves room_master_table in place for
        // createAllTables to overwrite when the schema is rebuilt.
        _db.execSQL("DROP TABLE IF EXISTS `read_history`");
        _db.execSQL("DROP TABLE IF EXISTS `download_book`");
        _db.execSQL("DROP TABLE IF EXISTS `catalogues_bean`");
        _db.execSQL("DROP TABLE IF EXISTS `message_bean`");
        _db.execSQL("DROP TABLE IF EXISTS `read_down_load`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callback was registered, hence the check. These callbacks run
        // after createAllTables has built the tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set and the invalidation tracker started before user callbacks run. A
        // callback that reads or writes through this database then already has change tracking in
        // place.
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
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file. In each Column, the boolean is the NOT NULL flag and the last number is the
        // position in the primary key: 1 for the key column, 0 for the rest. The empty foreign-key
        // and index sets mean the file must have none either.
        final HashMap<String, TableInfo.Column> _columnsReadHistory = new HashMap<String, TableInfo.Column>(14);
        _columnsReadHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsReadHistory.put("mViewType", new TableInfo.Column("mViewType", "INTEGER", true, 0));
        _columnsReadHistory.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0));
        _columnsReadHistory.put("percent", new TableInfo.Column("percent", "REAL", true, 0));
        _columnsReadHistory.put("mPinned", new TableInfo.Column("mPinned", "INTEGER", true, 0));
        _columnsReadHistory.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 1));
        _columnsReadHistory.put("bookName", new TableInfo.Column("bookName", "TEXT", false, 0));
        _columnsReadHistory.put("cover", new TableInfo.Column("cover", "TEXT", false, 0));
        _columnsReadHistory.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsReadHistory.put("bookType", new TableInfo.Column("bookType", "INTEGER", true, 0));
        _columnsReadHistory.put("chapter", new TableInfo.Column("chapter", "INTEGER", true, 0));
        _columnsReadHistory.put("comicLastChapterPages", new TableInfo.Column("comicLastChapterPages", "INTEGER", true, 0));
        _columnsReadHistory.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
        _columnsReadHistory.put("onBookshelf", new TableInfo.Column("onBookshelf", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadHistory = new TableInfo("read_history", _columnsReadHistory, _foreignKeysReadHistory, _indicesReadHistory);
        final TableInfo _existingReadHistory = TableInfo.read(_db, "read_history");
        // Any difference in column names, types, nullability or key position throws. The message
        // names the table, the entity class and both shapes, so a bad migration stops the open
        // with the mismatch spelled out.
        if (! _infoReadHistory.equals(_existingReadHistory)) {
          throw new IllegalStateException("Migration didn't properly handle read_history(com.teltavik.manga.base.db.beans.ReadHistoryBean).\n"
                  + " Expected:\n" + _infoReadHistory + "\n"
                  + " Found:\n" + _existingReadHistory);
        }
        // download_book: eight columns, with bookId as the only key column.
        final HashMap<String, TableInfo.Column> _columnsDownloadBook = new HashMap<String, TableInfo.Column>(8);
        _columnsDownloadBook.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 1));
        _columnsDownloadBook.put("cover", new TableInfo.Column("cover", "TEXT", false, 0));
        _columnsDownloadBook.put("stateName", new TableInfo.Column("stateName", "TEXT", false, 0));
        _columnsDownloadBook.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsDownloadBook.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        _columnsDownloadBook.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
        _columnsDownloadBook.put("allCount", new TableInfo.Column("allCount", "INTEGER", true, 0));
        _columnsDownloadBook.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadBook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadBook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadBook = new TableInfo("download_book", _columnsDownloadBook, _foreignKeysDownloadBook, _indicesDownloadBook);
        final TableInfo _existingDownloadBook = TableInfo.read(_db, "download_book");
        if (! _infoDownloadBook.equals(_existingDownloadBook)) {
          throw new IllegalStateException("Migration didn't properly handle download_book(com.teltavik.manga.base.db.beans.DownloadBean).\n"
                  + " Expected:\n" + _infoDownloadBook + "\n"
                  + " Found:\n" + _existingDownloadBook);
        }
        // catalogues_bean: bookId is key position 1, and chapter is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsCataloguesBean = new HashMap<String, TableInfo.Column>(10);
        _columnsCataloguesBean.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 1));
        _columnsCataloguesBean.put("chapter", new TableInfo.Column("chapter", "INTEGER", true, 0));
        _columnsCataloguesBean.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCataloguesBean.put("isFree", new TableInfo.Column("isFree", "INTEGER", true, 0));
        _columnsCataloguesBean.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0));
        _columnsCataloguesBean.put("isFreeChapter", new TableInfo.Column("isFreeChapter", "INTEGER", true, 0));
        _columnsCataloguesBean.put("needBonus", new TableInfo.Column("needBonus", "INTEGER", true, 0));
        _columnsCataloguesBean.put("needCoin", new TableInfo.Column("needCoin", "INTEGER", true, 0));
        _columnsCataloguesBean.put("needPassCard", new TableInfo.Column("needPassCard", "INTEGER", true, 0));
        _columnsCataloguesBean.put("unlockType", new TableInfo.Column("unlockType", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCataloguesBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCataloguesBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCataloguesBean = new TableInfo("catalogues_bean", _columnsCataloguesBean, _foreignKeysCataloguesBean, _indicesCataloguesBean);
        final TableInfo _existingCataloguesBean = TableInfo.read(_db, "catalogues_bean");
        if (! _infoCataloguesBean.equals(_existingCataloguesBean)) {
          throw new IllegalStateException("Migration didn't properly handle catalogues_bean(com.teltavik.manga.page.novel.bean.CataloguesBean).\n"
                  + " Expected:\n" + _infoCataloguesBean + "\n"
                  + " Found:\n" + _existingCataloguesBean);
        }
        // message_bean: id is the key column, and the text fields are nullable.
        final HashMap<String, TableInfo.Column> _columnsMessageBean = new HashMap<String, TableInfo.Column>(9);
        _columnsMessageBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMessageBean.put("notifyTitle", new TableInfo.Column("notifyTitle", "TEXT", false, 0));
        _columnsMessageBean.put("notifyContent", new TableInfo.Column("notifyContent", "TEXT", false, 0));
        _columnsMessageBean.put("notifyTime", new TableInfo.Column("notifyTime", "INTEGER", true, 0));
        _columnsMessageBean.put("link", new TableInfo.Column("link", "TEXT", false, 0));
        _columnsMessageBean.put("cover", new TableInfo.Column("cover", "TEXT", false, 0));
        _columnsMessageBean.put("messageType", new TableInfo.Column("messageType", "INTEGER", true, 0));
        _columnsMessageBean.put("hasRead", new TableInfo.Column("hasRead", "INTEGER", true, 0));
        _columnsMessageBean.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageBean = new TableInfo("message_bean", _columnsMessageBean, _foreignKeysMessageBean, _indicesMessageBean);
        final TableInfo _existingMessageBean = TableInfo.read(_db, "message_bean");
        if (! _infoMessageBean.equals(_existingMessageBean)) {
          throw new IllegalStateException("Migration didn't properly handle message_bean(com.teltavik.manga.page.mine.bean.MessageBean).\n"
                  + " Expected:\n" + _infoMessageBean + "\n"
                  + " Found:\n" + _existingMessageBean);
        }
        // read_down_load: id is key position 1, and bookId is an ordinary not-null column.
        final HashMap<String, TableInfo.Column> _columnsReadDownLoad = new HashMap<String, TableInfo.Column>(5);
        _columnsReadDownLoad.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsReadDownLoad.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0));
        _columnsReadDownLoad.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 0));
        _columnsReadDownLoad.put("isFinish", new TableInfo.Column("isFinish", "TEXT", false, 0));
        _columnsReadDownLoad.put("isUser", new TableInfo.Column("isUser", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadDownLoad = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadDownLoad = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadDownLoad = new TableInfo("read_down_load", _columnsReadDownLoad, _foreignKeysReadDownLoad, _indicesReadDownLoad);
        final TableInfo _existingReadDownLoad = TableInfo.read(_db, "read_down_load");
        if (! _infoReadDownLoad.equals(_existingReadDownLoad)) {
          throw new IllegalStateException("Migration didn't properly handle read_down_load(com.teltavik.manga.base.db.beans.ReadDownLoadBean).\n"
                  + " Expected:\n" + _infoReadDownLoad + "\n"
                  + " Found:\n" + _existingReadDownLoad);
        }
      }
    }, "acd1e4f3cc9aeb852f663f32c38a060d", "7505fa96e417a36722205568e2cfa971");
    // The configuration carries the file name from the Room configuration and the callback above.
    // Nothing is opened here; the callback runs when a readable or writable database is first
    // requested.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory held in the configuration builds the concrete helper, so the storage backend is
    // chosen by whoever built that configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The tracker watches these five table names, and a write to one notifies the observers
    // registered on it; room_master_table is not tracked.
    return new InvalidationTracker(this, "read_history","download_book","catalogues_bean","message_bean","read_down_load");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes, checkpoint and VACUUM below
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes run in one transaction, so they succeed or fail together. If one throws,
      // setTransactionSuccessful is skipped and endTransaction rolls the earlier deletes back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `read_history`");
      _db.execSQL("DELETE FROM `download_book`");
      _db.execSQL("DELETE FROM `catalogues_bean`");
      _db.execSQL("DELETE FROM `message_bean`");
      _db.execSQL("DELETE FROM `read_down_load`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint moves write-ahead log pages into the main file before VACUUM compacts
      // it. The cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DownloadDao downloadDao() {
    // Double-checked locking: once the DAO exists, the first read returns it without locking. The
    // second check under the lock stops two threads that both saw null from building two
    // instances. The other DAO getters below follow the same pattern.
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new DownloadDao_Impl(this);
        }
        return _downloadDao;
      }
    }
  }

  @Override
  public ReadHistoryDao readHistoryDao() {
    // Same lazy pattern, building the read-history DAO on first use.
    if (_readHistoryDao != null) {
      return _readHistoryDao;
    } else {
      synchronized(this) {
        if(_readHistoryDao == null) {
          _readHistoryDao = new ReadHistoryDao_Impl(this);
        }
        return _readHistoryDao;
      }
    }
  }

  @Override
  public CatalogBeanDao CatalogBeanDao() {
    // Same lazy pattern for the catalog DAO.
    if (_catalogBeanDao != null) {
      return _catalogBeanDao;
    } else {
      synchronized(this) {
        if(_catalogBeanDao == null) {
          _catalogBeanDao = new CatalogBeanDao_Impl(this);
        }
        return _catalogBeanDao;
      }
    }
  }

  @Override
  public MessageDao MessageDao() {
    // Same lazy pattern for the message DAO.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  @Override
  public ReadDownLoadDao ReadDownLoadDao() {
    // Same lazy pattern for the read_down_load DAO.
    if (_readDownLoadDao != null) {
      return _readDownLoadDao;
    } else {
      synchronized(this) {
        if(_readDownLoadDao == null) {
          _readDownLoadDao = new ReadDownLoadDao_Impl(this);
        }
        return _readDownLoadDao;
      }
    }
  }
}
