/*
 * Declares the Retrofit endpoints for login, guider login and registration, each posting its map
 * as form fields and returning Resp<User>.
 */
package com.cydario.login.http

import com.cydario.commonlib.http.core.Resp
import com.cydario.commonlib.model.User
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SignService {

    /**
     * FieldMap needs FormUrlEncoded; each map entry is sent as one form field.
     */
    @FormUrlEncoded
    @POST("User/login")
    suspend fun login(@FieldMap json: HashMap<String, String>):Resp<User>

    @FormUrlEncoded
    @POST("User/guiderLogin")
    suspend fun guiderLogin(@FieldMap json: HashMap<String, String>): Resp<User>

    @FormUrlEncoded
    @POST("User/reg")
    suspend fun reg(@FieldMap json: HashMap<String, String>):Resp<User>

}
