/*
 * Runs the common module's early startup work. It installs crash handling, sets a StrictMode VM
 * policy on Android N and later, registers default refresh header and footer colors, and
 * configures LiveEventBus with auto clear and always-active lifecycle observers. Both hooks return
 * false, and what a caller does with that Boolean is decided outside this code.
 */
package com.cydario.commonlib.application

import android.os.Build
import android.os.StrictMode
import app.util.CrashUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.cydario.baselib.BaseApp
import com.cydario.commonlib.R
import com.cydario.commonlib.tri.refresh.ZMSmartRefreshLayout

/**
 * description ：组件库初始化
 */
class AifbdCommonModuleInit : AifbdIModuleInit {

    override fun onInitAhead(application: BaseApp?): Boolean {
        CrashUtils.init(application)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder().run {
                StrictMode.setVmPolicy(build())
                detectFileUriExposure()
            }
        }
        //全局设置默认刷新/加载Header
        ZMSmartRefreshLayout.initHeaderFooter(
            R.color.color_f2f2f2,
            R.color.color_666666
        )

        //配置Bus
        LiveEventBus.config()
            .autoClear(true)
            .lifecycleObserverAlwaysActive(true)
        return false
    }

    override fun onInitLow(application: BaseApp?): Boolean {
        return false
    }
}
