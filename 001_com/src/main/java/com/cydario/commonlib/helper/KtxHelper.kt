package com.cydario.commonlib.helper

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.cydario.baselib.BaseApp

fun getString(@StringRes id: Int): String = BaseApp.appContext.getString(id)

fun getKtxColor(@ColorRes id: Int): Int = ContextCompat.getColor(BaseApp.appContext, id)

/** 屏幕宽度（px） */
fun getScreenWidth(): Int = BaseApp.appContext.resources.displayMetrics.widthPixels

/**
 * Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
 */
fun dip2px(dp: Float): Int = (dp * BaseApp.appContext.resources.displayMetrics.density + 0.5f).toInt()
