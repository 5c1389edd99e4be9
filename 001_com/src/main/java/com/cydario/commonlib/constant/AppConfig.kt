/*
 * Holds app-wide settings: the app name taken from string resources when the object is first
 * accessed, a page size of 20, and fixed identifier and address constants.
 */
package com.cydario.commonlib.constant

import com.cydario.commonlib.R
import com.cydario.commonlib.helper.getString

object AppConfig {
    var APP_NAME = getString(R.string.appName)

    const val PAGE_SIZE = 20

    const val QR_SUFF = ""

    const val DEVICE_ID = "android"
    const val CONFIG_URL = "https://huiyi.example/Home/"

    // Bugly 相关参数
    const val BUGLY_APP_ID = "YOUR_BUGLY_APP_ID" // 腾讯Bugly
}
