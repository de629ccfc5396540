/*
 * Empty data access interface; it declares no queries.
 */
package com.teltavik.manga.base.db.dao;

public interface ChapterDownloadDao {
}
