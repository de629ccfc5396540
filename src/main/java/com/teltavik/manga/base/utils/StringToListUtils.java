/*
 * Joins list elements with a separator character, with none leading or trailing. A null list gives
 * "", and a null element is appended as "null".
 */
package com.teltavik.manga.base.utils;

import java.util.List;

public class StringToListUtils {

    public static String listToString(List<String> list, char separator) {
        StringBuilder builder = new StringBuilder();
        if (list == null) {
            return "";
        }
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(list.get(i));
        }
        return builder.toString();
    }
}
