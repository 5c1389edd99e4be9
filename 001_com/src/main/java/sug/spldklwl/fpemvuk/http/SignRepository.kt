/*
 * Fetches user info through signRepository, passing the Resp to executeResponse inside
 * safeApiCall, and returns an HttpHelper<User>.
 */
package sug.spldklwl.fpemvuk.http

import com.cydario.commonlib.http.BaseRepository
import com.cydario.commonlib.http.core.HttpHelper
import com.cydario.commonlib.model.User

class SignRepository : BaseRepository() {
    suspend fun getUserInfo(): HttpHelper<User> {
        return safeApiCall {
            executeResponse(signRepository.getUserInfo())
        }
    }
}
