/*
 * Carries a single book id as a public field.
 */
package com.teltavik.manga.page.author.model.bean;

public class BookId {
    public int bookId;
}
