/*
 * Lets Room keep a list of ItemsBean in one text column by writing it as JSON with Gson and
 * parsing it back, and passes null through as null in both directions.
 */
package com.teltavik.manga.base.db.utils;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltavik.manga.base.db.beans.ItemsBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ChapterConverter {
    @TypeConverter
    public static List<ItemsBean> fromString(String value) {
        if (value == null) {
            return null;
        }
        Gson gson = new Gson();
        // TypeToken keeps the element type at runtime, so Gson builds ItemsBean objects rather
        // than generic maps.
        Type listType = new TypeToken<ArrayList<ItemsBean>>() {
        }.getType();
        return gson.fromJson(value, listType);
    }

    @TypeConverter
    public static String fromArrayList(List<ItemsBean> list) {
        if (list == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.toJson(list);
    }
}
