package com.cydario.baselib.base.constant

import java.io.Serializable

/**
 * IM消息实体的抽象
 * 屏蔽第三方消息的定义
 */
interface IMMessage : Serializable {

    /**
     * 返回当前消息的id
     *
     * @return 返回消息id
     */
    fun getUuid(): String

    /**
     * 返回当前会话的id
     * 单聊则是用户id
     * 群聊则是群id
     */
    fun getSessionId(): String

    /**
     * 返回消息的会话类型,区分单聊群聊
     */
    fun getSessionType(): SessionTypeEnum

    /**
     * 当前消息发送者的账号
     */
    fun getFromAccount(): String

    /**
     * 消息发送者昵称
     */
    fun getFromNick(): String

    /**
     * 消息发送者头像
     */
    fun getFromHeader(): String

    /**
     * 自焚消息的时间
     */
    fun getBurningTime(): Int

    /**
     * 当前时间,时间戳毫秒
     *
     * @return 时间戳(毫秒)
     */
    fun getTime(): Long

    /**
     * 消息内容文本
     *
     * @return 文本
     */
    fun getContent(): String

    /**
     * 消息类型
     *
     * @return 消息类型
     */
    fun getMsgType(): MsgTypeEnum

    /**
     * 消息的收发类型
     */
    fun getDirect(): MsgDirectionEnum

    /**
     * 获取消息附件
     * 可选
     */
    fun getAttachment(): MsgAttachment?

    /**
     * 消息发送状态
     *
     * @return 消息状态
     */
    fun getStatus(): MsgStatusEnum

    /**
     * 消息是否为自焚消息
     */
    fun isBurning(): Boolean

    /**
     * 消息是否选中
     */
    fun isChecked(): Boolean?

    /**
     * 消息是不是群会话
     */
    fun isTeam(): Boolean
    
    /**
     * 消息状态修改
     */
    fun setStatus(status: MsgStatusEnum)

    /**
     * 消息收发类型修改
     */
    fun setDirect(direct: MsgDirectionEnum)

    /**
     * 消息是否相等
     * @param message IMMessage
     * @return Boolean
     */
    fun isTheSame(message: IMMessage?): Boolean

    /**
     * 设置附件
     * @param msgAttachment
     */
    fun setAttachment(msgAttachment: MsgAttachment?)

    /**
     * 消息是否选中
     *
     * @param isChecked
     */
    fun setChecked(isChecked: Boolean?)

    /**
     * 上传文件
     * @param path 文件路径
     * @param callBack 回调
     */
    fun upload(path: String, callBack: UploadCallBack)

}
