/*
 * Gives synchronous access to the message DAO of the shared NovelsEDatabase through a lazily
 * created singleton, running each query on the caller's thread. Insert reports success from the
 * returned row ids. The two deletes return true once the DAO call returns. The update, count and
 * list methods hand back the DAO's results unchanged.
 */
package com.teltavik.manga.base.db;

import com.teltavik.manga.page.mine.bean.MessageBean;

import java.util.List;

public class MessageRepository {
    private static MessageRepository INSTANCE;

    protected MessageRepository() {
    }

    public static MessageRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MessageRepository();
        }
        return INSTANCE;
    }


    public Boolean insertMessageList(List<MessageBean> data) {
        long[] rs = NovelsEDatabase.getInstance().MessageDao().insertMessageData(data);
        // True only when at least one row id came back; null or an empty array yields false.
        return rs != null && rs.length > 0;
    }

    public Boolean deleteMessageByIds(List<Integer> ids) {
        NovelsEDatabase.getInstance().MessageDao().deleteMessageByIds(ids);
        return true;
    }

    public Boolean deleteByMessageType(int messageType) {
        NovelsEDatabase.getInstance().MessageDao().deleteByMessageType(messageType);
        return true;
    }

    public MessageBean getLastMessage(int messageType) {
        return NovelsEDatabase.getInstance().MessageDao().getLastMessage(messageType);
    }

    public int updateMessage(MessageBean messageBean) {
        return NovelsEDatabase.getInstance().MessageDao().updateMessage(messageBean);
    }

    public int updateMessage(int id, boolean hasRead) {
        return NovelsEDatabase.getInstance().MessageDao().updateMessage(id, hasRead);
    }

    public int getMessageCountByHasRead(List<Integer> list, boolean hasRead) {
        return NovelsEDatabase.getInstance().MessageDao().getMessageCountByHasRead(list, hasRead);
    }

    /**
     * offset and rows reach the DAO unchanged, so paging is decided entirely by its query.
     */
    public List<MessageBean> getMessageList(int messageType, int offset, int rows) {
        return NovelsEDatabase.getInstance().MessageDao().getMessageList(messageType, offset, rows);
    }
}
