package com.cydario.baselib.base.constant

/**
 * IM消息收发模式
 */
enum class MsgDirectionEnum(val direct: Int) {

    /**
     * 发出消息
     */
    Out(0),

    /**
     * 收到消息
     */
    In(1)

}
