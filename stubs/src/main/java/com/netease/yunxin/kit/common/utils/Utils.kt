// Replacement for the maker's utility functions (com.netease.yunxin.kit.common.utils): process check
// and small collection/string helpers.
package com.netease.yunxin.kit.common.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process

/** True when this process is the app's main process (its name is the package name). */
fun isMainProcess(context: Context): Boolean {
  val name =
      if (android.os.Build.VERSION.SDK_INT >= 28) Application.getProcessName()
      else
          (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
              .runningAppProcesses
              ?.firstOrNull { it.pid == Process.myPid() }
              ?.processName
  return name == null || name == context.packageName
}

/** Removes every element that matches; the list must be mutable underneath. */
fun <T> List<T>.removeWhen(predicate: (T) -> Boolean): Boolean =
    (this as MutableList<T>).removeAll(predicate)

fun String?.toLongOrNull(): Long? =
    try {
      this?.toLong()
    } catch (e: NumberFormatException) {
      null
    }
