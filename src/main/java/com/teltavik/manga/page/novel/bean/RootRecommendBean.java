/*
 * Top-level node of a two-level expandable list built on the BaseNode adapter classes. It stores a
 * book's id, cover and recommend flag, and it reports the second-level entries as its children.
 */
package com.teltavik.manga.page.novel.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class RootRecommendBean extends BaseExpandNode {
    private int bookId;
    private String cover;
    private boolean isRecommend;
    private List<BaseNode> secondRecommendBeanData;

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public void setRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setSecondRecommendBeanData(List<BaseNode> secondRecommendBeanData) {
        this.secondRecommendBeanData = secondRecommendBeanData;
    }

    /**
     * Returns whatever list was last set, so the node has no children until
     * setSecondRecommendBeanData is called.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return secondRecommendBeanData;
    }
}
