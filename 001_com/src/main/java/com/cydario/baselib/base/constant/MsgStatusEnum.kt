/*
 * Maps integer message-send status codes to entries. typeOfValue is a linear lookup with a draft
 * fallback, and code 1 has no entry.
 */
package com.cydario.baselib.base.constant

/**
 * IM消息状态
 */
enum class MsgStatusEnum(val status: Int) {

    /**
     * 草稿
     */
    draft(-1),

    /**
     * 发送中
     */
    sending(0),

    /**
     * 发送成功但【未到对方手机，未通过服务器】
     */
    service(2),

    /**
     * 正在上传资源
     */
    uploading(3),

    /**
     * 消息发送失败
     */
    fail(4),

    /**
     * 发送成功
     */
    success(5),

    /**
     * 消息读取/视频播放 完成
     */
    read(6);

    companion object {
        fun typeOfValue(status: Int): MsgStatusEnum {
            for (value in values()) {
                if (value.status == status) {
                    return value
                }
            }
            // An unused code such as 1 or 7 resolves to draft instead of throwing.
            return draft
        }
    }
}
