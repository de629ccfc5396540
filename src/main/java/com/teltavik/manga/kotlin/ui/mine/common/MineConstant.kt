/*
 * Compile-time string keys and initial paging values live in a companion object, so callers read
 * them as MineConstant.NAME without an instance.
 */
package com.teltavik.manga.kotlin.ui.mine.common

class MineConstant {
    companion object{


        const val FRIEND_TYPE = "friend_type"
        const val ACCOUNT_TYPE = "account_type"
        const val TOP_UP_TYPE = "top_up_type"
        const val STORE_TYPE = "store_type"
        const val RECORD_TYPE = "record_type"
        const val VERIFY_CODE_TYPE = "verify_code_type"
        const val ACCOUNT_MAP = "account_map"
        const val SELECTED_TAGS = "selected_tags"

        //init request page info
        const val INIT_OFFSET = 0
        /**
         * Page indexes count from 1, while INIT_OFFSET counts from 0.
         */
        const val INIT_PAGE_INDEX = 1
    }
}
