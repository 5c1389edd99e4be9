/*
 * Application class that, at startup, runs the parent setup, turns off the debug flag, starts
 * module setup through AifbdModuleLifecycleConfig, and then registers default header and footer
 * factories for SmartRefreshLayout.
 */
package sug.spldklwl.fpemvuk

import android.content.Context

import com.netease.yunxin.kit.meeting.sampleapp.MeetingApplication
import com.netease.yunxin.kit.meeting.sampleapp.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.cydario.commonlib.config.AifbdModuleLifecycleConfig

/**
 * app入口
 */
class App : MeetingApplication() {

    override fun onCreate() {
        super.onCreate()
        // This is set after super.onCreate(), so code in the parent's onCreate still sees the
        // earlier value.
        isDebug = false
        AifbdModuleLifecycleConfig.getInstance().initModuleAhead(this)
        initSmartRefreshLayout()
    }

    /**
     * Registers static factories that SmartRefreshLayout calls to build a header or footer for
     * layouts that do not set their own.
     */
    private fun initSmartRefreshLayout() {
        //设置默认 Header 为经典样式
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, layout: RefreshLayout ->
            layout.setPrimaryColorsId(
                R.color.white_background,
                R.color.color_999999
            )
            ClassicsHeader(context)
        }
        //设置默认 Footer 为经典样式
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context, layout: RefreshLayout ->
            ClassicsFooter(context).setDrawableSize(20f)
        }
    }
}
