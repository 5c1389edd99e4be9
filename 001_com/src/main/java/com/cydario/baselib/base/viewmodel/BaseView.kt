package com.cydario.baselib.base.viewmodel

/**
 * 页面状态（LiveData 字段）持有者的基类
 */
open class BaseView
