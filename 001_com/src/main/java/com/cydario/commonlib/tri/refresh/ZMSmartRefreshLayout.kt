/*
 * Extends SmartRefreshLayout with process-wide default header and footer creators and a two-step
 * setup. build() applies fixed drag, rebound, trigger and header settings, then returns a Builder
 * that wraps the same layout. Every Builder method writes straight through to the layout and
 * returns the Builder, so calls chain and take effect at once with no final commit. A Builder call
 * overrides whatever build() set.
 */
package com.cydario.commonlib.tri.refresh

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

import androidx.annotation.ColorRes

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * @description 下拉刷新
 */
@SuppressLint("RestrictedApi")
class ZMSmartRefreshLayout@JvmOverloads constructor (context: Context, attrs: AttributeSet? = null) : SmartRefreshLayout(context, attrs) {

    companion object {
        /**
         * 全局设置默认的 Header 和 Footer
         */
        fun initHeaderFooter(@ColorRes colorBg: Int,
                             @ColorRes colorText: Int, header: (() -> RefreshHeader)? = null, footer: (() -> RefreshFooter)? = null) {
            // Creators are stored statically on SmartRefreshLayout and shared by all layouts. The
            // header creator also sets the layout's primary colors from the two resource IDs each
            // time it runs, while the footer creator sets none.
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
                layout.setPrimaryColorsId(colorBg, colorText)
                // A supplied header factory is called for each layout and never receives the
                // context; without one, a ClassicsHeader is built.
                header?.invoke() ?: ClassicsHeader(context)
            }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
                footer?.invoke() ?: ClassicsFooter(context).setDrawableSize(20f)
            }
        }
    }

    fun build(): Builder {
        // A rate of 0.5 moves the content half as far as the finger, so a 200 px drag shifts it
        // 100 px.
        setDragRate(0.5f)//拖动百分比
        setReboundDuration(200)//回弹动画时长（毫秒）
        // 在内容正在刷新时，禁止内容继续拖动
        setDisableContentWhenRefresh(true)
        setDisableContentWhenLoading(false)
        setEnableFooterFollowWhenNoMoreData(true)
        // This explicit header replaces whatever the global creator would supply for this layout.
        // A finish duration of 0 hides it as soon as refreshing ends.
        setRefreshHeader(ClassicsHeader(context).apply {
            setFinishDuration(0)//消失时长为0
        })
        // A rate of 1.0 triggers an action only once the header or footer is pulled out to its
        // full height.
        setHeaderTriggerRate(1.0f)
        setFooterTriggerRate(1.0f)
        return Builder(this)
    }

    class Builder(var refreshLayout: ZMSmartRefreshLayout) {
        fun isLoadMore(): Builder = apply {
            // This explicit footer, with the Translate spinner style, takes the place of the
            // globally created footer for this layout.
            refreshLayout.apply { setRefreshFooter(ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate)) }
        }

        fun setDisableContentWhenLoading(disable: Boolean): Builder = apply {
            refreshLayout.apply { setDisableContentWhenLoading(disable) }
        }

        fun setDisableContentWhenRefresh(disable: Boolean): Builder = apply {
            refreshLayout.apply { setDisableContentWhenRefresh(disable) }
        }

        fun setDragRate(rate: Float): Builder = apply {
            refreshLayout.apply { setDragRate(rate) }
        }

        fun setEnableFooterFollowWhenNoMoreData(enabled: Boolean): Builder = apply {
            refreshLayout.apply { setEnableFooterFollowWhenNoMoreData(enabled) }
        }

        fun setFooterTriggerRate(rate: Float): Builder = apply {
            refreshLayout.apply { setFooterTriggerRate(rate) }
        }

        fun setHeaderTriggerRate(rate: Float): Builder = apply {
            refreshLayout.apply { setHeaderTriggerRate(rate) }
        }

        fun setOnRefreshListener(listener: OnRefreshListener): Builder = apply {
            refreshLayout.apply { setOnRefreshListener(listener) }
        }

        fun setOnRefreshLoadMoreListener(listener: OnRefreshLoadMoreListener): Builder = apply {
            refreshLayout.apply { setOnRefreshLoadMoreListener(listener) }
        }

        fun setPrimaryColorsId(@ColorRes vararg primaryColorId: Int): Builder = apply {
            refreshLayout.apply { setPrimaryColorsId(*primaryColorId) }
        }

        fun setReboundDuration(duration: Int): Builder = apply {
            refreshLayout.apply { setReboundDuration(duration) }
        }

    }
}
