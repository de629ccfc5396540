/*
 * Wraps a list of tag ids; the no-arg constructor leaves the list null, so getTagIdList can return
 * null.
 */
package com.teltavik.manga.page.preferences;

import java.util.List;

/**
 * 阅读偏好标签id
 */
public class PreferenceTagListModels {
    private List<Integer> tagIdList;

    public PreferenceTagListModels() {
    }

    public PreferenceTagListModels(List<Integer> tagIdList) {
        this.tagIdList = tagIdList;
    }

    public List<Integer> getTagIdList() {
        return tagIdList;
    }
}
