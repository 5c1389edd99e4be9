package com.cydario.baselib.other

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StringExtTest {
    private fun check(rule: (String) -> Boolean, vararg cases: Pair<String, Boolean>) =
        cases.forEach { (s, expected) -> assertEquals(s, expected, rule(s)) }

    @Test
    fun validators() {
        // Eleven digits starting 13 pass; a second digit 0, or 10 or 12 digits, fail.
        check({ it.isMobileNo() }, "13812345678" to true, "10812345678" to false, "1381234567" to false, "138123456789" to false)
        check({ it.isEmailValid() }, "a.b-c@mail.example.com" to true, "a@b" to false, "a@b.c" to false, "@b.com" to false)
        // All digits or all letters pass here; a mix fails.
        check({ it.isPsd() }, "123456" to true, "abcDEF" to true, "abc123" to false)
        check({ it.isLetterDigit() }, "abc123" to true, "1a2b" to true, "abc" to false, "123" to false, "a_1" to false)
        // 15 digits, or 17 digits plus an upper-case X; lower-case x fails.
        check({ it.isIDCard() }, "123456789012345" to true, "12345678901234567X" to true, "12345678901234567x" to false)
        // An area code with hyphen or 8 bare digits pass; 11 digits without hyphen fail.
        check({ it.isLandlineNO() }, "0755-12345678" to true, "12345678" to true, "01012345678" to false, " " to false)
        check({ it.isEmployeeNumber() }, "123456" to true, "12345" to false)
        check({ it.isChinese() }, "中文" to true, "中" to true, "中a" to false, "中," to false)
        check({ it.isEmptyBase() }, "" to true, " \t\n" to true, " a" to false)
        assertEquals(true, (null as String?).isEmptyBase())
    }

    @Test
    fun filtersAndFormats() {
        // Keeps Chinese, letters and digits; spaces, ASCII punctuation and full-width brackets go.
        assertEquals("会议室A1", "  会议室!@#A1（）  ".stringFilter())
        assertEquals("abc", "abc".stringFilter())
        assertEquals("", "".stringFilter())
        assertEquals("138****5678", "13812345678".hidePhoneNumber())
        // Numbers too short for the 3+4 layout are masked entirely.
        assertEquals("****", "1234".hidePhoneNumber())
        // A Chinese character counts as two: a, b, 中 gives 4.
        assertEquals(4, "ab中".counterChars())
        // 0.256 gives 25%, so the fraction is truncated, not rounded.
        assertEquals("25%", getPercentString(0.256f))
        assertEquals("Abc", "abc".upperFirstLetter())
        assertEquals("ab", removeBlanks(" a\tb\n"))
    }
}
