/*
 * Reads and writes MessageBean rows in the message_bean table through a RoomDatabase. The
 * constructor prepares reusable insert, update and delete statements once. Each write method wraps
 * its statement in a transaction that commits only after setTransactionSuccessful, and the finally
 * block ends it, so a thrown exception rolls the write back. Read methods bind their arguments
 * into a pooled RoomSQLiteQuery, copy each cursor row column by column onto a new MessageBean, and
 * close the cursor and release the query in finally. Booleans are stored as 1 or 0, and any
 * nonzero value reads back as true.
 */
package com.teltavik.manga.base.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.teltavik.manga.page.mine.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

public final class MessageDao_Impl implements MessageDao {
  /**
   * Supplies the transactions, compiled statements and cursors used by every method here.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole MessageBean with INSERT OR REPLACE, so a bean whose id already exists replaces
   * that row instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMessageBean;

  /**
   * Rewrites every column of the row whose id matches the bean's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMessageBean;

  /**
   * These shared statements are compiled once and lent out through acquire and release; each
   * caller must release after use so the next call can reuse the statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByMessageType;

  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageBean = new EntityInsertionAdapter<MessageBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `message_bean`(`id`,`notifyTitle`,`notifyContent`,`notifyTime`,`link`,`cover`,`messageType`,`hasRead`,`isSelected`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageBean value) {
        stmt.bindLong(1, value.getId());
        if (value.getNotifyTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNotifyTitle());
        }
        if (value.getNotifyContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNotifyContent());
        }
        stmt.bindLong(4, value.getNotifyTime());
        if (value.getLink() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLink());
        }
        if (value.getCover() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCover());
        }
        // The column is messageType while the bean property is pushMessageType; the read methods
        // map it back the same way.
        stmt.bindLong(7, value.getPushMessageType());
        final int _tmp;
        _tmp = value.isHasRead() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSelected() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
      }
    };
    this.__updateAdapterOfMessageBean = new EntityDeletionOrUpdateAdapter<MessageBean>(__db) {
      @Override
      public String createQuery() {
        // id appears both in SET and in WHERE, so the bind below fills the bean's id at positions
        // 1 and 10; OR REPLACE resolves a constraint conflict by replacing the conflicting row.
        return "UPDATE OR REPLACE `message_bean` SET `id` = ?,`notifyTitle` = ?,`notifyContent` = ?,`notifyTime` = ?,`link` = ?,`cover` = ?,`messageType` = ?,`hasRead` = ?,`isSelected` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageBean value) {
        stmt.bindLong(1, value.getId());
        if (value.getNotifyTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNotifyTitle());
        }
        if (value.getNotifyContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNotifyContent());
        }
        stmt.bindLong(4, value.getNotifyTime());
        if (value.getLink() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLink());
        }
        if (value.getCover() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCover());
        }
        stmt.bindLong(7, value.getPushMessageType());
        final int _tmp;
        _tmp = value.isHasRead() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSelected() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        // Position 10 is the WHERE id, so the update changes nothing if no row has this id.
        stmt.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfUpdateMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets hasRead on every row of one message type; the values are bound in
        // updateMessage(int, boolean).
        final String _query = "UPDATE message_bean SET hasRead = ? WHERE messageType = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessageById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM message_bean WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByMessageType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM message_bean WHERE messageType = ?";
        return _query;
      }
    };
  }

  @Override
  public long[] insertMessageData(MessageBean... beans) {
    // Inserting all beans in one transaction means either every row is written or, on an
    // exception, none are.
    __db.beginTransaction();
    try {
      // Returns one row id per bean, in the order the beans were given.
      long[] _result = __insertionAdapterOfMessageBean.insertAndReturnIdsArray(beans);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertMessageData(List<MessageBean> list) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfMessageBean.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateMessage(MessageBean bean) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfMessageBean.handle(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateMessage(int messageType, boolean isSelected) {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it goes back for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessage.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // The isSelected argument is what gets written to hasRead, as 1 for true and 0 for false;
      // for example, (3, true) sets hasRead = 1 on every type-3 message.
      _tmp = isSelected ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, messageType);
      // Counts every row matched by the WHERE clause, including rows that already held the value.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessage.release(_stmt);
    }
  }

  @Override
  public int deleteMessageById(int id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // Number of rows removed, which is 0 when no row has that id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessageById.release(_stmt);
    }
  }

  @Override
  public void deleteByMessageType(int type) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByMessageType.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, type);
      // The removed-row count is discarded because the method returns nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByMessageType.release(_stmt);
    }
  }

  @Override
  public MessageBean getLastMessage(int type) {
    // Sorting by notifyTime descending with LIMIT 1 keeps only the newest message of the type.
    final String _sql = "SELECT * FROM message_bean WHERE messageType = ? ORDER BY notifyTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before any row is read; getColumnIndexOrThrow
      // throws if the result lacks a column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNotifyTitle = _cursor.getColumnIndexOrThrow("notifyTitle");
      final int _cursorIndexOfNotifyContent = _cursor.getColumnIndexOrThrow("notifyContent");
      final int _cursorIndexOfNotifyTime = _cursor.getColumnIndexOrThrow("notifyTime");
      final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("messageType");
      final int _cursorIndexOfIsHasRead = _cursor.getColumnIndexOrThrow("hasRead");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
      final MessageBean _result;
      // An empty result gives null, so callers must handle a type that has no messages.
      if(_cursor.moveToFirst()) {
        _result = new MessageBean();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setNotifyTitle(_cursor.getString(_cursorIndexOfNotifyTitle));
        _result.setNotifyContent(_cursor.getString(_cursorIndexOfNotifyContent));
        _result.setNotifyTime(_cursor.getLong(_cursorIndexOfNotifyTime));
        _result.setLink(_cursor.getString(_cursorIndexOfLink));
        _result.setCover(_cursor.getString(_cursorIndexOfCover));
        _result.setPushMessageType(_cursor.getInt(_cursorIndexOfPushMessageType));
        final boolean _tmpIsHasRead;
        // Any nonzero stored value reads as true.
        _tmpIsHasRead = _cursor.getInt(_cursorIndexOfIsHasRead) != 0;
        _result.setHasRead(_tmpIsHasRead);
        final boolean _tmpIsSelected;
        _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
        _result.setSelected(_tmpIsSelected);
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
  public int getMessageCountByHasRead(List<Integer> types, boolean hasRead) {
    // The length of the IN list depends on types, so the SQL is built on each call rather than
    // taken from a shared statement.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT count(*) FROM message_bean WHERE messageType IN (");
    final int _inputSize = types.size();
    // Appends one comma-separated ? per entry, so three types give "IN (?,?,?) And hasRead = ?".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") And hasRead = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Allows one placeholder per type plus one for hasRead, which is 4 with three types.
    final int _argCount = 0 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : types) {
      // A null entry binds NULL, which matches no row because messageType compared to NULL is
      // never true in SQL.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // hasRead takes the last placeholder, right after the types, which is index 4 when there are
    // three types.
    _argIndex = 1 + _inputSize;
    final int _tmp;
    _tmp = hasRead ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // A count(*) without grouping yields one row, so the 0 fallback only covers an empty cursor.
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
  public List<MessageBean> getMessageList(int type, int size, int offect) {
    // Pages through one type from newest to oldest: it skips offect rows and returns up to size
    // rows, so size 20 with offect 40 gives rows 41 to 60.
    final String _sql = "SELECT * FROM message_bean WHERE messageType = ? ORDER BY notifyTime DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, size);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offect);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNotifyTitle = _cursor.getColumnIndexOrThrow("notifyTitle");
      final int _cursorIndexOfNotifyContent = _cursor.getColumnIndexOrThrow("notifyContent");
      final int _cursorIndexOfNotifyTime = _cursor.getColumnIndexOrThrow("notifyTime");
      final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("messageType");
      final int _cursorIndexOfIsHasRead = _cursor.getColumnIndexOrThrow("hasRead");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
      // Presizes the list to the row count; an empty result returns an empty list, not null.
      final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageBean _item;
        _item = new MessageBean();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setNotifyTitle(_cursor.getString(_cursorIndexOfNotifyTitle));
        _item.setNotifyContent(_cursor.getString(_cursorIndexOfNotifyContent));
        _item.setNotifyTime(_cursor.getLong(_cursorIndexOfNotifyTime));
        _item.setLink(_cursor.getString(_cursorIndexOfLink));
        _item.setCover(_cursor.getString(_cursorIndexOfCover));
        _item.setPushMessageType(_cursor.getInt(_cursorIndexOfPushMessageType));
        final boolean _tmpIsHasRead;
        _tmpIsHasRead = _cursor.getInt(_cursorIndexOfIsHasRead) != 0;
        _item.setHasRead(_tmpIsHasRead);
        final boolean _tmpIsSelected;
        _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
        _item.setSelected(_tmpIsSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteMessageByIds(List<Integer> ids) {
    // Built on each call because the number of placeholders follows ids.size().
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM message_bean WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled directly rather than taken from a shared statement, since the SQL text changes with
    // the list length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Binding happens before the transaction, so only the delete itself runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
