package com.netease.yunxin.kit.roomkit.api

import android.net.Uri
import com.netease.yunxin.kit.roomkit.api.model.NEAudioOutputDevice
import com.netease.yunxin.kit.roomkit.api.model.NEMemberVolumeInfo

/**
 * 房间回调，包括成员变化、属性变化、房间已结束等。
 */
interface NERoomListener : NEPreviewRoomListener {
    /**
     * 成员音频静音状态变化回调
     */
    fun onMemberAudioMuteChanged(member: NERoomMember, mute: Boolean, operateBy: NERoomMember?)

    /**
     * 成员加入聊天室回调
     */
    fun onMemberJoinChatroom(members: List<NERoomMember>)

    /**
     * 成员加入房间回调
     */
    fun onMemberJoinRoom(members: List<NERoomMember>)

    /**
     * 成员加入RTC频道回调
     */
    fun onMemberJoinRtcChannel(members: List<NERoomMember>)

    /**
     * 成员离开聊天室回调
     */
    fun onMemberLeaveChatroom(members: List<NERoomMember>)

    /**
     * 成员离开房间回调
     */
    fun onMemberLeaveRoom(members: List<NERoomMember>)

    /**
     * 成员离开RTC频道回调
     */
    fun onMemberLeaveRtcChannel(members: List<NERoomMember>)

    /**
     * 成员昵称变化回调
     */
    fun onMemberNameChanged(member: NERoomMember, name: String)

    /**
     * 成员属性变化回调
     */
    fun onMemberPropertiesChanged(member: NERoomMember, properties: Map<String, String>)

    /**
     * 成员属性删除回调
     */
    fun onMemberPropertiesDeleted(member: NERoomMember, properties: Map<String, String>)

    /**
     * 成员角色变化回调
     */
    fun onMemberRoleChanged(member: NERoomMember, oldRole: NERoomRole, newRole: NERoomRole)

    /**
     * 成员屏幕共享状态变化回调
     */
    fun onMemberScreenShareStateChanged(
        member: NERoomMember,
        isSharing: Boolean,
        operateBy: NERoomMember?
    )

    /**
     * 成员视频静音状态变化回调
     */
    fun onMemberVideoMuteChanged(member: NERoomMember, mute: Boolean, operateBy: NERoomMember?)

    /**
     * 成员白板共享状态变化回调
     */
    fun onMemberWhiteboardStateChanged(
        member: NERoomMember,
        isSharing: Boolean,
        operateBy: NERoomMember?
    )

    /**
     * 收到聊天室消息回调
     */
    fun onReceiveChatroomMessages(messages: List<NERoomChatMessage>)

    /**
     * 房间结束回调
     *
     * @param reason 结束原因
     */
    fun onRoomEnded(reason: NERoomEndReason)

    /**
     * 房间直播状态变化回调
     */
    fun onRoomLiveStateChanged(state: NERoomLiveState)

    /**
     * 房间锁定状态变化回调
     */
    fun onRoomLockStateChanged(isLocked: Boolean)

    /**
     * 房间属性变化回调
     */
    fun onRoomPropertiesChanged(properties: Map<String, String>)

    /**
     * 房间属性删除回调
     */
    fun onRoomPropertiesDeleted(properties: Map<String, String>)

    /**
     * 音频输出设备变化回调
     */
    fun onRtcAudioOutputDeviceChanged(device: NEAudioOutputDevice)

    /**
     * 成员音量提示回调
     */
    fun onRtcAudioVolumeIndication(volumes: List<NEMemberVolumeInfo>, totalVolume: Int)

    /**
     * RTC频道错误回调
     */
    fun onRtcChannelError(code: Int)

    /**
     * 白板错误回调
     */
    fun onWhiteboardError(code: Int, message: String)

    /**
     * 白板请求选择文件回调
     */
    fun onWhiteboardShowFileChooser(types: Array<String>, callback: NEValueCallback<Array<Uri>>)
}
