/*
 * Storage for DownloadBean rows: insert, update, delete by book, count by book, delete all, lookup
 * by book, and lists filtered by state and a second int.
 */
package com.teltavik.manga.base.db.dao;

import com.teltavik.manga.base.db.beans.DownloadBean;

import java.util.List;

public interface DownloadDao {

    long insertDownloadBean(DownloadBean bean);

    int updateDownloadBook(DownloadBean book);

    int deleteDownloadBook(int bookId);

    int downloadBookCount(int bookId);

    void deleteAll();

    DownloadBean getDownloadBookByBookId(int bookId);

    List<DownloadBean> getDownloadBookList(int state, int downloadNext);

    List<DownloadBean> getDownloadAllBookList(int state);
}
