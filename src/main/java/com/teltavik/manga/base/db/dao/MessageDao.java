/*
 * Declares the storage operations for message records, which are addressed by a numeric id, a
 * message type and a read flag: they insert and return row ids, update, delete, page through
 * messages of one type, and count them.
 */
package com.teltavik.manga.base.db.dao;

import com.teltavik.manga.page.mine.bean.MessageBean;

import java.util.List;

public interface MessageDao {
    long[] insertMessageData(List<MessageBean> msg);

    long[] insertMessageData(MessageBean... msg);

    int updateMessage(MessageBean msg);

    int updateMessage(int id, boolean hasRead);

    int deleteMessageById(int id);

    void deleteMessageByIds(List<Integer> ids);

    void deleteByMessageType(int messageType);

    List<MessageBean> getMessageList(int messageType,int limit, int offset);

    MessageBean getLastMessage(int messageType);

    int getMessageCountByHasRead(List<Integer> messageType, boolean hasRead);
}
