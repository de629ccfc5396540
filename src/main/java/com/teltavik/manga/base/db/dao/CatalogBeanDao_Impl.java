/*
 * Implements CatalogBeanDao over table catalogues_bean. Inserts bind each bean's ten fields into
 * an INSERT OR REPLACE statement, the delete reuses a shared prepared statement, and the lookup
 * maps the first matching cursor row back into a bean. Each insert and delete runs in its own
 * transaction, and the explicitly acquired delete statement, query statement and cursor are
 * released in finally blocks.
 */
package com.teltavik.manga.base.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.teltavik.manga.page.novel.bean.CataloguesBean;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CatalogBeanDao_Impl implements CatalogBeanDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCataloguesBean;

  private final SharedSQLiteStatement __preparedStmtOfDelCatalogues;

  public CatalogBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCataloguesBean = new EntityInsertionAdapter<CataloguesBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that hits an existing key replace the stored one instead of
        // failing; the key columns are set on CataloguesBean.
        return "INSERT OR REPLACE INTO `catalogues_bean`(`bookId`,`chapter`,`name`,`isFree`,`isChecked`,`isFreeChapter`,`needBonus`,`needCoin`,`needPassCard`,`unlockType`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CataloguesBean value) {
        stmt.bindLong(1, value.getBookId());
        stmt.bindLong(2, value.getChapter());
        // A null name is bound as SQL NULL because bindString rejects null.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final int _tmp = value.isFree() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1 = value.isChecked() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2 = value.isFreeChapter() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        stmt.bindLong(7, value.getNeedBonus());
        stmt.bindLong(8, value.getNeedCoin());
        stmt.bindLong(9, value.getNeedPassCard());
        stmt.bindLong(10, value.getUnlockType());
      }
    };
    // The DELETE is compiled once and handed out by acquire, so each use must release it.
    this.__preparedStmtOfDelCatalogues = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM catalogues_bean WHERE bookId=?";
        return _query;
      }
    };
  }

  @Override
  public long[] insertCatalogues(CataloguesBean... beans) {
    // The transaction makes the batch atomic: if one row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the whole batch.
    __db.beginTransaction();
    try {
      // Returns one rowid per bean in input order; an empty input gives an empty array.
      long[] _result = __insertionAdapterOfCataloguesBean.insertAndReturnIdsArray(beans);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertCatalogues(List<CataloguesBean> beans) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfCataloguesBean.insertAndReturnIdsArray(beans);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delCatalogues(int bookId) {
    // Acquired before the transaction and released after endTransaction in finally, so it is
    // returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelCatalogues.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, bookId);
      // Number of deleted rows, 0 when the book has none.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelCatalogues.release(_stmt);
    }
  }

  @Override
  public CataloguesBean getCataloguesByBookId(int bookId) {
    final String _sql = "SELECT * FROM catalogues_bean WHERE bookId=?";
    // A pooled query with one bound argument; release returns it to the pool after the cursor
    // closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indices are resolved once by name; a missing column throws IllegalArgumentException
      // instead of reading the wrong one.
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("bookId");
      final int _cursorIndexOfChapter = _cursor.getColumnIndexOrThrow("chapter");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfIsFree = _cursor.getColumnIndexOrThrow("isFree");
      final int _cursorIndexOfIsChecked = _cursor.getColumnIndexOrThrow("isChecked");
      final int _cursorIndexOfIsFreeChapter = _cursor.getColumnIndexOrThrow("isFreeChapter");
      final int _cursorIndexOfNeedBonus = _cursor.getColumnIndexOrThrow("needBonus");
      final int _cursorIndexOfNeedCoin = _cursor.getColumnIndexOrThrow("needCoin");
      final int _cursorIndexOfNeedPassCard = _cursor.getColumnIndexOrThrow("needPassCard");
      final int _cursorIndexOfUnlockType = _cursor.getColumnIndexOrThrow("unlockType");
      final CataloguesBean _result;
      // Only the first matching row is read; further rows for the same book are ignored, and no
      // match gives null.
      if(_cursor.moveToFirst()) {
        _result = new CataloguesBean();
        _result.setBookId(_cursor.getInt(_cursorIndexOfBookId));
        _result.setChapter(_cursor.getInt(_cursorIndexOfChapter));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        // Stored integers become booleans by comparing with zero, so any non-zero value reads as
        // true.
        _result.setFree(_cursor.getInt(_cursorIndexOfIsFree) != 0);
        _result.setChecked(_cursor.getInt(_cursorIndexOfIsChecked) != 0);
        _result.setFreeChapter(_cursor.getInt(_cursorIndexOfIsFreeChapter) != 0);
        _result.setNeedBonus(_cursor.getInt(_cursorIndexOfNeedBonus));
        _result.setNeedCoin(_cursor.getInt(_cursorIndexOfNeedCoin));
        _result.setNeedPassCard(_cursor.getInt(_cursorIndexOfNeedPassCard));
        _result.setUnlockType(_cursor.getInt(_cursorIndexOfUnlockType));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
