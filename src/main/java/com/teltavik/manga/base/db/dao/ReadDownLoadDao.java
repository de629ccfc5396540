/*
 * Declares insert, update, delete-by-book and lookup-by-book operations on ReadDownLoadBean
 * records.
 */
package com.teltavik.manga.base.db.dao;

import com.teltavik.manga.base.db.beans.ReadDownLoadBean;

public interface ReadDownLoadDao {

    long[] insertReadDownLoad(ReadDownLoadBean... entities);

    int updateReadDownLoad(ReadDownLoadBean entity);

    int delReadDownLoad(int bookId);

    ReadDownLoadBean getReadDownLoadByBookId(int bookId);
}
