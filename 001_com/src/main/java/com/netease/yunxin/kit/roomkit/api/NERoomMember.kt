package com.netease.yunxin.kit.roomkit.api

/**
 * 用户相关属性。
 */
interface NERoomMember {

    /**
     * 用户 ID。
     */
    val uuid: String

    /**
     * 用户名称。
     */
    val name: String

    /**
     * 用户客户端类型。
     *
     * <p>
     * 应用可以使用该属性判断用户使用的客户端类型。不允许修改。
     * </p>
     *
     * @see NEClientType
     */
    val clientType: NEClientType

    /**
     * 用户角色。
     *
     * @see NERoomRole
     */
    val role: NERoomRole

    /**
     * 视频是否已开启。
     *
     */
    val isVideoOn: Boolean

    /**
     * 音频是否已开启。
     */
    val isAudioOn: Boolean

    /**
     * 白板是否已开启。
     */
    val isSharingWhiteboard: Boolean

    /**
     * 屏幕共享是否已开启。
     */
    val isSharingScreen: Boolean

    /**
     * 扩展属性的只读视图
     *
     */
    val properties: Map<String, String>

    /**
     * 成员是否在房间的音视频通话中。
     */
    val isInRtcChannel: Boolean

    /**
     * 成员是否在房间的聊天室中。
     */
    val isInChatroom: Boolean

}
