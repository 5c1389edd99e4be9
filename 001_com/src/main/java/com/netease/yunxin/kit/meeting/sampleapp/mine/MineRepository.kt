/*
 * Wraps the three profile calls of MineService. Each call runs inside the base class's safeApiCall
 * and executeResponse, and each call returns an HttpHelper to the caller.
 */
package com.netease.yunxin.kit.meeting.sampleapp.mine

import com.google.gson.JsonObject
import com.cydario.commonlib.http.BaseRepository
import com.cydario.commonlib.http.core.HttpHelper

class MineRepository : BaseRepository() {
    suspend fun addFeedback(json: HashMap<String, String>): HttpHelper<out Any?> {
        return safeApiCall {
            executeResponse(getMineRepository().addFeedback(json))
        }
    }

    suspend fun modifyInfo(json: HashMap<String, String>): HttpHelper<out Any?> {
        return safeApiCall {
            executeResponse(getMineRepository().modifyInfo(json))
        }
    }

    /**
     * This follows the same path as the two calls above, but the result is typed as JsonObject so
     * the caller can read fields such as path.
     */
    suspend fun uploadImg(json: HashMap<String, String>): HttpHelper<JsonObject> {
        return safeApiCall {
            executeResponse(getMineRepository().uploadImg(json))
        }
    }
}
