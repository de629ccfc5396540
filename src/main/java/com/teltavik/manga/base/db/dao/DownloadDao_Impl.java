/*
 * Maps DownloadBean objects to rows of the download_book table and back, matching rows by bookId.
 * The constructor builds four write helpers once: an insert-or-replace adapter, an update adapter
 * and two shared delete statements. Each write runs inside its own transaction, which commits only
 * if setTransactionSuccessful is reached before endTransaction; an exception before that point
 * rolls it back. Reads bind their arguments into a pooled query, walk the cursor, copy each column
 * into a new bean, and close the cursor and release the query in finally. List reads filter by
 * state and return the rows with the newest updateTime first.
 */
package com.teltavik.manga.base.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.teltavik.manga.base.db.beans.DownloadBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDao_Impl implements DownloadDao {
    // The database that every adapter and statement below is built on; all transactions begin and
    // end on this object.
    private final RoomDatabase db;

    // Reused by insertDownloadBean; it compiles its INSERT text once and binds each bean into it.
    private final EntityInsertionAdapter __insertionAdapterOfDownloadBean;

    // Reused by updateDownloadBook; it binds the bean's fields plus its bookId again for the WHERE
    // clause.
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfDownloadBean;

    // A shared statement hands out one compiled statement at a time, so each acquire must be
    // paired with a release, as the finally blocks below do.
    private final SharedSQLiteStatement __preparedStmtOfDeleteDownloadBook;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public DownloadDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.__insertionAdapterOfDownloadBean = new EntityInsertionAdapter<DownloadBean>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that clashes with a uniqueness constraint is replaced
                // instead of making the insert fail, so inserting the same book twice overwrites
                // the earlier row.
                return "INSERT OR REPLACE INTO `download_book`(`bookId`,`cover`,`stateName`,`name`,`count`,`state`,`allCount`,`updateTime`) VALUES (?,?,?,?,?,?,?,?)";
            }

            // Placeholder positions 1 to 8 must follow the column order in the query above; the
            // three text fields are bound as SQL NULL when the getter returns null, and the
            // numeric fields are always bound.
            public void bind(SupportSQLiteStatement stmt, DownloadBean value) {
                stmt.bindLong(1, value.getBookId());
                if (value.getCover() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCover());
                }
                if (value.getStateName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getStateName());
                }
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                stmt.bindLong(5, value.getCount());
                stmt.bindLong(6, value.getState());
                stmt.bindLong(7, value.getAllCount());
                stmt.bindLong(8, value.getUpdateTime());
            }
        };
        this.__updateAdapterOfDownloadBean = new EntityDeletionOrUpdateAdapter<DownloadBean>(__db) {
            @Override
            public String createQuery() {
                // The bean's own bookId picks the row, so this can change every other column but
                // cannot move a row to a different bookId.
                return "UPDATE OR REPLACE `download_book` SET `bookId` = ?,`cover` = ?,`stateName` = ?,`name` = ?,`count` = ?,`state` = ?,`allCount` = ?,`updateTime` = ? WHERE `bookId` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, DownloadBean value) {
                stmt.bindLong(1, value.getBookId());
                if (value.getCover() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCover());
                }
                if (value.getStateName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getStateName());
                }
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                stmt.bindLong(5, value.getCount());
                stmt.bindLong(6, value.getState());
                stmt.bindLong(7, value.getAllCount());
                stmt.bindLong(8, value.getUpdateTime());
                // Position 9 is the WHERE argument; without it the statement would run with an
                // unbound parameter and match no row.
                stmt.bindLong(9, value.getBookId());
            }
        };
        this.__preparedStmtOfDeleteDownloadBook = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM download_book WHERE bookId=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM download_book";
                return _query;
            }
        };
    }

    @Override
    public long insertDownloadBean(DownloadBean bean) {
        db.beginTransaction();
        try {
            // Returns the row id that SQLite assigns to the inserted or replacing row.
            long _result = __insertionAdapterOfDownloadBean.insertAndReturnId(bean);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int updateDownloadBook(DownloadBean book) {
        int _total = 0;
        db.beginTransaction();
        try {
            // handle returns how many rows the UPDATE changed, so the result is 0 when no row has
            // the bean's bookId.
            _total += __updateAdapterOfDownloadBean.handle(book);
            db.setTransactionSuccessful();
            return _total;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int deleteDownloadBook(int bookId) {
        // The statement is acquired before the transaction starts and is released only after the
        // transaction ends, in finally, so the release also happens when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDownloadBook.acquire();
        db.beginTransaction();
        try {
            _stmt.bindLong(1, bookId);
            // Number of rows removed; 0 if nothing matched bookId.
            final int _result = _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
            __preparedStmtOfDeleteDownloadBook.release(_stmt);
        }
    }

    @Override
    public int downloadBookCount(int bookId) {
        // COUNT(*) always yields exactly one row, so the else branch below is only a fallback and
        // the result is normally the number of matching rows, possibly 0.
        final String _sql = "SELECT COUNT(*) FROM download_book WHERE bookId=?";
        // Takes a query object from a shared pool sized for one argument; release in finally
        // returns it, so it must not be used after this method returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, bookId);
        final Cursor _cursor = db.query(_statement);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteAll() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        db.beginTransaction();
        try {
            // The count of deleted rows is dropped; callers only learn whether an exception was
            // thrown.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public DownloadBean getDownloadBookByBookId(int bookId) {
        final String _sql = "SELECT * FROM download_book WHERE bookId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, bookId);
        final Cursor _cursor = db.query(_statement);
        try {
            // Column positions are looked up once, before any row is read; a missing column throws
            // IllegalArgumentException here instead of returning a partly filled bean.
            final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("bookId");
            final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
            final int _cursorIndexOfStateName = _cursor.getColumnIndexOrThrow("stateName");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
            final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
            final int _cursorIndexOfAllCount = _cursor.getColumnIndexOrThrow("allCount");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final DownloadBean _result;
            // Only the first matching row is turned into a bean; with no match the method returns
            // null, so callers must check for it.
            if(_cursor.moveToFirst()) {
                _result = new DownloadBean();
                _result.setBookId(_cursor.getInt(_cursorIndexOfBookId));
                _result.setCover(_cursor.getString(_cursorIndexOfCover));
                _result.setStateName(_cursor.getString(_cursorIndexOfStateName));
                _result.setName(_cursor.getString(_cursorIndexOfName));
                _result.setCount(_cursor.getInt(_cursorIndexOfCount));
                _result.setState(_cursor.getInt(_cursorIndexOfState));
                _result.setAllCount(_cursor.getInt(_cursorIndexOfAllCount));
                // updateTime is the only field read as a long; the other numeric columns are read
                // as int.
                _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DownloadBean> getDownloadBookList(int state, int downloadNext) {
        // Pages of at most 20 rows: for example, downloadNext 0 gives the 20 newest rows with that
        // state, and downloadNext 20 gives the next 20; an offset past the end gives an empty
        // list.
        final String _sql = "SELECT * FROM download_book WHERE state=? ORDER BY updateTime DESC LIMIT 20 OFFSET ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, state);
        _argIndex = 2;
        _statement.bindLong(_argIndex, downloadNext);
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("bookId");
            final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
            final int _cursorIndexOfStateName = _cursor.getColumnIndexOrThrow("stateName");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
            final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
            final int _cursorIndexOfAllCount = _cursor.getColumnIndexOrThrow("allCount");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            // The list capacity is taken from the cursor's row count, so it is not resized while
            // the rows are added.
            final List<DownloadBean> _result = new ArrayList<DownloadBean>(_cursor.getCount());
            // moveToNext starts before the first row, so an empty result skips the loop and
            // returns an empty list, never null.
            while(_cursor.moveToNext()) {
                final DownloadBean _item;
                _item = new DownloadBean();
                _item.setBookId(_cursor.getInt(_cursorIndexOfBookId));
                _item.setCover(_cursor.getString(_cursorIndexOfCover));
                _item.setStateName(_cursor.getString(_cursorIndexOfStateName));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setCount(_cursor.getInt(_cursorIndexOfCount));
                _item.setState(_cursor.getInt(_cursorIndexOfState));
                _item.setAllCount(_cursor.getInt(_cursorIndexOfAllCount));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DownloadBean> getDownloadAllBookList(int state) {
        // Same mapping as the paged query, but with no LIMIT, so every row with this state is
        // loaded at once.
        final String _sql = "SELECT * FROM download_book WHERE state=? ORDER BY updateTime DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, state);
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("bookId");
            final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
            final int _cursorIndexOfStateName = _cursor.getColumnIndexOrThrow("stateName");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
            final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
            final int _cursorIndexOfAllCount = _cursor.getColumnIndexOrThrow("allCount");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final List<DownloadBean> _result = new ArrayList<DownloadBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DownloadBean _item;
                _item = new DownloadBean();
                _item.setBookId(_cursor.getInt(_cursorIndexOfBookId));
                _item.setCover(_cursor.getString(_cursorIndexOfCover));
                _item.setStateName(_cursor.getString(_cursorIndexOfStateName));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setCount(_cursor.getInt(_cursorIndexOfCount));
                _item.setState(_cursor.getInt(_cursorIndexOfState));
                _item.setAllCount(_cursor.getInt(_cursorIndexOfAllCount));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
