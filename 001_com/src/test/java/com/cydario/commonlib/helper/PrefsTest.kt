package com.cydario.commonlib.helper

import android.graphics.Point
import com.cydario.commonlib.helper.ext.getUserId
import com.cydario.commonlib.helper.ext.loginUserInfo
import com.cydario.commonlib.helper.ext.putLoginUserInfo
import com.cydario.commonlib.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.cydario.baselib.help.Prefs as BasePrefs
import com.cydario.commonlib.helper.sys.Prefs as CommonPrefs

@RunWith(RobolectricTestRunner::class)
class PrefsTest {
    @Test
    fun bothPrefsRoundTripEachTypeAndDefaults() {
        val base = BasePrefs.with("prefs_test_base")
        base.write("i", 7); base.write("b", true); base.write("f", 1.5f); base.write("d", 2.25)
        base.write("l", 1L shl 40); base.write("s", "文本"); base.write("p", Point(3, 4))
        assertEquals(listOf<Any?>(7, true, 1.5f, 2.25, 1L shl 40, "文本", Point(3, 4)), listOf(base.readInt("i"),
            base.readBoolean("b"), base.readFloat("f"), base.readDouble("d"), base.readLong("l"), base.read("s"),
            base.readParcelable("p", Point::class.java)))
        base.remove("s")
        assertEquals(listOf<Any?>("", -1, false, -1L, null), listOf(base.read("s"), base.readInt("x"),
            base.readBoolean("x"), base.readLong("x"), base.readParcelable("x", Point::class.java)))

        val common = CommonPrefs.with("prefs_test_common")
        common.writeInt("i", 7); common.writeBoolean("b", true); common.writeFloat("f", 1.5f)
        common.writeDouble("d", 2.25); common.writeLong("l", 9L); common.write("s", "文本")
        common.writeParcelable("p", Point(5, 6))
        assertEquals(listOf<Any?>(7, true, 1.5f, 2.25, 9L, "文本", Point(5, 6)), listOf(common.readInt("i"),
            common.readBoolean("b"), common.readFloat("f"), common.readDouble("d"), common.readLong("l"), common.read("s"),
            common.readParcelable("p", Point::class.java)))
        assertEquals(3, common.readInt("x", 3))
        common.clear()
        assertFalse(common.contains("i"))
    }

    @Test
    fun loginUserIsStoredAndReadBack() {
        val user = User("42", "alice", "爱丽丝", "", "tok", "im42", "imtok", "uuid42", "utok", "100000042", null, null, 0L, 1)
        putLoginUserInfo(user)
        assertEquals(user, loginUserInfo())
        assertEquals("42", getUserId())
    }
}
