/*
 * Declares operations on ReadHistoryBean records: inserting single beans or a list, updating,
 * deleting by book, and fetching by book either directly or as an RxJava Single.
 */
package com.teltavik.manga.base.db.dao;

import com.teltavik.manga.base.db.beans.ReadHistoryBean;

import io.reactivex.Single;

import java.util.List;

public interface ReadHistoryDao {

    long[] insertRecord(ReadHistoryBean... entities);

    long[] insertRecord(List<ReadHistoryBean> entities);

    int updateRecord(ReadHistoryBean entity);

    int delRecord(int bookId);

    Single<List<ReadHistoryBean>> listRecordByBookId(int bookId);

    ReadHistoryBean getRecordByBookId(int bookId);
}
