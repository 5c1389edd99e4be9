package com.cydario.commonlib.helper.ext

import com.cydario.commonlib.config.ExtraSp
import com.cydario.commonlib.helper.sys.Prefs
import com.cydario.commonlib.model.User
import com.google.gson.Gson

/**
 * 缓存登录用户（JSON）及其 id
 */
fun putLoginUserInfo(user: User) {
    Prefs.with(ExtraSp.USER_SP_NAME).write(ExtraSp.USER_INFO, Gson().toJson(user))
    // The id is also stored alone, so getUserId needs no JSON parsing.
    Prefs.with(ExtraSp.USER_SP_NAME).write(ExtraSp.USER_ID, user.user_id)
}

fun loginUserInfo(): User? {
    val json = Prefs.with(ExtraSp.USER_SP_NAME).read(ExtraSp.USER_INFO)
    // An empty stored value means no user was saved, and gives null.
    return if (json.isEmpty()) null else Gson().fromJson(json, User::class.java)
}

fun getUserId(): String = Prefs.with(ExtraSp.USER_SP_NAME).read(ExtraSp.USER_ID)

/**
 * 本机与服务器的时间差（毫秒）
 */
fun putTimeThreshold(threshold: Long) {
    Prefs.with(ExtraSp.APP_SP_NAME).write(ExtraSp.SYS_THRESHOLD, threshold)
}
