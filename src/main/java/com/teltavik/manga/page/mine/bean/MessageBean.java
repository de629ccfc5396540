/*
 * Stores one notification message as a Room row in the message_bean table and can also travel as a
 * Serializable object. Room reads and writes the private fields through the paired getters and
 * setters, so each persisted field needs both.
 */
package com.teltavik.manga.page.mine.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "message_bean")
public class MessageBean implements Serializable {
    @PrimaryKey
    private int id;
    private String notifyTitle;
    private String notifyContent;
    private long notifyTime;
    private String link;
    private String cover;
    /**
     * Stored under the column name messageType rather than the field name, so queries must use
     * that column.
     */
    @ColumnInfo(name = "messageType")
    private int pushMessageType;
    /**
     * Read state and selection state both persist with the row, so they survive reloading from the
     * table.
     */
    private boolean hasRead;
    @ColumnInfo(name = "isSelected")
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNotifyTitle() {
        return notifyTitle;
    }

    public void setNotifyTitle(String notifyTitle) {
        this.notifyTitle = notifyTitle;
    }

    public String getNotifyContent() {
        return notifyContent;
    }

    public void setNotifyContent(String notifyContent) {
        this.notifyContent = notifyContent;
    }

    public long getNotifyTime() {
        return notifyTime;
    }

    public void setNotifyTime(long notifyTime) {
        this.notifyTime = notifyTime;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getPushMessageType() {
        return pushMessageType;
    }

    public void setPushMessageType(int pushMessageType) {
        this.pushMessageType = pushMessageType;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
