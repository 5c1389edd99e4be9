package com.cydario.commonlib.helper.ext.file

import com.cydario.commonlib.helper.DataCleanManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileUtilsTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun copiesListsMeasuresAndDeletesFolders() {
        val src = tmp.newFolder("src")
        File(src, "a.txt").writeBytes(ByteArray(3000))
        File(src, "sub").mkdir()
        File(src, "sub/b.tar.gz").writeText("new")
        val dest = File(tmp.root, "dest")
        File(dest, "sub").mkdirs()
        File(dest, "sub/b.tar.gz").writeText("old")

        val progress = ArrayList<Int>()
        copyFolder(src, dest, false) { file, p -> if (file.name == "a.txt") progress += p }
        assertEquals(listOf(34, 68, 100), progress)
        assertEquals("old", File(dest, "sub/b.tar.gz").readText())
        copyFolder(src, dest, true)
        assertEquals("new", File(dest, "sub/b.tar.gz").readText())

        assertEquals(setOf("a.txt", "b.tar.gz"), getAllSubFile(dest).map { it.name }.toSet())
        assertEquals(listOf("sub"), getAllSubFiles(dest).map { it.name })
        assertEquals(3003L, getFolderSize(dest))
        assertEquals(listOf("gz", "", ""), listOf("x/b.tar.gz", "a.", null).map { getExtensionName(it) })
        assertEquals(listOf(true, false), listOf("b.tar.gz", "a.").map { hasExtentsion(it) })
        assertEquals(listOf("c.txt", "a/b/", null), listOf("a/b/c.txt", "a/b/", null).map { getFileNameFromPath(it) })

        assertEquals(true, DataCleanManager.deleteDir(dest))
        assertFalse(dest.exists())
    }
}
