package com.cydario.commonlib.helper

import com.cydario.commonlib.helper.ext.file.getFormatFileSize
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SizeFormatTest {
    @Test
    fun cacheSizesAndTheirFormats() {
        val mb = 1024.0 * 1024
        assertEquals(listOf("0B", "1.50KB", "5.50MB", "3.00GB", "2.00TB"),
            listOf(500.0, 1536.0, 5.5 * mb, 3 * mb * 1024, 2 * mb * mb).map { DataCleanManager.getFormatSize(it) })
        assertEquals(listOf("0 B", "512 B", "2 KB", "2 M", "3 G"),
            listOf(-1L, 512L, 1600L, 1536L * 1024, 3L * 1024 * 1024 * 1024).map { getFormatFileSize(it) })

        val context = RuntimeEnvironment.getApplication()
        File(context.cacheDir, "img").apply { mkdirs() }.resolve("a.jpg").writeBytes(ByteArray(2048))
        File(context.cacheDir, "b.log").writeBytes(ByteArray(1024))
        assertEquals("3.00KB", DataCleanManager.getTotalCacheSize(context))
        DataCleanManager.clearAllCache(context)
        assertEquals("0B", DataCleanManager.getTotalCacheSize(context))
    }
}
