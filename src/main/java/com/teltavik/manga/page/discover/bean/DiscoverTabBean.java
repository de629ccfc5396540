/*
 * Read-only tab entry that pairs a type id with its display name.
 */
package com.teltavik.manga.page.discover.bean;

public class DiscoverTabBean {
    private int typeId;
    private String typeName;

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
