/*
 * Extension helpers that read epoch-millisecond Long values as month names, relative-day or
 * recent-hour checks, and formatted strings, mostly by delegating to utilcode's TimeUtils.
 */
package com.teltavik.manga.kotlin.extend

import com.blankj.utilcode.util.TimeUtils
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

private val MONTH =
    arrayOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sept", "Oct", "Nov", "Dec")

val Long.month: String
    get() {
        val calendar = Calendar.getInstance()
        calendar.time = Date(this)
        // Calendar.MONTH is 0-based, so January (0) maps to the first entry. The device's default
        // time zone decides the month.
        return MONTH[calendar.get(Calendar.MONTH)]
    }

/**
 * For example, a time 30 minutes ago gives 1,800,000 < 3,600,000, which is true. Future times also
 * give true.
 */
fun Long.isInHour(): Boolean = System.currentTimeMillis() - this < TimeUnit.HOURS.toMillis(1)

fun Long.format(pattern: String): String = TimeUtils.millis2String(this, pattern)

fun Long.isToday(): Boolean = TimeUtils.isToday(this)

/**
 * Shifting the time forward one day makes yesterday's time fall on today.
 */
fun Long.isYesterday(): Boolean = TimeUtils.isToday(this + TimeUnit.DAYS.toMillis(1))
fun Long.timestamp2String(pattern: String = "yyyy.MM.dd HH:mm:ss"): String {
    return TimeUtils.millis2String(this, pattern)
}
