package com.cydario.commonlib.helper.ext.file

import java.io.File

/** 是否是可读取内容的目录 */
val File.canListFiles: Boolean
    get() = isDirectory && canRead()
