package com.cydario.commonlib.widget.layout

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * Pages change only through code; swipes and key events are swallowed, so callers must drive
 * navigation with setCurrentItem.
 */
public class NoScrollViewPager : ViewPager {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)


    // Only animate the page change when moving to a neighbouring page
    override fun setCurrentItem(item: Int) {
        // For example, going from page 0 to 1 animates, but from 0 to 3 jumps at once.
        super.setCurrentItem(item, kotlin.math.abs(currentItem - item) == 1)
    }
    override fun executeKeyEvent(event: KeyEvent): Boolean {
        // Don't let arrow keys cause focus or paging
        return false
    }


    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Never allow swiping to switch between pages
        return false
    }

    /**
     * Returning false consumes no touches, so the pager never drags even if a touch reaches it.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Never allow swiping to switch between pages
        return false
    }


}
