/*
 * Holds string constants used as store names and keys for app and user data, request token keys
 * and a threshold key. Readers and writers must use the same strings, so changing a value hides
 * anything saved under the old one.
 */
package com.cydario.commonlib.config

object ExtraSp {
    const val APP_SP_NAME = "app_sp_name"
    const val USER_SP_NAME = "user_sp_name"

    /**
     * 用户信息
     */
    const val USER_INFO = "user_info"

    /**
     * 用户账号
     */
    const val USER_ACCOUNT = "account"

    /**
     * 用户手机号
     */
    const val USER_PHONE = "user_phone"

    /**
     * 用户id
     */
    const val USER_ID = "myID"

    /**
     * 用户配置
     */
    const val USER_CONFIG = "user_config"

    const val VERSION_CODE = "version_code"
    const val HOST_TYPE = "host_type"
    const val IS_AGREE_POOL = "is_agree_pool"

    /**
     * 网络请求公共参数Key
     */
    const val HEADER_TOKEN = "token"
    const val ACCESS_TOKEN = "access_token"
    const val ACCESS_HEAD = "access_head"

    /**
     * 阈值
     */
    const val SYS_THRESHOLD = "threshold"
}
