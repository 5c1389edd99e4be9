package com.cydario.commonlib.helper.sys

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.UUID

object AppUtils {

    /**
     * 设备唯一标识：ANDROID_ID，取不到时生成一次并保存
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getUniqueId(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // ANDROID_ID can be null or empty; only then is the stored id used.
        if (!androidId.isNullOrEmpty()) return androidId
        val prefs = Prefs.with()
        // Generated only when absent, so later calls return the same id until the preferences are
        // cleared.
        if (!prefs.contains(DEVICE_ID)) prefs.write(DEVICE_ID, UUID.randomUUID().toString())
        return prefs.read(DEVICE_ID)
    }

    @JvmStatic
    fun getVersionName(context: Context): String {
        // A null versionName gives "".
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    private const val DEVICE_ID = "device_unique_id"
}
