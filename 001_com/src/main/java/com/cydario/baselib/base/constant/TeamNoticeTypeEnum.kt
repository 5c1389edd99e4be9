/*
 * Maps integer group-notice codes to entries with a display label. typeOfValue resolves a code and
 * getMessageTip returns the label.
 */
package com.cydario.baselib.base.constant

enum class TeamNoticeTypeEnum(val type: Int, val value: String) {

    /**
     * 未定义的通知
     */
    undef(-1, "Unknown"),

    /**
     * 群主将你移除群
     */
    remove(12, "群主将你移除群"),

    /**
     * 禁言
     */
    mute(13, "禁言"),

    /**
     * 解除禁言
     */
    unmute(14, "解除禁言"),

    /**
     * 成员禁言
     */
    memberMute(22, "成员禁言"),

    /**
     * 解除成员禁言
     */
    memberUnMute(23, "解除成员禁言"),

    /**
     * 申请加群通知
     */
    applyTeam(26, "申请加群");

    companion object {
        /**
        * 根据通知type找到对应的TeamNoticeTypeEnum
        */
        fun typeOfValue(type: Int): TeamNoticeTypeEnum {
            // Linear scan in declaration order; the codes are sparse, for example 12 to 14, 22, 23
            // and 26.
            for (value in values()) {
                if (value.type == type) {
                    return value
                }
            }
            // Codes with no entry, such as 15, fall back to undef, whose tip is "Unknown".
            return undef
        }
    }


    /**
     * Returns the same label as value.
     */
    fun getMessageTip(): String {
        return value
    }
}
