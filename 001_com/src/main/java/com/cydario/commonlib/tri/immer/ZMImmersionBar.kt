/*
 * Wraps the ImmersionBar library behind a chainable Builder that configures the status bar,
 * navigation bar, keyboard handling and listeners for an activity or fragment. Each with overload
 * gets the library's ImmersionBar for its host and hands it to a new Builder. Every Builder method
 * passes its arguments to that one shared immerBar and returns the same builder, so settings build
 * up on a single library object across the chain. The chain is expected to end with init, which
 * has the library apply what was configured.
 */
package com.cydario.commonlib.tri.immer

import android.app.Activity
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.FloatRange
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.OnBarListener
import com.gyf.immersionbar.OnKeyboardListener
import com.gyf.immersionbar.OnNavigationBarListener

/**
 *
 * @Description: 使用 immersionbar 沉浸式插件进行进一步封装
 *
 */
object ZMImmersionBar {
    /**
     * Each call makes a new Builder around whatever ImmersionBar.with returns for this activity.
     */
    fun with(activity: Activity): Builder {
        return Builder(ImmersionBar.with(activity))
    }

    /**
     * isOnly defaults to false and is passed unchanged to the library's fragment overload.
     */
    fun with(fragment: Fragment, isOnly: Boolean = false): Builder {
        return Builder(ImmersionBar.with(fragment, isOnly))
    }

    /**
     * immerBar is public, so callers can still reach library methods this class does not wrap.
     * Every method below mutates that same object and returns this, so a chain such as
     * with(a).statusBarDarkFont(true).init() configures one ImmersionBar.
     */
    class Builder(val immerBar: ImmersionBar) {
        /**
         * The tag is recorded on the library object, not in this builder.
         */
        fun addTag(tag: String): Builder {
            immerBar.addTag(tag)
            return this
        }

        fun addViewSupportTransformColor(view: View): Builder {
            immerBar.addViewSupportTransformColor(view)
            return this
        }

        fun autoDarkModeEnable(isEnable: Boolean): Builder {
            immerBar.autoDarkModeEnable(isEnable)
            return this
        }

        /**
         * autoDarkModeAlpha is limited to 0.0 to 1.0 by annotation and is 0f when left out.
         */
        fun autoNavigationBarDarkModeEnable(isEnable: Boolean, @FloatRange(from = 0.0, to = 1.0) autoDarkModeAlpha: Float = 0f): Builder {
            immerBar.autoNavigationBarDarkModeEnable(isEnable, autoDarkModeAlpha)
            return this
        }

        /**
         * This is the status-bar counterpart of the navigation-bar setter above, with the same
         * alpha range and default.
         */
        fun autoStatusBarDarkModeEnable(isEnable: Boolean, @FloatRange(from = 0.0, to = 1.0) autoDarkModeAlpha: Float = 0f): Builder {
            immerBar.autoStatusBarDarkModeEnable(isEnable, autoDarkModeAlpha)
            return this
        }

        fun barAlpha(alpha: Float): Builder {
            immerBar.barAlpha(alpha)
            return this
        }

        fun barColor(@ColorRes color: Int): Builder {
            immerBar.barColor(color)
            return this
        }

        fun barColorTransform(@ColorRes barColorTransform: Int): Builder {
            immerBar.barColorTransform(barColorTransform)
            return this
        }

        fun fitsSystemWindows(fits: Boolean): Builder {
            immerBar.fitsSystemWindows(fits)
            return this
        }

        fun flymeOSStatusBarFontColor(@ColorRes color: Int): Builder {
            immerBar.flymeOSStatusBarFontColor(color)
            return this
        }

        /**
         * The flag is only stored on immerBar; it has no visible effect before init runs.
         */
        fun fullScreen(isFullScreen: Boolean): Builder {
            immerBar.fullScreen(isFullScreen)
            return this
        }

        fun getTag(tag: String): Builder {
            immerBar.getTag(tag)
            return this
        }

        fun hideBar(barHide: BarHide): Builder {
            immerBar.hideBar(barHide)
            return this
        }

        /**
         * Setters before this call only record state on immerBar. init is the call that asks the
         * library to apply it, so later setters need another init to show.
         */
        fun init(): Builder {
            immerBar.init()
            return this
        }

        fun keyboardEnable(enable: Boolean): Builder {
            immerBar.keyboardEnable(enable)
            return this
        }

        /**
         * The int is passed straight to the library without any check here.
         */
        fun keyboardMode(keyboardMode: Int): Builder {
            immerBar.keyboardMode(keyboardMode)
            return this
        }

        fun navigationBarAlpha(alpha: Float): Builder {
            immerBar.navigationBarAlpha(alpha)
            return this
        }

        fun navigationBarColor(@ColorRes color: Int): Builder {
            immerBar.navigationBarColor(color)
            return this
        }

        fun navigationBarColorTransform(@ColorRes navigationBarColorTransform: Int): Builder {
            immerBar.navigationBarColorTransform(navigationBarColorTransform)
            return this
        }

        fun navigationBarDarkIcon(isDarkFont: Boolean): Builder {
            immerBar.navigationBarDarkIcon(isDarkFont)
            return this
        }

        fun navigationBarEnable(navigationBarEnable: Boolean): Builder {
            immerBar.navigationBarEnable(navigationBarEnable)
            return this
        }

        fun navigationBarWithEMUI3Enable(navigationBarWithEMUI3Enable: Boolean): Builder {
            immerBar.navigationBarWithEMUI3Enable(navigationBarWithEMUI3Enable)
            return this
        }

        fun navigationBarWithKitkatEnable(navigationBarWithKitkatEnable: Boolean): Builder {
            immerBar.navigationBarWithKitkatEnable(navigationBarWithKitkatEnable)
            return this
        }

        fun removeSupportAllView(): Builder {
            immerBar.removeSupportAllView()
            return this
        }

        fun removeSupportView(view: View): Builder {
            immerBar.removeSupportView(view)
            return this
        }

        /**
         * This forwards to the library's reset on the same immerBar, and returns this builder, so
         * the chain can go on.
         */
        fun reset(): Builder {
            immerBar.reset()
            return this
        }

        /**
         * Listeners are registered on the wrapped object and must be set before init for it to use
         * them.
         */
        fun setOnBarListener(onBarListener: OnBarListener): Builder {
            immerBar.setOnBarListener(onBarListener)
            return this
        }

        fun setOnKeyboardListener(listener: OnKeyboardListener): Builder {
            immerBar.setOnKeyboardListener(listener)
            return this
        }

        fun setOnNavigationBarListener(onNavigationBarListener: OnNavigationBarListener): Builder {
            immerBar.setOnNavigationBarListener(onNavigationBarListener)
            return this
        }

        fun statusBarAlpha(alpha: Float): Builder {
            immerBar.statusBarAlpha(alpha)
            return this
        }

        fun statusBarColor(@ColorRes color: Int): Builder {
            immerBar.statusBarColor(color)
            return this
        }

        fun statusBarColorTransform(@ColorRes statusBarColorTransform: Int): Builder {
            immerBar.statusBarColorTransform(statusBarColorTransform)
            return this
        }

        fun statusBarDarkFont(isDarkFont: Boolean): Builder {
            immerBar.statusBarDarkFont(isDarkFont)
            return this
        }

        fun statusBarView(view: View): Builder {
            immerBar.statusBarView(view)
            return this
        }

        fun supportActionBar(isSupportActionBar: Boolean): Builder {
            immerBar.supportActionBar(isSupportActionBar)
            return this
        }

        fun titleBar(view: View): Builder {
            immerBar.titleBar(view)
            return this
        }

        fun titleBarMarginTop(view: View): Builder {
            immerBar.titleBarMarginTop(view)
            return this
        }

        fun transparentBar(): Builder {
            immerBar.transparentBar()
            return this
        }

        fun transparentNavigationBar(): Builder {
            immerBar.transparentNavigationBar()
            return this
        }

        fun transparentStatusBar(): Builder {
            immerBar.transparentStatusBar()
            return this
        }

        //重载
        fun addViewSupportTransformColor(view: View, @ColorRes viewColorAfterTransform: Int): Builder {
            immerBar.addViewSupportTransformColor(view, viewColorAfterTransform)
            return this
        }

        /**
         * Enables keyboard handling and sets its mode in a single forwarded call.
         */
        fun keyboardEnable(enable: Boolean, keyboardMode: Int): Builder {
            immerBar.keyboardEnable(enable, keyboardMode)
            return this
        }

        fun addViewSupportTransformColor(view: View, @ColorRes viewColorBeforeTransform: Int, @ColorRes viewColorAfterTransform: Int): Builder {
            immerBar.addViewSupportTransformColor(view, viewColorBeforeTransform, viewColorAfterTransform)
            return this
        }
    }
}
