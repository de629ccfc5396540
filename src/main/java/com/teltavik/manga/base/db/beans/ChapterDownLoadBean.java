package com.teltavik.manga.base.db.beans;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 表 chapter: 未下载完成的章节
 */
@Entity(tableName = "chapter")
public class ChapterDownLoadBean {
    /**
     * An id of 0 on insert lets the database assign the next key.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public int bookId;
    public String url;
    public String unzipCode;
    public int chapter;
    public String name;
    public long crc;

    public ChapterDownLoadBean() {
    }
}
