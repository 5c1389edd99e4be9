package com.cydario.commonlib.http

import com.cydario.commonlib.R
import com.cydario.commonlib.http.core.HttpHelper
import com.cydario.commonlib.http.core.Resp
import com.cydario.baselib.BaseApp
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import java.net.ConnectException

@RunWith(RobolectricTestRunner::class)
class BaseRepositoryTest {
    private val repo = BaseRepository()
    private fun text(id: Int) = BaseApp.appContext.getString(id)

    @Test
    fun executeResponseMapsCodes() = runBlocking {
        assertEquals(HttpHelper.Success("x"), repo.executeResponse(Resp(200, "ok", "x", 0)))
        val token = repo.executeResponse(Resp(502, "expired", "x", 0)) as HttpHelper.Error
        assertEquals("", token.exception.message)
        val other = repo.executeResponse(Resp(500, "账号或密码错误", null, 0)) as HttpHelper.Error
        assertEquals("账号或密码错误", other.exception.message)
    }

    @Test
    fun safeApiCallTurnsFailuresIntoErrors() = runBlocking {
        fun msg(block: suspend () -> HttpHelper<String>) =
            runBlocking { (repo.safeApiCall(block) as HttpHelper.Error).exception.message }
        assertEquals(text(R.string.base_net_err_exception), msg { throw ConnectException() })
        assertEquals(text(R.string.base_data_exception), msg { throw IllegalStateException() })
        val body = """{"code":500,"msg":"服务器忙"}""".toResponseBody("application/json".toMediaType())
        assertEquals("服务器忙", msg { throw HttpException(Response.error<String>(500, body)) })
        // An error with an empty body falls back to the generic service message.
        val empty = "".toResponseBody("application/json".toMediaType())
        assertEquals(text(R.string.base_sevices_exception), msg { throw HttpException(Response.error<String>(500, empty)) })
        // So does a body that is not JSON, such as a gateway's HTML page.
        val html = "<html>502 Bad Gateway</html>".toResponseBody("text/html".toMediaType())
        assertEquals(text(R.string.base_sevices_exception), msg { throw HttpException(Response.error<String>(502, html)) })
        assertTrue(repo.safeApiCall { HttpHelper.Success("ok") } is HttpHelper.Success)
    }
}
