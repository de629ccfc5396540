/*
 * Defines two string keys for novel and chapter modification events.
 */
package com.teltavik.manga.page.author;

public interface AuthorEvent {
    String EVENT_NOVEL_MODIFY = "AuthorEvent.EVENT_NOVEL_MODIFY";
    String EVENT_CHAPTER_MODIFY = "AuthorEvent.EVENT_CHAPTER_MODIFY";
}
