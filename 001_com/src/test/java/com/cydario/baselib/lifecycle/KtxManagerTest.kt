package com.cydario.baselib.lifecycle

import android.app.Activity
import androidx.activity.ComponentActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KtxManagerTest {
    @Test
    fun finishActivityFinishesThatClassOnlyAndFinishAllTheRest() {
        val plain = Robolectric.buildActivity(Activity::class.java).setup().get()
        val component = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        KtxManager.finishActivity(ComponentActivity::class.java)
        assertTrue(component.isFinishing)
        assertFalse(plain.isFinishing)
        KtxManager.finishAllActivity()
        assertTrue(plain.isFinishing)
    }
}
