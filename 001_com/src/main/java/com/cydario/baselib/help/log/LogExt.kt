/*
 * Extension functions let any nullable string log itself at a chosen level under a tag that
 * defaults to TAG; each one funnels into logs, which picks the matching LogUtilBase method.
 */
package com.cydario.baselib.help.log

/**
 * debug环境，true：是debug环境，false相反
 */
var showLog = false
/**
 * 默认TAG
 */
const val TAG = "ktx"

fun String?.loge(tag: String = TAG) {
    logs(LEVEL.E, tag, this)
}

/**
 * Unlike loge, this takes a non-null message as its first argument but still logs at the error
 * level.
 */
fun log(msg: String, tag: String = TAG) {
    logs(LEVEL.E, tag, msg)
}

fun String?.logd(tag: String = TAG) {
    logs(LEVEL.D, tag, this)
}

fun String?.logi(tag: String = TAG) {
    logs(LEVEL.I, tag, this)
}

fun String?.logv(tag: String = TAG) {
    logs(LEVEL.V, tag, this)
}

fun String?.logw(tag: String = TAG) {
    logs(LEVEL.W, tag, this)
}

/**
 * A null message is dropped without any call being made.
 */
private fun logs(level: LEVEL, tag: String, message: String?) {
    when (level) {
        LEVEL.E -> message?.let {
            LogUtilBase.e(tag, it)
        }
        LEVEL.V -> message?.let {
            LogUtilBase.v(tag, it)
        }
        LEVEL.I -> message?.let {
            LogUtilBase.i(tag, it)
        }
        LEVEL.W -> message?.let {
            LogUtilBase.w(tag, it)
        }
        LEVEL.D -> message?.let {
            LogUtilBase.d(tag, it)
        }
    }
}
