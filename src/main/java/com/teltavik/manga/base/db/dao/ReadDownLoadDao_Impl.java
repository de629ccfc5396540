/*
 * Stores ReadDownLoadBean records in the read_down_load table through a RoomDatabase; rows are
 * keyed by id but looked up and deleted by bookId. The constructor prepares an insert, an update
 * and a delete-by-book statement. Each write runs in a transaction that commits only after
 * setTransactionSuccessful and rolls back if an exception escapes. The lookup copies the first
 * matching row into a new bean, or returns null, and closes its cursor and releases its query in
 * finally.
 */
package com.teltavik.manga.base.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.teltavik.manga.base.db.beans.ReadDownLoadBean;

public final class ReadDownLoadDao_Impl implements ReadDownLoadDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfReadDownLoadBean;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfReadDownLoadBean;

  private final SharedSQLiteStatement __preparedStmtOfDelReadDownLoad;

  public ReadDownLoadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReadDownLoadBean = new EntityInsertionAdapter<ReadDownLoadBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes a NULL id when the bean's id is 0, so 0 is never stored as the id;
        // INSERT OR REPLACE overwrites any row whose key conflicts.
        return "INSERT OR REPLACE INTO `read_down_load`(`id`,`bookId`,`chapterId`,`isFinish`,`isUser`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadDownLoadBean value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.bookId);
        stmt.bindLong(3, value.chapterId);
        if (value.isFinish == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.isFinish);
        }
        // isFinish is stored as a string, or NULL when unset, while isUser is a plain integer.
        stmt.bindLong(5, value.isUser);
      }
    };
    this.__updateAdapterOfReadDownLoadBean = new EntityDeletionOrUpdateAdapter<ReadDownLoadBean>(__db) {
      @Override
      public String createQuery() {
        // The bean's id fills both SET id and WHERE id, so the row updated is the one that already
        // has the bean's id.
        return "UPDATE OR REPLACE `read_down_load` SET `id` = ?,`bookId` = ?,`chapterId` = ?,`isFinish` = ?,`isUser` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadDownLoadBean value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.bookId);
        stmt.bindLong(3, value.chapterId);
        if (value.isFinish == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.isFinish);
        }
        stmt.bindLong(5, value.isUser);
        // Position 6 is the WHERE id.
        stmt.bindLong(6, value.id);
      }
    };
    this.__preparedStmtOfDelReadDownLoad = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row for the book, however many there are.
        final String _query = "DELETE FROM read_down_load WHERE bookId=?";
        return _query;
      }
    };
  }

  @Override
  public long[] insertReadDownLoad(ReadDownLoadBean... entities) {
    __db.beginTransaction();
    try {
      // Returns one row id per entity, in argument order.
      long[] _result = __insertionAdapterOfReadDownLoadBean.insertAndReturnIdsArray(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateReadDownLoad(ReadDownLoadBean entity) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // Returns the rows changed, which is 0 when no row has the entity's id.
      _total += __updateAdapterOfReadDownLoadBean.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delReadDownLoad(int bookId) {
    // Released in finally so the compiled statement can be reused by the next call, even after a
    // failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelReadDownLoad.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, bookId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelReadDownLoad.release(_stmt);
    }
  }

  @Override
  public ReadDownLoadBean getReadDownLoadByBookId(int bookId) {
    // If several rows share the bookId, only the first one the cursor returns is used.
    final String _sql = "SELECT * FROM read_down_load WHERE bookId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("bookId");
      final int _cursorIndexOfChapterId = _cursor.getColumnIndexOrThrow("chapterId");
      final int _cursorIndexOfIsFinish = _cursor.getColumnIndexOrThrow("isFinish");
      final int _cursorIndexOfIsUser = _cursor.getColumnIndexOrThrow("isUser");
      final ReadDownLoadBean _result;
      if(_cursor.moveToFirst()) {
        _result = new ReadDownLoadBean();
        // id is read as a long and the other numeric columns as ints, matching how the bind
        // methods write them.
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.bookId = _cursor.getInt(_cursorIndexOfBookId);
        _result.chapterId = _cursor.getInt(_cursorIndexOfChapterId);
        _result.isFinish = _cursor.getString(_cursorIndexOfIsFinish);
        _result.isUser = _cursor.getInt(_cursorIndexOfIsUser);
      } else {
        // A book with no row gives null, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
