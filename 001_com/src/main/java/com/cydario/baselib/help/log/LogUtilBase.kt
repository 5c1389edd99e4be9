package com.cydario.baselib.help.log

import android.util.Log

import kotlin.Lazy

object LogUtilBase {
    private const val mTag = "LogUtils"

    private const val LEVEL_NONE = 0

    private const val LEVEL_ERROR = 1

    private const val LEVEL_WARN = 2

    private const val LEVEL_INFO = 3

    private const val LEVEL_DEBUG = 4

    private const val LEVEL_VERBOSE = 5
    /**
     * Fixed at LEVEL_NONE (0), so every check below fails and no message is printed until this
     * value is raised.
     */
    private val mDebuggable: Lazy<Int> = lazy { LEVEL_NONE }

    /**
     * Send a [.LEVEL_DEBUG] log message.
     * @param msg The message you would like logged.
     */
    fun d(msg: String) {
        // Each method prints only when the configured level is at least its own; for example level
        // 3 (INFO) prints e, w and i but not d or v.
        if (mDebuggable.value >= LEVEL_DEBUG) {
            Log.d(mTag, msg)
        }
    }

    fun d(tag: Any, msg: String) {
        if (mDebuggable.value >= LEVEL_DEBUG) {
            Log.d(getTag(tag), msg)
        }
    }

    /**
     * Send an [.LEVEL_ERROR] log message.
     * @param msg The message you would like logged.
     */
    fun e(msg: String) {
        if (mDebuggable.value >= LEVEL_ERROR) {
            Log.e(mTag, msg)
        }
    }

    fun e(tr: Throwable) {
        if (mDebuggable.value >= LEVEL_ERROR) {
            Log.e(mTag, "", tr)
        }
    }

    fun e(tag: Any, msg: String) {
        if (mDebuggable.value >= LEVEL_ERROR) {
            Log.e(getTag(tag), msg)
        }
    }

    fun e(tag: Any, tr: Throwable) {
        if (mDebuggable.value >= LEVEL_ERROR) {
            Log.e(getTag(tag), "", tr)
        }
    }

    fun e(msg: String?, tr: Throwable) {
        // The nullable-message overloads drop the whole call, throwable included, when msg is
        // null.
        if (mDebuggable.value >= LEVEL_ERROR && msg != null) {
            Log.e(mTag, msg, tr)
        }
    }

    fun e(tag: Any, msg: String?, tr: Throwable) {
        if (mDebuggable.value >= LEVEL_ERROR && msg != null) {
            Log.e(getTag(tag), msg, tr)
        }
    }

    /**
     * Send an [.LEVEL_INFO] log message.
     * @param msg The message you would like logged.
     */
    fun i(msg: String) {
        if (mDebuggable.value >= LEVEL_INFO) {
            Log.i(mTag, msg)
        }
    }

    fun i(tag: Any, msg: String) {
        if (mDebuggable.value >= LEVEL_INFO) {
            Log.i(getTag(tag), msg)
        }
    }

    /**
     * Send a [.LEVEL_VERBOSE] log message.
     * @param msg The message you would like logged.
     */
    fun v(msg: String) {
        if (mDebuggable.value >= LEVEL_VERBOSE) {
            Log.v(mTag, msg)
        }
    }

    fun v(tag: Any, msg: String) {
        if (mDebuggable.value >= LEVEL_VERBOSE) {
            Log.v(getTag(tag), msg)
        }
    }

    /**
     * Send a [.LEVEL_WARN] log message.
     * @param msg The message you would like logged.
     */
    fun w(msg: String) {
        if (mDebuggable.value >= LEVEL_WARN) {
            Log.w(mTag, msg)
        }
    }

    fun w(tr: Throwable) {
        if (mDebuggable.value >= LEVEL_WARN) {
            Log.w(mTag, "", tr)
        }
    }

    fun w(msg: String?, tr: Throwable) {
        if (mDebuggable.value >= LEVEL_WARN && msg != null) {
            Log.w(mTag, msg, tr)
        }
    }

    fun w(tag: Any, msg: String) {
        if (mDebuggable.value >= LEVEL_WARN) {
            Log.w(getTag(tag), msg)
        }
    }

    fun w(tag: Any, tr: Throwable) {
        if (mDebuggable.value >= LEVEL_WARN) {
            Log.w(getTag(tag), "", tr)
        }
    }

    fun w(tag: Any, msg: String?, tr: Throwable) {
        if (mDebuggable.value >= LEVEL_WARN && msg != null) {
            Log.w(getTag(tag), msg, tr)
        }
    }

    private fun getTag(tag: Any): String {
        // A non-String tag logs under its class's simple name, so passing `this` tags by the
        // caller's class; anonymous classes give an empty simple name.
        return if (tag is String) tag else tag.javaClass.simpleName
    }
}
