// Helpers shared by the sample app's screen tests.
package com.netease.yunxin.kit.meeting.sampleapp

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import com.cydario.commonlib.helper.ext.putLoginUserInfo
import com.cydario.commonlib.http.core.HttpHelper
import com.cydario.commonlib.model.User
import com.cydario.login.http.SignRepository
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.DoubleUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf

/** Registers [name] on the running replacement server through the app's repository and stores the user as logged in. */
fun storeRegisteredUser(name: String): User {
    // Registers through the app's own repository, so the user and token come from the server.
    val result = runBlocking { SignRepository().reg(hashMapOf("user_name" to name, "user_pass" to "secret1")) }
    // A failed registration is not a Success, so the cast throws here instead of returning a
    // partial user.
    val user = (result as HttpHelper.Success).data!!
    putLoginUserInfo(user)
    return user
}

/**
 * Runs main-looper messages that come due within the next 100 ms of looper time.
 */
fun idleMain() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

/** Runs the main looper until [done] holds (requests run on other threads). */
fun awaitMain(done: () -> Boolean) {
    // The worst case is 200 rounds: 20 s of looper time and about 5 s of real sleep before
    // failing.
    repeat(200) {
        idleMain()
        if (done()) return
        Thread.sleep(25)
    }
    throw AssertionError("condition not reached")
}

/** A small real JPEG in the app's cache, as the picture picker hands back. */
fun jpegFile(context: android.content.Context, name: String): java.io.File {
    val file = java.io.File(context.cacheDir, name)
    file.outputStream().use {
        // An 8×8 image at quality 90 keeps the file tiny but still a decodable JPEG.
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it)
    }
    return file
}

/**
 * Taps [view], which opens the picture picker, and answers it with [media] as the picker does
 * (request code 188, PictureSelector's result intent).
 */
fun pickImages(activity: Activity, view: View, media: List<LocalMedia>) {
    // Permissions are granted first, so the tap opens the picker instead of stopping at a
    // permission request.
    shadowOf(activity.application).grantPermissions(
        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    // The picker ignores a second open within 800 ms of wall time, which tests in a row hit.
    DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    view.performClick()
    // The click's start may be posted, so idle before reading the started activity.
    idleMain()
    val picker = shadowOf(activity).nextStartedActivityForResult
    assertEquals(188, picker.requestCode)
    // The result is delivered under the started request's own code, just as the picker would
    // return it.
    shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(ArrayList(media)))
}
