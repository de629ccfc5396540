package com.teltavik.manga;

/**
 * A generated class to help keep track of important databinding constants.
 */
public class BR {
    /**
     * Each id must stay unique and equal its key in DataBinderMapperImpl's InnerBrLookup.
     */
    public static final int _all = 0;

    public static final int event = 1;

    public static final int info = 2;

    public static final int item = 3;

    public static final int on = 4;

    public static final int selected = 5;
}
