/*
 * Pairs a book's chapter list with its chapter ranges; neither has a setter, so both stay null
 * unless filled from outside.
 */
package com.teltavik.manga.page.novel.bean;

import java.util.List;

public class BookDetailCataloguesBean {
    private List<CataloguesBean> catalogues;
    private List<CatalogueStatusVOSBean> catalogueStatusS;

    public List<CataloguesBean> getCatalogues() {
        return catalogues;
    }

    public List<CatalogueStatusVOSBean> getCatalogueStatusS() {
        return catalogueStatusS;
    }
}
