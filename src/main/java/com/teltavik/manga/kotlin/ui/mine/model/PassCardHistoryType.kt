/*
 * Record kinds shown as tabs, each with its tab title.
 */
package com.teltavik.manga.kotlin.ui.mine.model

/**
 * 通行卡记录类型，ordinal即接口的type：0 获得，1 使用
 */
enum class PassCardHistoryType(val title: String) {
    RECEIVED("Received"),
    USED("Used")
}
