/*
 * Holds one process-wide Context; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
internal object ContextRegistry {
    lateinit var context: Context
}
