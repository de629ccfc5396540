/*
 * Plain data holder for one pass card history entry; flowIn defaults to false.
 */
package com.teltavik.manga.kotlin.ui.mine.model

class PassCardHistoryModel(
    val flowIn:Boolean = false ,
    val title: String?, val detail: String?, val createTime: Long, val useTime: Long, val expireTime: Long,
)
