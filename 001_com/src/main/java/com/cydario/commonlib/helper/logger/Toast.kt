package com.cydario.commonlib.helper.logger

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

fun Context.toast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun Context.toast(@StringRes id: Int) {
    Toast.makeText(this, id, Toast.LENGTH_SHORT).show()
}

/**
 * A separate JVM name keeps this from clashing with the Context.toast(String) extension, which
 * compiles to the same static signature.
 */
@JvmName("toastIn")
fun toast(context: Context, msg: String) = context.toast(msg)
