package com.teltavik.manga.page.author.contract;

import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;
import com.teltavik.manga.page.author.model.bean.BookChapterBean;

/**
 * Contract for the chapter editor. Fetching uses int ids, while delete, submit and saveDraft take
 * String ids. Results come back through the AddChapterView callbacks.
 */
public interface AddChapterContract {
    /**
     * The no-argument getChapterContent returns a bean directly. The two-argument overload only
     * reports through configChapterContent.
     */
    interface AddChapterPresenter extends BasePresenter{
        /**
         * 获取章节内容
         * @param chapterId 章节ID
         * @param bookId 小说ID
         */
        void getChapterContent(int chapterId, int bookId);

        /**
         * 获取章节内容
         */
        BookChapterBean getChapterContent();

        /**
         * 删除章节
         * @param chapterId 章节ID
         * @param catalogId 目录ID
         */
        void delete(String chapterId, String catalogId);

        /**
         * 提交章节
         * @param chapterId 章节ID
         * @param bookId 小说ID
         */
        void submit(String chapterId, String bookId);

        /**
         * 保存草稿
         * @param chapterId 章节ID
         * @param bookId 小说ID
         */
        void saveDraft(String chapterId, String bookId);
    }

    interface AddChapterView extends BaseView<AddChapterPresenter>{
        /**
         * 配置章节内容
         * @param chapterBean 章节内容信息
         */
        void configChapterContent(BookChapterBean chapterBean);

        /**
         * 删除章节成功
         */
        void deleteSuccess();

        /**
         * 保存成功
         */
        void saveSuccess();
    }
}
