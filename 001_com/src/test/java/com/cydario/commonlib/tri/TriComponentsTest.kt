package com.cydario.commonlib.tri

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.cydario.commonlib.R
import com.cydario.commonlib.helper.BaseWebKitActivity
import com.cydario.commonlib.tri.immer.ZMImmersionBar
import com.cydario.commonlib.tri.loader.clearGlideCache
import com.cydario.commonlib.tri.loader.getGlideCacheSize
import com.cydario.commonlib.tri.permission.PermissionConstant
import com.cydario.commonlib.tri.permission.ZMPermission
import com.cydario.commonlib.tri.refresh.ZMSmartRefreshLayout
import com.netease.yunxin.kit.meeting.sampleapp.awaitMain
import com.netease.yunxin.kit.meeting.sampleapp.idleMain
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.tbruyelle.rxpermissions3.Permission
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TriComponentsTest {
    private val activity = Robolectric.buildActivity(BaseWebKitActivity::class.java).setup().get()

    /** Answers the pending permission request as the system does, denying every permission. */
    private fun denyPending(a: Activity) {
        val request = shadowOf(a).nextStartedActivityForResult
        val names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { PackageManager.PERMISSION_DENIED }))
    }

    @Test
    fun glideCacheSizeAndClear() {
        Glide.tearDown() // the Glide singleton would keep an earlier test's cache directory
        File(activity.cacheDir, "image_manager_disk_cache").apply { mkdirs() }.resolve("x.0").writeBytes(ByteArray(2048))
        assertEquals("2.00KB", getGlideCacheSize())
        activity.clearGlideCache()
        awaitMain { getGlideCacheSize() == "0B" }
    }

    @Test
    fun permissionOutcomeReachesSubscriberAndPermanentDenialOffersSettings() {
        val app = shadowOf(activity.application)
        val camera = PermissionConstant.Group.CAMERA
        val outcomes = ArrayList<Boolean>()
        app.grantPermissions(*camera)
        ZMPermission(activity).requestCamera { outcomes += it }
        app.denyPermissions(PermissionConstant.CAMERA)
        ZMPermission(activity).requestCamera { outcomes += it }
        denyPending(activity)
        assertEquals(listOf(true, false), outcomes)

        val combined = ArrayList<Permission>()
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(PermissionConstant.CAMERA, true)
        ZMPermission(activity).requestCameraEachCombined { combined += it }
        denyPending(activity)
        assertEquals(false, combined.single().granted)
        assertEquals(null, ShadowDialog.getLatestDialog())

        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(PermissionConstant.CAMERA, false)
        ZMPermission(activity).requestCameraEachCombined { combined += it }
        denyPending(activity)
        assertEquals(1, combined.size)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("当前功能需要相关权限，请前往设置开启", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        app.clearNextStartedActivities() // the permission requests
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleMain()
        val settings = app.nextStartedActivity
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.action)
        assertEquals("package:" + activity.packageName, settings.dataString)
    }

    @Test
    fun immersionBarAppliesItsSettingsToTheWindow() {
        ZMImmersionBar.with(activity).statusBarColor(R.color.color_ff3333).navigationBarColor(R.color.color_666666).init()
        assertEquals(ContextCompat.getColor(activity, R.color.color_ff3333), activity.window.statusBarColor)
        assertEquals(ContextCompat.getColor(activity, R.color.color_666666), activity.window.navigationBarColor)
    }

    @Test
    fun refreshLayoutDefaultsAndBuilder() {
        ZMSmartRefreshLayout.initHeaderFooter(R.color.color_f2f2f2, R.color.color_666666)
        val plain = ZMSmartRefreshLayout(activity)
        activity.setContentView(plain)
        assertTrue(plain.refreshHeader is ClassicsHeader)
        assertTrue(plain.refreshFooter is ClassicsFooter)

        val own = ClassicsHeader(activity)
        ZMSmartRefreshLayout.initHeaderFooter(R.color.color_f2f2f2, R.color.color_666666, header = { own })
        val custom = ZMSmartRefreshLayout(activity)
        val built = ZMSmartRefreshLayout(activity)
        var refreshed = false
        built.build().isLoadMore().setOnRefreshListener { refreshed = true }
        activity.setContentView(custom)
        activity.setContentView(built)
        assertSame(own, custom.refreshHeader)
        assertNotSame(own, built.refreshHeader)
        assertEquals(SpinnerStyle.Translate, built.refreshFooter!!.spinnerStyle)
        built.autoRefresh()
        awaitMain { refreshed }
    }
}
