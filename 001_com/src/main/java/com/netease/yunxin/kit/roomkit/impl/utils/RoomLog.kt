/*
 * Wraps ALog with a "[RoomKit][tag]" prefix and works out where log files go. init should run
 * before logging so ALog writes into the RoomKit directory; every path hangs off one root that is
 * computed once and cached in the companion.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.netease.yunxin.kit.alog.ALog
import java.io.File

/**
 * 会议组件日志管理类
 */
class RoomLog {
    companion object {
        private const val prefix = "[RoomKit]"
        private var nimRootPath: String? = null
        private const val HARMONY_OS = "harmony"
        /**
         * level is passed straight to ALog.init; the directory is created first because ALog is
         * only given its absolute path.
         */
        fun init(context: Context, level: Int = 0) {
            val dir = File(getRoomKitRootPath(context))
            dir.mkdirs()
            ALog.init(level, dir.absolutePath, "RoomKit")
        }

        fun d(tag: String, log: String) {
            // A tag "Room" is logged as "[RoomKit][Room]".
            ALog.d("$prefix[$tag]", log)
        }

        fun w(tag: String, log: String) {
            ALog.w("$prefix[$tag]", log)
        }

        fun i(tag: String, log: String) {
            ALog.i("$prefix[$tag]", log)
        }

        fun e(tag: String, log: String) {
            ALog.e("$prefix[$tag]", log)
        }

        fun e(tag: String, log: String, throwable: Throwable?) {
            ALog.e("$prefix[$tag]", log, throwable)
        }

        /**
         * 获取存放带音视频 逻辑的kit的 目录
         */
        @SuppressLint("UsingALog")
        fun getNERtcRootPath(context: Context): String {
            val nertc = "${getNimSDKRootPath(context)}/extra_log/NERtc/"
            Log.i("RoomLog", "getNERtcRootPath root path: $nertc")
            return nertc
        }

        /**
         * 所有的kit 日志都放在这个下面
         */
        @SuppressLint("UsingALog")
        fun getNimSDKRootPath(context: Context): String {
            // Computed on the first call only; later calls reuse the cached path even when given
            // another context.
            if (nimRootPath == null) {
                if (isHarmonyOS()) {
                    val dir = File(context.filesDir ?: context.cacheDir, "nim")
                    nimRootPath = dir.absolutePath
                } else {
                    // Uses the app's external files dir, falling back to the cache dir when that
                    // returns null.
                    val dir = File(context.getExternalFilesDir(null) ?: context.cacheDir, "nim")
                    nimRootPath = dir.absolutePath
                }
                Log.i("RoomLog", "nim sdk root path: $nimRootPath")
            }
            return nimRootPath!!
        }

        /**
         * 获取存放KitLog 目录
         */
        @SuppressLint("UsingALog")
        fun getRoomKitRootPath(context: Context): String {
            // Same root as getNERtcRootPath but under extra_log/RoomKit/, ending in a slash; this
            // is the directory init creates.
            val roomkit = "${getNimSDKRootPath(context)}/extra_log/RoomKit/"
            Log.i("RoomLog", "roomkit root path: $roomkit")
            return roomkit
        }

        fun isHarmonyOS(): Boolean {
            try {
                // Looks up the class reflectively and calls its static getOsBrand, so the receiver
                // passed to invoke is ignored.
                val c = Class.forName("com.huawei.system.BuildEx")
                val m = c.getMethod("getOsBrand")
                // True only when the returned brand equals HARMONY_OS exactly; a null result gives
                // false.
                val result = HARMONY_OS == m.invoke(c)
                ALog.i("RoomLog", "isHarmonyOS:$result")
                return result
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ALog.i("RoomLog", "isHarmonyOS:false")
            return false
        }
    }
}
