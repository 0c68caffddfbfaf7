/*
 * Times one session in wall-clock milliseconds. starTime and stopTime record the two ends,
 * addInterval records named checkpoints in insertion order, and getFullTimeReport lists all of
 * them converted to the requested unit. clearSession zeroes everything so the object can be
 * reused.
 */
package com.ixravia.appbase.helper

import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class PerformanceHelper {
    private var startTime: Long = 0
    private var stopTime: Long = 0
    private val mIntervalsMap = LinkedHashMap<String, Long>()

    fun starTime() {
        this.startTime = System.currentTimeMillis()
    }

    fun stopTime() {
        this.stopTime = System.currentTimeMillis()
    }

    /**
     * The default tag uses the current map size, so unnamed checkpoints count up from Interval 0.
     * Reusing a tag overwrites its time but keeps its original position in the map.
     */
    fun addInterval(intervalTag: String = "Interval ${mIntervalsMap.size}") {
        this.mIntervalsMap[intervalTag] = System.currentTimeMillis()
    }

    fun clearSession() {
        this.startTime = 0
        this.stopTime = 0
        this.mIntervalsMap.clear()
    }

    fun getElapsedTime(timeUnit: TimeUnit): Long {
        // stopTime stays 0 until it is called, so reading this before stopTime gives a negative
        // value.
        return convertTime(this.stopTime - this.startTime, timeUnit)
    }

    fun getFullTimeReport(timeUnit: TimeUnit): String {
        val report = StringBuilder()

        report.append("Elapsed Time: ${this.getElapsedTime(timeUnit)} \n")
        // Start, checkpoint and stop entries are absolute epoch times converted to the unit, not
        // offsets from the start.
        report.append("Start Time: ${convertTime(this.startTime, timeUnit)} \n")
        for ((key, value) in this.mIntervalsMap) {
            report.append("$key: ${convertTime(value, timeUnit)} \n")
        }
        report.append("Stop time: ${convertTime(this.stopTime, timeUnit)} \n")

        return report.toString()
    }

    /**
     * The input is always milliseconds. MILLISECONDS falls to else and comes back unchanged.
     * Coarser units truncate, e.g. 1500 in SECONDS gives 1.
     */
    fun convertTime(time: Long, timeUnit: TimeUnit): Long {
        return when (timeUnit) {
            TimeUnit.NANOSECONDS -> TimeUnit.MILLISECONDS.toNanos(time)
            TimeUnit.MICROSECONDS -> TimeUnit.MILLISECONDS.toMicros(time)
            TimeUnit.SECONDS -> TimeUnit.MILLISECONDS.toSeconds(time)
            TimeUnit.MINUTES -> TimeUnit.MILLISECONDS.toMinutes(time)
            TimeUnit.HOURS -> TimeUnit.MILLISECONDS.toHours(time)
            TimeUnit.DAYS -> TimeUnit.MILLISECONDS.toDays(time)
            else -> time
        }
    }
}
