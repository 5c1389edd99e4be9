/*
 * Maps session-type strings to entries; typeOfValue matches case-sensitively on value.
 */
package com.cydario.baselib.base.constant

/**
 * 会话类型
 */
enum class SessionTypeEnum(val value: String) {

    None(""),
    P2P("chat"),
    Team("group"),
    ACK("ack"),
    ERROR("error");

    companion object {
        fun typeOfValue(value: String): SessionTypeEnum {
            for (item in values()) {
                if (item.value.equals(value)) {
                    return item
                }
            }
            // An unknown string such as "Chat" or "x" resolves to P2P, not None or ERROR.
            return P2P
        }
    }
}
