/*
 * Empty class with only a no-argument constructor; it carries no data.
 */
package com.teltavik.manga.base.db.beans;

public class ItemsBean {

    public ItemsBean() {
    }
}
