package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NEChatroomMember

/** 聊天室互动接口定义 */
interface NERoomChatController : NEBaseController {

    /**
     * 加入聊天室
     *
     * @param callback 结果回调
     */
    fun joinChatroom(callback: NECallback<Unit>? = null)

    /**
     * 退出聊天室
     *
     * @param callback 结果回调
     */
    fun leaveChatroom(callback: NECallback<Unit>? = null)

    /**
     * 获取聊天室成员列表
     *
     * @param type 查询类型
     * @param limit 长度
     * @param callback 结果回调，参见 [NEChatroomMember]
     */
    fun fetchChatroomMembers(
        type: NEChatroomMemberQueryType,
        limit: Int,
        callback: NECallback<List<NEChatroomMember>>?
    )

    /**
     * 发送点对点文本消息
     *
     * @param userUuid 接收人用户的 userUuid
     * @param message 文本信息
     * @param callback 结果回调
     */
    fun sendDirectTextMessage(userUuid: String, message: String, callback: NECallback<Unit>? = null)

    /**
     * 发送群组文本消息
     *
     * @param userUuids 接收人用户的 userUuid 列表
     * @param message 文本信息
     * @param callback 结果回调
     */

    fun sendGroupTextMessage(userUuids: List<String>, message: String, callback: NECallback<Unit>? = null)

    /**
     * 发送广播文本消息
     * 将文本消息广播发送给所有人
     *
     * @param message 文本消息
     * @param callback 结果回调
     */
    fun sendBroadcastTextMessage(message: String, callback: NECallback<Unit>? = null)
}
