/*
 * Copies files and folders with a percent-progress callback, walks directory trees, pulls
 * extensions and names out of path strings, formats byte counts, and saves a bitmap as a PNG that
 * is then added to the system image store. copyFolder recurses through directories and hands each
 * regular file to copyFile with the same callback. getAllSubFile and getFolderSize recurse the
 * same way. The functions share no state.
 */
package com.cydario.commonlib.helper.ext.file

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import com.cydario.commonlib.R
import com.cydario.commonlib.helper.logger.toast
import app.util.CrashUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.text.DecimalFormat

/**
 * 复制单个文件
 *
 * @param sourceFile 源文件
 * @param destFile 目标文件
 * @param overwrite 当目标文件存在时，是否覆盖
 * @param func 回调函数 进度 0-100
 */
fun copyFile(sourceFile: File, destFile: File, overwrite: Boolean, func: ((File, Int) -> Unit)? = null) {
    // 如果源文件不存在，直接返回
    if (!sourceFile.exists())
        return
    // 如果目标文件存在，要看是否需要覆盖
    if (destFile.exists() && !(overwrite && destFile.delete()))
        // When the destination exists, the copy goes ahead only if overwrite is true and the
        // delete succeeds; with overwrite false, delete is never attempted.
        return
    if (!destFile.exists())
        destFile.createNewFile()
    val fis = FileInputStream(sourceFile)
    val fos = FileOutputStream(destFile)
    val channelIn = fis.channel
    val channelOut = fos.channel

    val sourceFileSize = sourceFile.length()
    var copiedSize = 0F
    var oldPro = -1

    val buf = ByteBuffer.allocate(1024)
    while (true) {
        buf.clear()
        val r = channelIn.read(buf)
        if (r == -1)
            break
        // After the read, position equals the bytes read, so limiting to it and rewinding makes
        // the write send exactly those r bytes.
        buf.limit(buf.position())
        buf.position(0)
        channelOut.write(buf)
        copiedSize += r
        func?.let {
            // 回调返回总进度
            val newPro = ((copiedSize / sourceFileSize) * 100).toInt()
            // The callback fires only when the whole percent changes, not once per 1024-byte
            // chunk.
            if (oldPro != newPro) {
                oldPro = newPro
                it(sourceFile, newPro)
            }
        }
    }
    fis.close()
    fos.close()
}


/**
 * 复制文件夹
 *
 * @param sourceFolder 源文件夹
 * @param destFolder 目标文件夹
 * @param overwrite 当文件存在时，是否覆盖同名文件
 */
fun copyFolder(sourceFolder: File, destFolder: File, overwrite: Boolean, func: ((File, Int) -> Unit)? = null) {
    if (!sourceFolder.exists()) {
        return
    }
    if (!destFolder.exists()) {
        if (!destFolder.mkdirs()) {
            return
        }
    }
    for (file in sourceFolder.listFiles()) {
        if (file.isDirectory) {
            // Each subfolder is mirrored under destFolder by name, and the callback reports
            // progress for each file separately, not for the whole folder.
            copyFolder(file, File(destFolder.path + File.separator + file.name), overwrite, func)
        } else {
            copyFile(file, File(destFolder, file.name), overwrite, func)
        }
    }
}

/**
 * 获取所有文件
 * @return 文件列表
 */
fun getAllSubFile(folder: File): Array<File> {
    var fileList = emptyArray<File>()

    // When canListFiles is false, an empty array comes back.
    if (!folder.canListFiles)
        return fileList

    val files = folder.listFiles()

    for (file in files) {
        if (file.isFile) {
            // plus builds a new array on every addition.
            fileList = fileList.plus(file) //添加
        } else {
            // Directories contribute their files recursively, so the result is the flattened tree
            // with no directories in it.
            fileList = fileList.plus(getAllSubFile(file))
        }
    }
    return fileList
}

// 获取直接子文件夹
fun getAllSubFiles(folder: File): List<File> {
    var fileList = ArrayList<File>()

    if (!folder.canListFiles)
        return fileList
    val files = folder.listFiles()

    for (file in files) {
        // Only immediate subdirectories are kept; regular files are skipped and there is no
        // recursion.
        if (file.isDirectory) {
            fileList.add(file)
        }
    }
    return fileList
}

// 取得文件扩展名
fun getExtensionName(filename: String?): String {
    if (filename != null && filename.isNotEmpty()) {
        val dot = filename.lastIndexOf('.')
        // "a.txt" gives "txt", ".bashrc" gives "bashrc", and both "a." and "a" give "".
        if (dot > -1 && dot < filename.length - 1) {
            return filename.substring(dot + 1)
        }
    }
    return ""
}

/**
 * 取得路径中的文件名
 *
 * @param filepath 文件路径
 * @return 文件名
 */
fun getFileNameFromPath(filepath: String?): String? {
    var filePath = filepath
    if (filePath != null && filePath.isNotEmpty()) {
        val spat = filePath.lastIndexOf('/')
        // "/sdcard/a.png" gives "a.png". A path ending in '/' or without '/' comes back unchanged,
        // and null stays null.
        if (spat > -1 && spat < filePath.length - 1) {
            filePath = filePath.substring(spat + 1)
        }
    }
    return filePath
}

// 获取文件夹大小
fun getFolderSize(file: File): Long {
    var size = 0L
    file.listFiles().forEach {
        // Regular files add their length and subdirectories add their recursive total.
        size += if (it.isFile) it.length() else getFolderSize(it)
    }
    return size
}

fun getFormatFileSize(size: Long, unit: Int = 1024): String { //单位为B
    // The "####" pattern rounds to a whole number, so 1600 bytes is 1.5625 KB, shown as "2 KB".
    val df = DecimalFormat("####")
    return when {
        size < 0 -> "0 B"
        size < unit -> size.toString() + " B"
        size < unit * unit -> df.format(size / unit.toDouble()) + " KB"
        size < unit * unit * unit -> df.format(
            size / unit.toDouble() / unit.toDouble()
        ) + " M"
        else -> df.format(
            size / unit.toDouble() / unit.toDouble() / unit.toDouble()
        ) + " G"
    }
}

// 判断文件是否有后缀
fun hasExtentsion(filename: String): Boolean {
    val dot = filename.lastIndexOf('.')
    if (dot > -1 && dot < filename.length - 1) {
        return true
    }
    return false
}

fun Context.saveImageToGallery(bitmap: Bitmap, isShare: Boolean): String? {
    // This is the app's own external files directory, and mkdir creates only this one level.
    val appDir = File(getExternalFilesDir(null), "image")
    if (!appDir.exists()) { //没有则创建
        appDir.mkdir()
    }
    //保存图片
    val fileName = "${System.currentTimeMillis()}" + ".png"
    val file = File(appDir, fileName)
    try {
        val fos = FileOutputStream(file)
        //通过io流的方式来压缩保存图片
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        fos.flush()
        fos.close()
    } catch (e: Exception) {
        e.printStackTrace()
        // With isShare false, a failed write is reported and toasted; either way null is returned.
        if (!isShare){
            CrashUtils.reportError("生成图片失败", e)
            toast("生成图片失败,请重试")
        }
        return null
    }
    //保存图片后发送广播通知更新数据
    try {

        // Inserts the saved file into the image store. Only FileNotFoundException is caught here.
        MediaStore.Images.Media.insertImage(contentResolver, file.absolutePath, fileName, null)
        if (!isShare) {
            toast(R.string.tip_saved_qr_code)
        }
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
        CrashUtils.reportError(e.message, e)
    }
    // The scan broadcast is sent only when not sharing. The PNG path is returned even if the store
    // insert failed.
    if (!isShare){
        sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.absolutePath)))
    }
    return file.path
}

fun Context.sendBroadcastMediaStore(path: String, fileName: String) {
    try {
        // If the insert throws, the broadcast is skipped and the exception is only printed.
        MediaStore.Images.Media.insertImage(contentResolver, path, fileName, null)
        //保存图片后发送广播通知更新数据
        sendBroadcast(
          Intent(
            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$path")
          )
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
