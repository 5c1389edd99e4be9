/*
 * Wraps runtime permission requests for one activity in two steps: a request method stores an
 * RxPermissions observable in a field and returns this, and a matching subscribe method later
 * attaches the caller's callback to that stored observable. The Boolean path reports one result
 * for the whole set of permissions. The combined path reports one Permission, and it can send a
 * denied result with no rationale to a dialog that leads to the app's system settings page. Each
 * group helper chains both steps for one constant group, so every call replaces whatever
 * observable was stored before.
 */
package com.cydario.commonlib.tri.permission

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.cydario.commonlib.R
import com.tbruyelle.rxpermissions3.Permission
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.core.Observable

class ZMPermission(private val activity: FragmentActivity) {

    /**
     * Set only by request and overwritten by each later call; subscribe does nothing while it is
     * still null.
     */
    private var observable: Observable<Boolean>? = null
    /**
     * Set only by requestEachCombined; subscribeEachCombined does nothing while it is null, so the
     * request must come first.
     */
    private var observableEachCombined: Observable<Permission>? = null

    /**
     * 显示提示去设置看
     */
    private fun showTipDialog() {
        // Reached only from subscribeEachCombined; the positive button runs toSelfSetting before
        // dismissing, so the settings page opens even as the dialog closes.
        AlertDialog.Builder(activity)
            .setTitle(R.string.base_dialog_msg_title)
            .setMessage(R.string.base_setting_permission_msg)
            .setPositiveButton(R.string.base_to_setting) { dialog, _ ->
                toSelfSetting()
                dialog.dismiss()
            }
            .setNegativeButton(R.string.base_btn_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * 跳转到系统设置页
     */
    private fun toSelfSetting() {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // 判断手机系统的版本（安卓2.3及以上和安卓2.2及以下版本做了区分）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // Uri.fromParts("package", name, null) yields "package:name", which points the details
            // screen at this app rather than at a chosen one.
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            val uri = Uri.fromParts("package", activity.packageName, null)
            intent.data = uri
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.action = Intent.ACTION_VIEW
            intent.setClassName(
                "com.android.settings",
                "com.android.setting.InstalledAppDetails"
            )
            intent.putExtra("com.android.settings.ApplicationPkgName", activity.packageName)
        }
        // The two branches together cover every SDK level, since one tests at or above GINGERBREAD
        // and the other at or below FROYO, so the intent always has an action set by this point.
        activity.startActivity(intent)
    }

    /**
     * 请求权限
     *
     * @param permissions 权限列表
     */
    fun request(vararg permissions: String): ZMPermission {
        // A new RxPermissions is built on each call, and only the observable is kept; the caller
        // must then call subscribe on this same instance to get the result.
        observable = RxPermissions(activity).request(*permissions)
        return this
    }

    /**
     * 请求权限，需要手动调用 subscribeEachCombined
     *
     * @param permissions 权限列表
     */
    fun requestEachCombined(vararg permissions: String): ZMPermission {
        // Same pattern as request, but the stored observable yields a single Permission that
        // merges the results for all the given names.
        observableEachCombined = RxPermissions(activity).requestEachCombined(*permissions)
        return this
    }

    /**
     * 订阅 requestEachCombined 的结果，isSetting 为 true 时若权限被拒绝且不再询问则弹出去设置的提示
     *
     * @param block 权限请求结果
     */
    fun subscribeEachCombined(
        isSetting: Boolean = true,
        block: (Permission) -> Unit
    ) {
        observableEachCombined?.subscribe {
            // When isSetting is true, a result with both granted and shouldShowRequestPermissionRationale
            // false shows the settings prompt instead of calling block, so block never sees that outcome.
            if (isSetting && !it.granted && !it.shouldShowRequestPermissionRationale) {
                showTipDialog()
            } else {
                // For example, granted=false with rationale=true reaches block, and so does any
                // denial when isSetting is false; granted=false with rationale=false and
                // isSetting=true opens the dialog instead.
                block.invoke(it)
            }
        }
    }

    /**
     * 订阅事件，需先调用 request
     *
     * @param block 权限请求结果
     */
    fun subscribe(block: (Boolean) -> Unit) {
        // RxPermissions emits true here only when every requested permission is granted, so one
        // denial out of several gives false.
        observable?.subscribe {
            block.invoke(it)
        }
    }

    /**
     * 请求 Calendar 分组权限
     */
    fun requestCalendar(block: (Boolean) -> Unit) {
        // Request and subscribe in one call; the group array is spread into the vararg, and the
        // stored observable is replaced.
        request(*PermissionConstant.Group.CALENDAR).subscribe {
            block.invoke(it)
        }
    }

    /**
     * 请求 Calendar 分组权限
     */
    fun requestCalendarEachCombined(block: (Permission) -> Unit) {
        // Uses the default isSetting = true, so a denial with no rationale shows the settings
        // dialog and block is not called.
        requestEachCombined(*PermissionConstant.Group.CALENDAR).subscribeEachCombined {
            block.invoke(it)
        }
    }

    /**
     * 请求 Camera 分组权限
     */
    fun requestCamera(block: (Boolean) -> Unit) {
        request(*PermissionConstant.Group.CAMERA).subscribe {
            block.invoke(it)
        }
    }

    /**
     * 请求 Camera 分组权限
     */
    fun requestCameraEachCombined(block: (Permission) -> Unit) {
        // Like the calendar variant, a denial with no rationale goes to the dialog rather than to
        // block.
        requestEachCombined(*PermissionConstant.Group.CAMERA).subscribeEachCombined {
            block.invoke(it)
        }
    }

    /**
     * 请求 Contacts 分组权限
     */
    fun requestContacts(block: (Boolean) -> Unit) {
        request(*PermissionConstant.Group.CONTACTS).subscribe {
            block.invoke(it)
        }
    }

    /**
     * 请求 Contacts 分组权限
     */
    fun requestContactsEachCombined(block: (Permission) -> Unit) {
        requestEachCombined(*PermissionConstant.Group.CONTACTS).subscribeEachCombined {
            block.invoke(it)
        }
    }

    /**
     * 请求 Location 分组权限
     */
    fun requestLocation(block: (Boolean) -> Unit) {
        request(*PermissionConstant.Group.LOCATION).subscribe {
            block.invoke(it)
        }
    }

    /**
     * 请求 Location 分组权限
     */
    fun requestLocationEachCombined(block: (Permission) -> Unit) {
        requestEachCombined(*PermissionConstant.Group.LOCATION).subscribeEachCombined {
            block.invoke(it)
        }
    }

    /**
     * 请求 Microphone 分组权限
     */
    fun requestMicrophone(block: (Boolean) -> Unit) {
        // Only the Boolean for the whole microphone group reaches block, not which permission was
        // refused.
        request(*PermissionConstant.Group.MICROPHONE).subscribe {
            block.invoke(it)
        }
    }

    /**
     * 请求 Microphone 分组权限
     */
    fun requestMicrophoneEachCombined(block: (Permission) -> Unit) {
        requestEachCombined(*PermissionConstant.Group.MICROPHONE).subscribeEachCombined {
            block.invoke(it)
        }
    }

    /**
     * 请求 Phone 分组权限
     */
    fun requestPhone(block: (Boolean) -> Unit) {
        request(*PermissionConstant.Group.PHONE).subscribe {
            block.invoke(it)
        }
    }

    /**
     * 请求 Phone 分组权限
     */
    fun requestPhoneEachCombined(block: (Permission) -> Unit) {
        requestEachCombined(*PermissionConstant.Group.PHONE).subscribeEachCombined {
            block.invoke(it)
        }
    }

    /**
     * 请求 Sensors 分组权限
     */
    fun requestSensors(block: (Boolean) -> Unit) {
        request(*PermissionConstant.Group.SENSORS).subscribe {
            block.invoke(it)
        }
    }

    /**
     * 请求 Sensors 分组权限
     */
    fun requestSensorsEachCombined(block: (Permission) -> Unit) {
        requestEachCombined(*PermissionConstant.Group.SENSORS).subscribeEachCombined {
            block.invoke(it)
        }
    }

    /**
     * 请求 SMS 分组权限
     */
    fun requestSms(block: (Boolean) -> Unit) {
        request(*PermissionConstant.Group.SMS).subscribe {
            block.invoke(it)
        }
    }

    /**
     * 请求 SMS 分组权限
     */
    fun requestSmsEachCombined(block: (Permission) -> Unit) {
        requestEachCombined(*PermissionConstant.Group.SMS).subscribeEachCombined {
            block.invoke(it)
        }
    }

    /**
     * 请求 Storage 分组权限
     */
    fun requestStorage(block: (Boolean) -> Unit) {
        request(*PermissionConstant.Group.STORAGE).subscribe {
            block.invoke(it)
        }
    }

    /**
     * 请求 Storage 分组权限
     */
    fun requestStorageEachCombined(block: (Permission) -> Unit) {
        // The last helper follows the same shape as the others, replacing observableEachCombined
        // before subscribing to it.
        requestEachCombined(*PermissionConstant.Group.STORAGE).subscribeEachCombined {
            block.invoke(it)
        }
    }

}
