package com.cydario.baselib.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * 已启动 Activity 的栈，BaseApp 注册一次后随生命周期自动增删
 */
object KtxManager : Application.ActivityLifecycleCallbacks {

    /**
     * Kept in creation order; entries leave only in onActivityDestroyed or finishAllActivity.
     */
    private val activities = mutableListOf<Activity>()

    fun finishActivity(cls: Class<*>) {
        // Matches the exact class, not subclasses. finish() only requests closing; the entry is
        // removed later in onActivityDestroyed.
        activities.filter { it.javaClass == cls }.forEach { it.finish() }
    }

    fun finishAllActivity() {
        // Iterates a copy, then empties the list at once; later onActivityDestroyed calls find
        // nothing to remove.
        activities.toList().forEach { it.finish() }
        activities.clear()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
