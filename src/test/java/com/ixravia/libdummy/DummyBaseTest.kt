/*
 * One test checks the random generators of the shared DummyBase instance against rules on their
 * output. These cover the shape of names, addresses, e-mails and word lists, the bounds of integer
 * and double draws, the days between two dates and the image URL. Where a rule says every value
 * must be reachable, thousands of draws are taken.
 */
package com.ixravia.libdummy

import com.ixravia.libdummy.dummy.DummyBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat

class DummyBaseTest {

    @Test
    fun generatorsFollowTheirRules() {
        val dummy = DummyBase.instance

        // names, addresses, e-mails
        assertTrue(dummy.getRandomFullPersonName().trim().contains(" "))
        assertTrue(dummy.getRandomAddress().split(", ").size >= 4 && dummy.getRandomAddress().endsWith("."))
        assertTrue(dummy.getRandomEmail().matches(Regex("[^@\\s]+@[^@\\s]+\\.[a-z]+")))
        val words = dummy.getRandomStringList(20, false)
        assertTrue(words.size == 20 && words.none { it.contains(' ') })
        // With true, the ten strings must all differ.
        assertEquals(10, dummy.getRandomStringList(10, true).toSet().size)

        // numbers: every n-digit value is reachable, ranges are inclusive
        val threeDigits = (1..20000).map { dummy.getRandomInt(3) }
        // Twenty thousand draws make it near certain that both 100 and 999 show up.
        assertEquals(100, threeDigits.minOrNull())
        assertEquals(999, threeDigits.maxOrNull())
        assertEquals((1..9).toSet(), (1..2000).map { dummy.getRandomInt(1) }.toSet())
        assertEquals((5..10).toSet(), (1..2000).map { dummy.getRandomInt(5, 10) }.toSet())
        assertTrue(dummy.getRandomIdsList(200, 3, false).all { it in 1..3 })
        // Unlike the integer ranges, the upper bound 3.0 is excluded here.
        assertTrue((1..200).map { dummy.getRandomDouble(2.0, 3.0) }.all { it >= 2.0 && it < 3.0 })

        // dates: every day from start on, at least listSize of them
        val format = SimpleDateFormat("dd/MM/yyyy")
        // Three days come back from 30/12/2020 to 02/01/2021, so the end date itself is left out.
        val days = dummy.getDaysBetweenDates(0, "30/12/2020", "02/01/2021", null).map { format.format(it) }
        assertEquals(listOf("30/12/2020", "31/12/2020", "01/01/2021"), days)
        // Only one day lies between these dates, yet a listSize of 5 gives five.
        assertEquals(5, dummy.getDaysBetweenDates(5, "30/12/2020", "31/12/2020", format).size)

        // image URLs: sizes without grouping, defaults for non-positive sizes
        assertEquals("https://picsum.photos/1200/1080/?random", dummy.getRandomImageUrl(1200, 0))
    }
}
