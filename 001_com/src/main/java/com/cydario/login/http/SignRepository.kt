/*
 * Runs the three sign-in calls of SignService, passing each form map unchanged and wrapping the
 * call in the inherited safeApiCall and executeResponse.
 */
package com.cydario.login.http

import com.cydario.commonlib.http.BaseRepository
import com.cydario.commonlib.http.core.HttpHelper
import com.cydario.commonlib.model.User

class SignRepository : BaseRepository() {

    /**
     * A suspending function, so callers need a coroutine.
     */
    suspend fun login(json:HashMap<String,String>): HttpHelper<User> {
        return safeApiCall {
            executeResponse(signRepository.login(json))
        }
    }

    suspend fun guiderLogin(json:HashMap<String,String>): HttpHelper<User> {
        return safeApiCall {
            executeResponse(signRepository.guiderLogin(json))
        }
    }
    suspend fun reg(json:HashMap<String,String>): HttpHelper<User> {
        return safeApiCall {
            executeResponse(signRepository.reg(json))
        }
    }
}
