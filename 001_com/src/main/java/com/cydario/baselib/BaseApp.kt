/*
 * Provides the application object as a process-wide ViewModelStoreOwner. onCreate creates the
 * store, publishes itself through appContext, registers KtxManager for activity lifecycle
 * callbacks and initializes MMKV. appContext is lateinit, so restartApp and any other reader fail
 * if they run before onCreate. getAppViewModelProvider pairs that store with a cached
 * AndroidViewModelFactory, so the view models it hands out live as long as the process.
 */
package com.cydario.baselib

import android.app.Application
import android.os.Process
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.tencent.mmkv.MMKV
import com.cydario.baselib.lifecycle.KtxManager
import kotlin.system.exitProcess

open class BaseApp : Application(), ViewModelStoreOwner {

    private lateinit var mAppViewModelStore: ViewModelStore
    private var mFactory : ViewModelProvider.Factory?=null

    /**
     * Reads and writes the companion's sDebug, so the flag is shared by every caller rather than
     * held per instance.
     */
    var isDebug: Boolean
        get() = sDebug
        set(value) {
            sDebug = value
        }

    companion object {
        var IsRingId = EMPTY
        const val EMPTY = "Empty"
        private var sDebug = false

        fun exitApp() {
            KtxManager.finishAllActivity()
            exitProcess(0)
        }

        fun restartApp() {
            val intent = appContext.packageManager.getLaunchIntentForPackage(appContext.packageName)
            appContext.startActivity(intent)
            // The launch intent is started first, and then the current process is killed so the
            // app comes up fresh.
            Process.killProcess(Process.myPid())
        }
        lateinit var appContext : BaseApp
    }

    fun getAppViewModelProvider(): ViewModelProvider {
        return ViewModelProvider(this, getAppFactory())
    }

    private fun getAppFactory(): ViewModelProvider.Factory {
        // The factory is created on first use and then reused for every provider.
        if(mFactory==null){
            mFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
        }
        return mFactory as ViewModelProvider.Factory
    }

    override fun onCreate() {
        super.onCreate()
        mAppViewModelStore = ViewModelStore()

        appContext = this
        registerActivityLifecycleCallbacks(KtxManager)

        MMKV.initialize(this)
    }
    override fun getViewModelStore(): ViewModelStore {
       return mAppViewModelStore
    }

}
