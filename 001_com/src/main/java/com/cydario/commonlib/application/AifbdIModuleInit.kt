/*
 * Declares the two startup hooks a module implements; each receives a possibly null application
 * and returns a Boolean.
 */
package com.cydario.commonlib.application

import com.cydario.baselib.BaseApp

/**
 * description ：组件初始化
 */
interface AifbdIModuleInit {
    fun onInitAhead(application: BaseApp?): Boolean
    fun onInitLow(application: BaseApp?): Boolean
}
