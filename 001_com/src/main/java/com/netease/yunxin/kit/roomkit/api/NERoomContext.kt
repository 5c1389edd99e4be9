package com.netease.yunxin.kit.roomkit.api

/**
 * 房间上下文，提供成员、属性管理及各控制器的访问入口。
 */
interface NERoomContext {

    /**
     * 获取房间剩余秒数
     */
    val remainingSeconds: Double?
    /**
     * 获取房间名称
     */
    val roomName: String
    /**
     * 结束房间
     */
    fun endRoom(callback: NECallback<Unit>)
    /**
     * 退出房间
     */
    fun leaveRoom(callback: NECallback<Unit>)
    /**
     * 获取当前房间内的本端成员
     */
    val localMember: NERoomMember
    /**
     * 获取当前房间内的除本端以外的其他成员
     */
    val remoteMembers: List<NERoomMember>
    /**
     * 获取指定uuid的成员
     */
    fun getMember(uuid: String): NERoomMember?
    /**
     * 更新自己昵称
     *
     * @param name 昵称
     */
    fun changeMyName(name: String, callback: NECallback<Unit>)
    /**
     * 修改指定成员角色
     *
     * @param userUuid userUuid
     * @param role     角色
     */
    fun changeMemberRole(userUuid: String, role: String, callback: NECallback<Unit>)
    /**
     * 转让自身角色给指定成员
     */
    fun handOverMyRole(userUuid: String, callback: NECallback<Unit>)
    /**
     * 将指定成员踢出房间
     */
    fun kickMemberOut(userUuid: String, callback: NECallback<Unit>)
    /**
     * 获取当前房间属性
     */
    val roomProperties: Map<String, String>
    /**
     * 添加房间属性
     *
     * @param key    属性key
     * @param value  属性值
     * @param associatedUserUuid 关联的用户id
     */
    fun updateRoomProperty(
        key: String,
        value: String,
        associatedUserUuid: String? = null,
        callback: NECallback<Unit>
    )
    /**
     * 删除房间属性
     *
     * @param key    属性key
     */
    fun deleteRoomProperty(key: String, callback: NECallback<Unit>)
    /**
     * 添加自定义属性
     *
     * @param userUuid 用户id
     * @param key      key
     * @param value    值
     */
    fun updateMemberProperty(
        userUuid: String,
        key: String,
        value: String,
        callback: NECallback<Unit>
    )
    /**
     * 删除自定义属性
     *
     * @param userUuid 用户id
     * @param key      key
     */
    fun deleteMemberProperty(userUuid: String, key: String, callback: NECallback<Unit>)
    /**
     * 锁定房间
     *
     * @param callback 操作回调
     */
    fun lockRoom(callback: NECallback<Unit>)
    /**
     * 解锁房间
     *
     * @param callback 操作回调
     */
    fun unlockRoom(callback: NECallback<Unit>)
    /**
     * 获取房间密码
     */
    val password: String?
    /**
     * 添加RTC状态回调监听器
     *
     * @param listener RTC状态回调监听器
     */
    fun addRtcStatsListener(listener: NERoomRtcStatsListener)
    /**
     * 添加房间信息变化回调监听
     *
     * @param listener 房间信息变化回调监听
     */
    fun addRoomListener(listener: NERoomListener)
    /**
     * 移除RTC状态监听
     */
    fun removeRtcStatsListener(listener: NERoomRtcStatsListener)
    /**
     * 移除房间信息监听
     *
     * @param listener 房间信息变化回调监听
     */
    fun removeRoomListener(listener: NERoomListener)
    /**
     * 获取房间锁定状态
     */
    val isRoomLocked: Boolean
    /**
     * 获取RTC开始时间戳
     */
    val rtcStartTime: Long
    /**
     * 获取房间唯一标识
     */
    val roomUuid: String
    /**
     * 获取 Sip 功能 cid
     */
    val sipCid: String?
    /**
     * 聊天室相关接口
     */
    val chatController: NERoomChatController
    /**
     * RTC相关操作
     */
    val rtcController: NERoomRtcController
    /**
     * 白板控制接口
     */
    val whiteboardController: NERoomWhiteboardController
    /**
     * 获取直播控制接口
     */
    val liveController: NERoomLiveController
}
