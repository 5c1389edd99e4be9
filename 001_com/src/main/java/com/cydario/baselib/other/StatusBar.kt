/*
 * Extension functions that set up the status and navigation bars of an Activity or Fragment
 * through ImmersionBar. Each one rejects a null receiver with IllegalArgumentException, builds an
 * ImmersionBar chain and ends with init(), which applies the settings. The setStatusColor pair
 * paints both bars with one color resource and keeps content inside the system-window insets. The
 * setStatusTopImmer pair makes the status bar transparent instead.
 */
package com.cydario.baselib.other

import android.app.Activity
import androidx.annotation.ColorRes
import androidx.annotation.FloatRange
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar

/**
 * @Description: 对状态栏操作的相关拓展
 */


/**
 * 修改activity的状态栏颜色
 * @param statusBarColor 状态栏颜色
 * @param isKeyboardEnable 键盘弹起是否保持状态栏颜色
 * @param statusAlpha 状态栏透明度,0-1之间
 */
fun Activity?.setStatusColor(@ColorRes statusBarColor : Int,
                                    isKeyboardEnable : Boolean = false,
                                    @FloatRange(from = 0.0,to = 1.0)statusAlpha : Float = 0.0f){
    // A null receiver fails at once with an exception instead of silently skipping the bar setup.
    if(this == null)throw IllegalArgumentException("Activity不能为空!!!")

    // Dark status-bar font is requested only when statusAlpha is nonzero, so the default 0.0f
    // leaves the font setting as the library has it.
    ImmersionBar.with(this)?.let { it ->
        if (statusAlpha != 0.0f) it.statusBarDarkFont(true,statusAlpha)

        if (isKeyboardEnable) it.keyboardEnable(true)

        // The same color resource goes to both the status bar and the navigation bar.
        it.fitsSystemWindows(true)
                .statusBarColor(statusBarColor)
                .navigationBarColor(statusBarColor)
                .init()
    }
}

fun Activity?.setStatusTopImmer(@FloatRange(from = 0.0,to = 1.0)statusAlpha : Float = 0.2f){
    if(this == null)throw IllegalArgumentException("Activity不能为空!!!")

    ImmersionBar.with(this)
        ?.let { it ->
            it.statusBarDarkFont(true,statusAlpha)

            // fitsSystemWindows(false) with a transparent status bar lets layout content extend
            // under the bar; dark font is always requested here, with alpha defaulting to 0.2f.
            it.fitsSystemWindows(false)
                .transparentStatusBar()
                .init()
        }
}

fun Fragment?.setStatusTopImmer(@FloatRange(from = 0.0,to = 1.0)statusAlpha : Float = 0.2f){
    if(this == null)throw IllegalArgumentException("Fragment不能为空!!!")

    ImmersionBar.with(this)
        ?.let { it ->
            it.statusBarDarkFont(true,statusAlpha)

            it.fitsSystemWindows(false)
                .transparentStatusBar()
                .init()
        }
}


fun Fragment?.setStatusColor(@ColorRes statusBarColor : Int,
                            isKeyboardEnable : Boolean = false,
                            @FloatRange(from = 0.0,to = 1.0)statusAlpha : Float = 0.0f){
    if(this == null)throw IllegalArgumentException("Fragment不能为空!!!")

    ImmersionBar.with(this)?.let { it ->
        if (statusAlpha != 0.0f) it.statusBarDarkFont(true,statusAlpha)

        if (isKeyboardEnable) it.keyboardEnable(true)

        it.fitsSystemWindows(true)
            .statusBarColor(statusBarColor)
            .navigationBarColor(statusBarColor)
            .init()
    }
}
