/*
 * Generic holder exposing a list of items through a public field.
 */
package com.teltavik.manga.base.beans;

import java.util.List;

public class CommonBeanWrapper<T> {
    public List<T> items;

    public CommonBeanWrapper() {
    }
}
