/*
 * Times a session by wall-clock milliseconds: starTime and stopTime bracket it, addInterval stamps
 * named checkpoints in insertion order, and the getters convert the raw millisecond values to a
 * requested unit, while clearSession resets all state for reuse.
 */
package com.ixravia.appbase.helper

import java.util.concurrent.TimeUnit

class SkinnyyPerformanceHelper {
    private var startTime: Long = 0
    private var stopTime: Long = 0
    private val mIntervalsMap = LinkedHashMap<String, Long>()

    fun starTime() {
        startTime = System.currentTimeMillis()
    }
    fun stopTime() {
        stopTime = System.currentTimeMillis()
    }
    /**
     * The default tag counts existing entries, e.g. "Interval 0" then "Interval 1"; reusing a tag
     * overwrites its time but keeps its first position.
     */
    fun addInterval(intervalTag: String = "Interval ${mIntervalsMap.size}") {
        mIntervalsMap[intervalTag] = System.currentTimeMillis()
    }
    fun clearSession() {
        startTime = 0
        stopTime = 0
        mIntervalsMap.clear()
    }
    fun getElapsedTime(timeUnit: TimeUnit) : Long =
        convertTime(stopTime - startTime, timeUnit)

    /**
     * Start, checkpoint and stop lines show absolute epoch times in the unit, not offsets from the
     * start.
     */
    fun getFullTimeReport(timeUnit: TimeUnit) : String {
        val sb = StringBuilder()
        sb.append("Elapsed Time: ${getElapsedTime(timeUnit)} \n")
        sb.append("Start Time: ${convertTime(startTime, timeUnit)} \n")
        for ((k, v) in mIntervalsMap) {
            sb.append("$k: ${convertTime(v, timeUnit)} \n")
        }
        sb.append("Stop time: ${convertTime(stopTime, timeUnit)} \n")
        return sb.toString()
    }
    /**
     * Conversions truncate: 90000 ms gives 90 in SECONDS and 1 in MINUTES; MILLISECONDS falls to
     * else and comes back unchanged.
     */
    fun convertTime(time: Long, timeUnit: TimeUnit) : Long {
        return when(timeUnit) {
            TimeUnit.DAYS -> TimeUnit.MILLISECONDS.toDays(time)
            TimeUnit.HOURS -> TimeUnit.MILLISECONDS.toHours(time)
            TimeUnit.MICROSECONDS -> TimeUnit.MILLISECONDS.toMicros(time)
            TimeUnit.MINUTES -> TimeUnit.MILLISECONDS.toMinutes(time)
            TimeUnit.NANOSECONDS -> TimeUnit.MILLISECONDS.toNanos(time)
            TimeUnit.SECONDS -> TimeUnit.MILLISECONDS.toSeconds(time)
            else -> time
        }
    }
}
