package com.cydario.commonlib.widget.layout

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NoScrollViewPagerTest {
    @Test
    fun pagesChangeOnlyFromCodeAndJumpUnlessAdjacent() {
        val pager = NoScrollViewPager(RuntimeEnvironment.getApplication())
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = 4
            override fun isViewFromObject(view: View, o: Any) = view === o
            override fun instantiateItem(container: ViewGroup, position: Int) = View(container.context).also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, o: Any) = container.removeView(o as View)
        }
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(pager)
        shadowOf(Looper.getMainLooper()).idle()

        val t = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 90f, MotionEvent.ACTION_MOVE to 10f, MotionEvent.ACTION_UP to 0f)) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, action, x, 50f, 0))
        }
        pager.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        assertEquals(0, pager.currentItem)

        pager.currentItem = 3
        assertEquals(3, pager.currentItem)
        assertEquals(3 * pager.width, pager.scrollX) // a far page is shown at once
        pager.currentItem = 2
        assertEquals(2, pager.currentItem)
        assertEquals(3 * pager.width, pager.scrollX) // a neighbour is scrolled to smoothly
    }
}
