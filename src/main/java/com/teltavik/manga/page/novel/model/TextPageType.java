package com.teltavik.manga.page.novel.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kinds of page the reader can show. Retention is source-only, so the values are plain ints at
 * runtime.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TextPageType {
    int TXT = 0;
    int UNLOCK = 1;
    int COPYRIGHT = 2;
    int ADS = 3;
}
