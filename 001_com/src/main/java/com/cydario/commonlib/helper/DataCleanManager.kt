/*
 * Measures and clears the app's cache folders and builds per-user cache paths. clearAllCache and
 * getTotalCacheSize both cover the internal cache dir and, only when external storage is mounted,
 * the external cache dir. clearAllCache also deletes two WebView databases. getFolderSize walks
 * folders recursively, and getFormatSize turns the byte total into a string with two decimals.
 * appCacheDir is worked out once, when the object loads, from the external cache dir, with a
 * package-named folder under external storage as the fallback.
 */
package com.cydario.commonlib.helper

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import com.cydario.baselib.BaseApp
import com.cydario.commonlib.helper.ext.getUserId
import java.io.File
import java.io.IOException
import java.math.BigDecimal

object DataCleanManager {
    private const val pictureCacheDir = "AlbumSet"
    /**
     * Evaluated on first access to the object, so BaseApp.appContext must be set by then; later
     * changes in storage state do not update it.
     */
    var appCacheDir: String = getAppCacheDir(BaseApp.appContext)

    fun clearAllCache(context: Context) {
        deleteDir(context.cacheDir)
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.externalCacheDir)
            context.deleteDatabase("webview.db")
            context.deleteDatabase("webviewCache.db")
        }
    }

    //删除文件夹和文件夹里面的文件
    fun deleteDir(dir: File?): Boolean {
        // Deletes depth first, because File.delete removes only empty folders; the first child
        // that fails stops the walk and returns false, and the remaining entries are left in
        // place.
        if (dir != null && dir.isDirectory) {
            val children = dir.list()
            for (i in children.indices) {
                val success = deleteDir(
                    File(
                        dir,
                        children[i]
                    )
                )
                if (!success) {
                    return false
                }
            }
        }
        // A plain file skips the loop and is deleted directly.
        return dir!!.delete()
    }

    fun getBaseFile(userId: String): File {
        // Path is appCacheDir/<getUserId()>_<userId>; for example, ids "7" and "42" give
        // appCacheDir/7_42.
        return File(appCacheDir, getUserId() + "_" + userId)
    }

    fun getPictureFile(userId: String): File {
        // Adds the AlbumSet subfolder under that per-user folder.
        return File(getBaseFile(userId), pictureCacheDir)
    }

    // 获取缓存大小
    //Context.getExternalCacheDir() --> SDCard/Android/data/你的应用包名/cache/目录，一般存放临时缓存数据
    fun getTotalCacheSize(context: Context): String {
        var cacheSize = 0L
        try {
            cacheSize = getFolderSize(context.cacheDir)
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                cacheSize += getFolderSize(context.externalCacheDir)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure here reports "0B" rather than a partial total.
            return "0B"
        }
        return getFormatSize(cacheSize.toDouble())
    }

    // 获取文件夹大小
    @Throws(Exception::class)
    fun getFolderSize(file: File?): Long {
        var size: Long = 0
        try {
            // For a plain file or an unreadable folder, listFiles yields null, the non-null
            // assignment throws inside the try, and the size stays at what had been summed so far.
            val fileList: Array<File> = file!!.listFiles()
            for (i in fileList.indices) {
                if (fileList[i].isDirectory) {
                    size = size + getFolderSize(fileList[i])
                } else {
                    size = size + fileList[i].length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    fun getFormatSize(size: Double): String {
        val kiloByte = size / 1024
        // Anything under 1024 bytes is shown as "0B", not as a byte count.
        if (kiloByte < 1) {
            return "0B"
        }
        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            // Example: 1536 bytes gives kiloByte 1.5, which is printed as "1.50KB".
            val result1 = BigDecimal(kiloByte.toString())
            return result1.setScale(
                2,
                BigDecimal.ROUND_HALF_UP
            ).toPlainString() + "KB"
        }
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            // Example: 5,242,880 bytes gives megaByte 5.0, which is printed as "5.00MB".
            val result2 = BigDecimal(megaByte.toString())
            return result2.setScale(
                2,
                BigDecimal.ROUND_HALF_UP
            ).toPlainString() + "MB"
        }
        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            val result3 = BigDecimal(gigaByte.toString())
            return result3.setScale(
                2,
                BigDecimal.ROUND_HALF_UP
            ).toPlainString() + "GB"
        }
        val result4 = BigDecimal(teraBytes)
        return result4.setScale(
            2,
            BigDecimal.ROUND_HALF_UP
        ).toPlainString() + "TB"
    }

    private fun getAppCacheDir(context: Context): String {
        var cacheDir: String
        cacheDir = try {
            // An empty string marks an external cache dir that is missing or cannot be resolved,
            // so the fallback below is used.
            if (context.externalCacheDir != null) context.externalCacheDir!!.canonicalPath else ""
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
        if (TextUtils.isEmpty(cacheDir)) {
            cacheDir = (Environment.getExternalStorageDirectory()
                .toString() + File.separator
                    + context.packageName)
        }
        return cacheDir
    }

}
