/*
 * Stores reading-history rows in the read_history table through a Room database, with each
 * ReadHistoryBean field mapped to one column. The constructor builds three reusable writers that
 * share the database handle: insert-or-replace, update matched on bookId, and delete by bookId.
 * Each write method wraps its writer in a begin, mark-successful, end transaction, so an exception
 * rolls the write back. The two reads bind a bookId into a query and copy cursor rows into new
 * beans, turning the two integer flag columns back into booleans. listRecordByBookId puts its
 * query off until an RxJava subscription, while getRecordByBookId runs at once on the calling
 * thread.
 */
package com.teltavik.manga.base.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.teltavik.manga.base.db.beans.ReadHistoryBean;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ReadHistoryDao_Impl implements ReadHistoryDao {
  private final RoomDatabase db;

  /**
   * Writes whole beans with INSERT OR REPLACE, so a new row that clashes on a primary or unique
   * key replaces the old row instead of failing.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Rewrites every column of each row whose bookId equals the bean's bookId; it is matched on
   * bookId, not on id.
   */
  private final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * One prepared DELETE that delRecord borrows with acquire and hands back with release, so the
   * statement is compiled once and reused.
   */
  private final SharedSQLiteStatement delRecordStatement;

  public ReadHistoryDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<ReadHistoryBean>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order here must match the bind indexes below, from 1 for id to 14 for
        // onBookshelf.
        return "INSERT OR REPLACE INTO `read_history`(`id`,`mViewType`,`progress`,`percent`,`mPinned`,`bookId`,`bookName`,`cover`,`time`,`bookType`,`chapter`,`comicLastChapterPages`,`state`,`onBookshelf`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          ReadHistoryBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getViewType());
        stmt.bindLong(3, value.getProgress());
        stmt.bindDouble(4, value.getPercent());
        final int _tmp;
        // SQLite has no boolean type, so pinned is stored as 1 or 0, and the reads turn it back
        // with != 0.
        _tmp = value.isPinned() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getBookId());
        // A null name is written as SQL NULL, and getString returns null for it on read, so
        // absence round-trips.
        if (value.getBookName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBookName());
        }
        if (value.getCover() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCover());
        }
        stmt.bindLong(9, value.getTime());
        stmt.bindLong(10, value.getBookType());
        stmt.bindLong(11, value.getChapter());
        stmt.bindLong(12, value.getComicLastChapterPages());
        stmt.bindLong(13, value.getState());
        final int _tmp_1;
        _tmp_1 = value.isOnBookshelf() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ReadHistoryBean>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR REPLACE, if the new values clash with another row's unique key, that
        // other row is deleted instead of the update failing.
        return "UPDATE OR REPLACE `read_history` SET `id` = ?,`mViewType` = ?,`progress` = ?,`percent` = ?,`mPinned` = ?,`bookId` = ?,`bookName` = ?,`cover` = ?,`time` = ?,`bookType` = ?,`chapter` = ?,`comicLastChapterPages` = ?,`state` = ?,`onBookshelf` = ? WHERE `bookId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          ReadHistoryBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getViewType());
        stmt.bindLong(3, value.getProgress());
        stmt.bindDouble(4, value.getPercent());
        final int _tmp;
        _tmp = value.isPinned() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getBookId());
        if (value.getBookName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBookName());
        }
        if (value.getCover() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCover());
        }
        stmt.bindLong(9, value.getTime());
        stmt.bindLong(10, value.getBookType());
        stmt.bindLong(11, value.getChapter());
        stmt.bindLong(12, value.getComicLastChapterPages());
        stmt.bindLong(13, value.getState());
        final int _tmp_1;
        _tmp_1 = value.isOnBookshelf() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        // Index 15 feeds the WHERE clause; index 6 writes the same bookId, so a matched row keeps
        // its bookId.
        stmt.bindLong(15, value.getBookId());
      }
    };
    this.delRecordStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM read_history WHERE bookId=?";
        return _query;
      }
    };
  }

  @Override
  public long[] insertRecord(ReadHistoryBean... records) {
    // The transaction makes a multi-record insert all-or-nothing: if any bind or insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the records already
    // inserted.
    this.db.beginTransaction();
    try {
      // Returns one row id per record, in input order.
      long[] _result = insertionAdapter.insertAndReturnIdsArray(records);
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public long[] insertRecord(List<ReadHistoryBean> records) {
    this.db.beginTransaction();
    try {
      long[] _result = insertionAdapter.insertAndReturnIdsArray(records);
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public int updateRecord(ReadHistoryBean record) {
    int _total = 0;
    this.db.beginTransaction();
    try {
      // handle returns the number of rows changed; 0 means no row had this bookId, and in that
      // case nothing is inserted.
      _total +=updateAdapter.handle(record);
      this.db.setTransactionSuccessful();
      return _total;
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public int delRecord(int bookId) {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the shared holder even when the delete throws.
    final SupportSQLiteStatement _stmt = delRecordStatement.acquire();
    this.db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, bookId);
      // The count of deleted rows: for example 3 if three history entries share the bookId, or 0
      // if none do.
      final int _result = _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
      delRecordStatement.release(_stmt);
    }
  }

  @Override
  public Single<List<ReadHistoryBean>> listRecordByBookId(final int bookId) {
    // Newest entries come first, ordered by the time column.
    final String _sql = "SELECT * FROM read_history WHERE bookId=? ORDER BY time DESC";
    // The query is built and bound here but only runs when the Single is subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    // fromCallable runs the query on the subscriber's scheduler and runs it again for each
    // subscription, against the same bound statement.
    return Single.fromCallable(new Callable<List<ReadHistoryBean>>() {
      @Override
      public List<ReadHistoryBean> call() throws Exception {
        final Cursor _cursor = db.query(_statement);
        try {
          // Column positions are looked up once by name, so the mapping does not rely on the
          // column order of SELECT *; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfViewType = _cursor.getColumnIndexOrThrow("mViewType");
          final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
          final int _cursorIndexOfPercent = _cursor.getColumnIndexOrThrow("percent");
          final int _cursorIndexOfIsPinned = _cursor.getColumnIndexOrThrow("mPinned");
          final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("bookId");
          final int _cursorIndexOfBookName = _cursor.getColumnIndexOrThrow("bookName");
          final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfBookType = _cursor.getColumnIndexOrThrow("bookType");
          final int _cursorIndexOfChapter = _cursor.getColumnIndexOrThrow("chapter");
          final int _cursorIndexOfComicLastChapterPages = _cursor.getColumnIndexOrThrow("comicLastChapterPages");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfOnBookshelf = _cursor.getColumnIndexOrThrow("onBookshelf");
          // The list is sized to the row count; with no matching rows the Single emits an empty
          // list, not an error.
          final List<ReadHistoryBean> _result = new ArrayList<ReadHistoryBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReadHistoryBean _item;
            _item = new ReadHistoryBean();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setViewType(_cursor.getInt(_cursorIndexOfViewType));
            _item.setProgress(_cursor.getInt(_cursorIndexOfProgress));
            _item.setPercent(_cursor.getDouble(_cursorIndexOfPercent));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPinned);
            // Any nonzero stored value reads as true, not only 1.
            _item.setPinned(_tmp != 0);
            _item.setBookId(_cursor.getInt(_cursorIndexOfBookId));
            _item.setBookName(_cursor.getString(_cursorIndexOfBookName));
            _item.setCover(_cursor.getString(_cursorIndexOfCover));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            _item.setBookType(_cursor.getInt(_cursorIndexOfBookType));
            _item.setChapter(_cursor.getInt(_cursorIndexOfChapter));
            _item.setComicLastChapterPages(_cursor.getInt(_cursorIndexOfComicLastChapterPages));
            _item.setState(_cursor.getInt(_cursorIndexOfState));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOnBookshelf);
            _item.setOnBookshelf(_tmp_1 != 0);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a mapping exception does not leave the cursor open; the query
          // itself stays usable for later subscriptions.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back only when this Callable is finalized, not after each call,
        // which is what lets repeated subscriptions re-run the bound query.
        _statement.release();
      }
    });
  }

  @Override
  public ReadHistoryBean getRecordByBookId(int bookId) {
    // There is no ORDER BY, so if several rows share the bookId, which one moveToFirst lands on is
    // left to SQLite.
    final String _sql = "SELECT * FROM read_history WHERE bookId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    // Runs on the calling thread, unlike listRecordByBookId.
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfViewType = _cursor.getColumnIndexOrThrow("mViewType");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfPercent = _cursor.getColumnIndexOrThrow("percent");
      final int _cursorIndexOfIsPinned = _cursor.getColumnIndexOrThrow("mPinned");
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("bookId");
      final int _cursorIndexOfBookName = _cursor.getColumnIndexOrThrow("bookName");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfBookType = _cursor.getColumnIndexOrThrow("bookType");
      final int _cursorIndexOfChapter = _cursor.getColumnIndexOrThrow("chapter");
      final int _cursorIndexOfComicLastChapterPages = _cursor.getColumnIndexOrThrow("comicLastChapterPages");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfOnBookshelf = _cursor.getColumnIndexOrThrow("onBookshelf");
      final ReadHistoryBean _result;
      // Only the first row is mapped, and no match returns null rather than throwing.
      if(_cursor.moveToFirst()) {
        _result = new ReadHistoryBean();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setViewType(_cursor.getInt(_cursorIndexOfViewType));
        _result.setProgress(_cursor.getInt(_cursorIndexOfProgress));
        _result.setPercent(_cursor.getDouble(_cursorIndexOfPercent));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPinned);
        _result.setPinned(_tmp != 0);
        _result.setBookId(_cursor.getInt(_cursorIndexOfBookId));
        _result.setBookName(_cursor.getString(_cursorIndexOfBookName));
        _result.setCover(_cursor.getString(_cursorIndexOfCover));
        _result.setTime(_cursor.getLong(_cursorIndexOfTime));
        _result.setBookType(_cursor.getInt(_cursorIndexOfBookType));
        _result.setChapter(_cursor.getInt(_cursorIndexOfChapter));
        _result.setComicLastChapterPages(_cursor.getInt(_cursorIndexOfComicLastChapterPages));
        _result.setState(_cursor.getInt(_cursorIndexOfState));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOnBookshelf);
        _result.setOnBookshelf(_tmp_1 != 0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right away because this query is used only once.
      _statement.release();
    }
  }
}
