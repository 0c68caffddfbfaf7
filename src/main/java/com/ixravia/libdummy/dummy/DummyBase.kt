/*
 * Produces made-up values such as names, emails, addresses, numbers, lists, dates, enum values and
 * image URLs. Text values come from the shared LoremIpsum generator. Numeric, boolean and list
 * values come from the random field, except getRandomLong and the no-argument getRandomInt, which
 * each create a fresh Random. The constructor is private, so callers reach one shared generator
 * and one shared Random through the companion's instance.
 */
package com.ixravia.libdummy.dummy

import com.thedeanda.lorem.LoremIpsum

import java.text.MessageFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Random
import java.util.UUID
import kotlin.math.pow

/**
 * DummyBase
 *
 * This class is responsible for generating dummy objects depending on the type of the return information.
 * The class will also generate images, personal data...
 *
 * If the project needs other type of values then should create new methods
 *
 */

class DummyBase private constructor() {
    val generator: LoremIpsum = LoremIpsum.getInstance()
    /**
     * Code in the same module can replace this with a seeded Random so that the methods drawing
     * from it give repeatable output.
     */
    var random: Random = Random()
        internal set

    fun getRandomAddress(): String {
        // Four separate draws, a one-word title, zip code, city and country, are joined with
        // commas and end with a period.
        return generator.getTitle(1) + ", " + generator.zipCode + ", " + generator.city + ", " + generator.country + "."
    }

    fun getRandomPersonName(): String {
        return generator.name
    }

    fun getRandomFemalePersonName(): String {
        return generator.nameFemale
    }

    fun getRandomMalePersonName(): String {
        return generator.nameMale
    }

    fun getRandomFullPersonName(): String {
        // First and last names are drawn independently and joined with a single space.
        return "${generator.firstName} ${generator.lastName}"
    }

    fun getRandomEmail(): String {
        return generator.email
    }

    fun getRandomCity(): String {
        return generator.city
    }

    fun getRandomLong(): Long {
        // A fresh Random is used here, so replacing the random field does not change this result.
        return Random().nextLong()
    }

    fun getRandomInt(): Int {
        return Random().nextInt()
    }

    fun getRandomUUID(): UUID {
        return UUID.randomUUID()
    }

    fun getRandomPhoneNumber(): String {
        return generator.phone
    }

    fun getRandomUrl(): String {
        return generator.url
    }

    fun getRandomIntList(listSize: Int, maxRange: Int, isUnique: Boolean): List<Int> {
        val list = mutableListOf<Int>()

        while (list.size < listSize) {
            // With isUnique the value comes from the whole Int range, negatives included, and
            // maxRange is unused. Otherwise maxRange 10 gives nextInt(10) + 1, which is 1 to 10; a
            // maxRange of zero or below makes nextInt throw IllegalArgumentException.
            val newId = if (isUnique) this.random.nextInt() else this.random.nextInt(maxRange) + 1
            list.add(newId)
        }

        return list
    }

    fun getRandomIdsList(listSize: Int, maxRange: Int, isUnique: Boolean): List<Int> {
        val list = mutableListOf<Int>()

        while (list.size < listSize) {
            val newId = if (isUnique) this.random.nextInt() else this.random.nextInt(maxRange) + 1
            // Math.abs turns negative draws from the full-range branch into positive ones, so -42
            // is stored as 42.
            list.add(Math.abs(newId))
        }

        return list
    }

    fun getRandomLongList(listSize: Int, maxRange: Long, isUnique: Boolean): List<Long> {
        val list = mutableListOf<Long>()

        while (list.size < listSize) {
            // nextDouble is in [0, 1), so multiplying by the range and truncating gives 0 to 99
            // for a maxRange of 100.
            val newId = if (isUnique) this.random.nextLong() else (this.random.nextDouble() * maxRange).toLong()
            list.add(newId)
        }

        return list
    }

    fun getRandomBoolean(): Boolean {
        return this.random.nextBoolean()
    }

    fun getRandomStringList(listSize: Int, isUnique: Boolean): List<String> {
        val list = mutableListOf<String>()

        while (list.size < listSize) {
            val newValue = this.getRandomString(1)
            // When uniqueness is requested, a repeated word is dropped and another is drawn, so
            // the list grows only when a new word appears.
            if(isUnique){
                if (!list.contains(newValue)) {
                    list.add(newValue)
                }
            }else{
                list.add(newValue)
            }
        }

        return list
    }

    fun getRandomParagraphs(min: Int, max: Int): String {
        return generator.getParagraphs(min, max)
    }

    fun getRandomString(words: Int): String {
        return generator.getWords(words)
    }

    fun getRandomDouble(minRange: Double, maxRange: Double): Double {
        // The result falls in [min, max); for example, 2 and 4 with a draw of 0.5 give 2 + 2 * 0.5
        // = 3.0.
        return minRange + (maxRange - minRange) * this.random.nextDouble()
    }

    fun getRandomInt(min: Int, max: Int): Int {
        // Both ends are inclusive: min 3 and max 5 give nextInt(3) + 3, which is 3 to 5.
        return this.random.nextInt((max - min) + 1) + min
    }

    fun getRandomInt(charLength: Int): Int {
        return if(charLength < 1){
            0
        }else{
            // Example: charLength 3 gives nextInt(100 * 9) + 100, which is 100..999.
            this.random.nextInt(10.0.pow((charLength - 1)).toInt() * 9) + 10.0.pow((charLength - 1)).toInt()
        }
    }

    fun getRandomDate(): Date {
        // A random long is subtracted from the current time in milliseconds, and the absolute
        // value of the difference becomes the date.
        return Date(Math.abs(System.currentTimeMillis() - this.random.nextLong()))
    }

    @Throws(ParseException::class)
    fun getDaysBetweenDates(listSize: Int, startDateValue: String, endDateValue: String, simpleDateFormatValue: SimpleDateFormat?): List<Date> {
        // When no format is given, both date strings must match day/month/year with slashes, or
        // parse throws ParseException.
        val format = simpleDateFormatValue ?: SimpleDateFormat("dd/MM/yyyy")

        val startDate = format.parse(startDateValue)
        val endDate = format.parse(endDateValue)

        val dates = mutableListOf<Date>()
        val calendar = GregorianCalendar()

        calendar.time = startDate

        // The loop stops only when the end date is reached and the list has at least listSize
        // dates. With the start three days before the end, listSize 2 gives three days, stopping
        // before the end. listSize 5 continues past the end until five days are collected.
        while (calendar.time.before(endDate) || dates.size < listSize) {
            val daysInBetween = calendar.time
            dates.add(daysInBetween)
            // This moves the calendar forward one day; calendar.time returns a new Date each time,
            // so the stored dates stay distinct.
            calendar.add(Calendar.DATE, 1)
        }
        return dates
    }

    fun getRandomImageUrl(width: Int, height: Int): String {
        // A width or height of zero or less falls back to 720 by 1080.
        val w = if (width <= 0) 720 else width
        val h = if (height <= 0) 1080 else height

        return MessageFormat.format("https://picsum.photos/{0}/{1}/?random", w.toString(), h.toString())
    }

    fun <T : Enum<*>> randomEnum(clazz: Class<T>): T {
        // An enum with no constants makes nextInt(0) throw IllegalArgumentException.
        val index = random.nextInt(clazz.enumConstants!!.size)
        return clazz.enumConstants!![index]
    }

    companion object {
        private const val IMAGES_URL = "http://lorempixel.com/{0}/{1}/{2}/"
        /**
         * This is a mutable shared instance, so replacing it changes the generator for every
         * caller that reads instance afterwards.
         */
        var instance: DummyBase = DummyBase()
    }
}
