package com.cydario.baselib.base.constant

import java.io.Serializable

/**
 * IM消息拓展
 */
interface MsgAttachment : Serializable {

    /**
     * 封装对象转换成JSON字符串
     * @return String
     */
    fun toJson(): String

}
