// Replacement for the maker's log library (com.netease.yunxin.kit.alog.ALog): writes each line to
// android.util.Log and, once init has named a directory, appends it to <dir>/<name>.log.
package com.netease.yunxin.kit.alog

import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ALog {
  private var level = Log.VERBOSE
  private var file: File? = null

  @JvmStatic
  fun init(level: Int, dir: String, name: String) {
    this.level = level
    file = File(dir, "$name.log")
  }

  @JvmStatic fun d(tag: String, msg: String) = write(Log.DEBUG, tag, msg, null)

  @JvmStatic fun i(tag: String, msg: String) = write(Log.INFO, tag, msg, null)

  @JvmStatic fun w(tag: String, msg: String) = write(Log.WARN, tag, msg, null)

  @JvmStatic fun e(tag: String, msg: String) = write(Log.ERROR, tag, msg, null)

  @JvmStatic fun e(tag: String, msg: String, throwable: Throwable?) = write(Log.ERROR, tag, msg, throwable)

  @Synchronized
  private fun write(priority: Int, tag: String, msg: String, throwable: Throwable?) {
    if (priority < level) return
    Log.println(priority, tag, if (throwable == null) msg else msg + "\n" + Log.getStackTraceString(throwable))
    val out = file ?: return
    val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date())
    try {
      out.parentFile?.mkdirs()
      out.appendText("$time [$tag] $msg${throwable?.let { "\n" + Log.getStackTraceString(it) } ?: ""}\n")
    } catch (_: Exception) {
      // logging never breaks the caller
    }
  }
}
