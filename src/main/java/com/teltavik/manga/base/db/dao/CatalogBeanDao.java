/*
 * Catalogue access by book: batch inserts returning row ids, deletion by book and a single-row
 * lookup by book.
 */
package com.teltavik.manga.base.db.dao;

import com.teltavik.manga.page.novel.bean.CataloguesBean;

import java.util.List;

public interface CatalogBeanDao {

    long[] insertCatalogues(CataloguesBean... beans);

    long[] insertCatalogues(List<CataloguesBean> beans);

    int delCatalogues(int bookId);

    CataloguesBean getCataloguesByBookId(int bookId);
}
