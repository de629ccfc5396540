/*
 * Describes one reading task by task type, read type and needed time. Of its fields, only the done
 * flag has a setter.
 */
package com.teltavik.manga.page.novel.bean;

public class ReadTaskBean {
    private int taskType;
    private int readType;
    private int needTime;
    private boolean done;

    public int getTaskType() {
        return taskType;
    }

    public int getReadType() {
        return readType;
    }

    public int getNeedTime() {
        return needTime;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}
