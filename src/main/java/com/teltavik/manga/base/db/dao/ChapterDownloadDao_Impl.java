/*
 * Implements the empty ChapterDownloadDao by keeping the database it is given; it runs no queries.
 */
package com.teltavik.manga.base.db.dao;

import androidx.room.RoomDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChapterDownloadDao_Impl implements ChapterDownloadDao {
  private final RoomDatabase __db;

  public ChapterDownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
