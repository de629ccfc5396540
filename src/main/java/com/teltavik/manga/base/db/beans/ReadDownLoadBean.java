package com.teltavik.manga.base.db.beans;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 表 read_down_load
 */
@Entity(tableName = "read_down_load")
public class ReadDownLoadBean {
    /**
     * An id of 0 on insert lets the database assign a new key.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public int bookId;
    public int chapterId;
    public String isFinish;
    public int isUser;

    public ReadDownLoadBean() {
    }
}
