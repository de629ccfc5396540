/*
 * Generic holder for an ArrayList of items in a public field, null until assigned.
 */
package com.teltavik.manga.base.beans;

import java.util.ArrayList;

public class ListModel<T> {
    public ArrayList<T> items;

    public ListModel() {
    }
}
