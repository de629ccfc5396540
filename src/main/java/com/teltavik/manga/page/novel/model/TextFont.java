/*
 * Int keys PageRender uses to pick a content typeface; SYSTEM selects the platform default.
 */
package com.teltavik.manga.page.novel.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TextFont {
    int SYSTEM = 0; // 系统默认字体
    int ALEGREYA = 1; 
    int ADMINA = 2;   
}
