package com.cydario.baselib.base.constant

/**
 * IM消息类型
 */
enum class MsgTypeEnum(val type: Int, val value: String) {

    // 未定义消息
    undef(-1, "Unknown"),

    // 文本消息
    text(0, ""),

    // 图片消息
    image(1, "图片"),

    // 音频消息
    audio(2, "语音"),

    // 视频消息
    video(3, "视频"),

    // 文件消息
    file(4, "文件"),

    // 聊天通知
    chatNotice(5, "通知"),

    // 群通知
    groupNotice(7, "群通知"),

    // 位置消息
    location(8, "位置"),

    // 好友请求消息
    friendApply(9, "好友请求消息"),

    // 群信息变更
    groupInfoSet(10, "群信息变更"),

    // 个人名片
    userCard(11, "个人名片"),

    // 群名片
    groupCard(12, "群名片"),

    // 撤回
    withdraw(13, "撤回"),

    // 双向撤回
    withdrawDouble(14, "双向撤回"),

    // 群内踢人
    groupKick(15, "群内踢人"),

    // 截屏通知
    shotScreen(16, "截屏通知"),

    // 单聊输入状态
    inputStatus(17, "单聊输入状态"),

    // 合并转发
    mergeForward(18, "合并转发"),

    // 回复
    reply(19, "回复"),

    // 用户状态
    userStatus(20, "用户状态"),

    // 公告消息
    announcement(21, "公告消息"),

    // 系统通知
    systemNotice(22, "系统通知"),

    // 音视频通话
    videoCall(23, "音视频通话"),

    // 表情
    emotion(24, "表情"),

    // 客服消息
    serviceMsg(98, "客服消息"),

    // 清理消息
    clearMsg(99, "清理消息");

    companion object {
        /**
        * 根据消息type找到对应的msgTypeEnum
        */
        fun typeOfValue(type: Int): MsgTypeEnum {
            // Linear scan over all entries; types are unique, so the first match is the only one.
            for (value in values()) {
                if (value.type == type) {
                    return value
                }
            }
            // Unlisted types, including the gap at 6, map to undef so callers always get a
            // non-null enum.
            return undef
        }
    }

    /**
     * 消息发送时消息条目的tip
     * @return String
     */
    fun getSendMessageTip(): String {
        // Returns the display label, so text messages give an empty tip and undef gives "Unknown".
        return value
    }

}
