package com.cydario.commonlib.config

import com.cydario.baselib.BaseApp
import com.cydario.commonlib.application.AifbdIModuleInit

/**
 * 各模块的初始化入口：按 MODULE_INITS 中的类名创建各模块的 AifbdIModuleInit 并依次调用
 */
class AifbdModuleLifecycleConfig private constructor() {

    companion object {
        private val MODULE_INITS = arrayOf("com.cydario.commonlib.application.AifbdCommonModuleInit")
        /**
         * by lazy is synchronized by default, so only one instance is created even across threads.
         */
        private val holder by lazy { AifbdModuleLifecycleConfig() }

        @JvmStatic
        fun getInstance(): AifbdModuleLifecycleConfig = holder
    }

    /**
     * 优先初始化
     */
    fun initModuleAhead(application: BaseApp?) {
        modules().forEach { it.onInitAhead(application) }
    }

    /**
     * 靠后初始化
     */
    fun initModuleLow(application: BaseApp?) {
        modules().forEach { it.onInitLow(application) }
    }

    /**
     * Builds new instances on every call, so initModuleAhead and initModuleLow reach different
     * objects. A class not packaged is skipped; other reflection or cast failures propagate.
     */
    private fun modules(): List<AifbdIModuleInit> = MODULE_INITS.mapNotNull {
        try {
            Class.forName(it).getDeclaredConstructor().newInstance() as AifbdIModuleInit
        } catch (e: ClassNotFoundException) {
            null
        }
    }
}
