/*
 * Source-only int definition whose five constants name page-turn modes; PageLoader handles SCROLL
 * separately and treats every other value alike.
 */
package com.teltavik.manga.page.novel.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({PageMode.SLIDE, PageMode.SIMULATION, PageMode.SCROLL, PageMode.COVER, PageMode.NONE})
public @interface PageMode {

    int SLIDE = 0;
    int SIMULATION = 1;
    int SCROLL = 2;
    int COVER = 3;
    int NONE = 4;
}
