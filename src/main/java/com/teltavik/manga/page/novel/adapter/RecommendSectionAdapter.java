/*
 * Node adapter that starts with no data and draws each node with one of two providers, chosen by
 * node type.
 */
package com.teltavik.manga.page.novel.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.teltavik.manga.page.novel.bean.RootRecommendBean;

import java.util.List;

/**
 * 继续阅读弹窗：封面（可展开）+ 书籍信息
 */
public class RecommendSectionAdapter extends BaseNodeAdapter {

    public RecommendSectionAdapter() {
        super(null);
        addNodeProvider(new RootRecommendProvider());
        addNodeProvider(new SecondRecommendProvider());
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        // RootRecommendBean nodes get type 0, every other node 1.
        return data.get(position) instanceof RootRecommendBean ? 0 : 1;
    }
}
