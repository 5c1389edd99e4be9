/*
 * Declares the form-encoded POST endpoints used by MineRepository. Each one sends the given map as
 * form fields and suspends until a Resp arrives.
 */
package com.netease.yunxin.kit.meeting.sampleapp.mine

import com.google.gson.JsonObject
import com.cydario.commonlib.http.core.Resp
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MineService {
    @FormUrlEncoded
    @POST("Member/feedback")
    suspend fun addFeedback(@FieldMap json: HashMap<String, String>): Resp<out Any?>

    @FormUrlEncoded
    @POST("Member/modify")
    suspend fun modifyInfo(@FieldMap json: HashMap<String, String>): Resp<out Any?>

    /**
     * The JsonObject reply carries the path of the uploaded image.
     */
    @FormUrlEncoded
    @POST("Public/upload")
    suspend fun uploadImg(@FieldMap json: HashMap<String, String>): Resp<JsonObject>
}
