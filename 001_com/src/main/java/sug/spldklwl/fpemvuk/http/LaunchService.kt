/*
 * Declares a Retrofit suspend endpoint that POSTs to Member/info and returns Resp<User>.
 */
package sug.spldklwl.fpemvuk.http

import com.cydario.commonlib.http.core.Resp
import com.cydario.commonlib.model.User

import retrofit2.http.POST

interface LaunchService {
    @POST("Member/info")
    suspend fun getUserInfo(): Resp<User>
}
