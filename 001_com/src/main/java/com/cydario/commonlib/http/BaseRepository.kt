/*
 * Converts network calls into HttpHelper Success or Error results for repositories. safeApiCall
 * runs a block and maps connection, timeout, HTTP and other exceptions to Error values with
 * readable messages. executeResponse judges a Resp envelope by its business code, and
 * executeOtherResponse judges a plain body by whether it is null. Both run the optional success or
 * error block in the current coroutine scope before building the result. A 502, whether it is the
 * envelope code or the HTTP status, also calls startLogin.
 */
package com.cydario.commonlib.http

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cydario.commonlib.R
import com.cydario.commonlib.helper.ext.putTimeThreshold
import com.cydario.commonlib.helper.getString
import com.cydario.commonlib.http.core.HttpHelper
import com.cydario.commonlib.http.core.Resp
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import retrofit2.HttpException

/**
 * 功能介绍：BaseRepository 网络业务请求的基类
 */
open class BaseRepository {

    /**
     * Only CODE_SUCCESS and CODE_TOKEN_ERROR are matched below, so every other code here takes the
     * generic error branch of executeResponse.
     */
    companion object {
        //返回成功，有数据的状态码
        const val CODE_SUCCESS = 200
        const val CODE_SUCCESS2 = 200
        const val CODE_TOKEN_ERROR = 502
        const val CODE_ERROR = 500
        const val CODE_ILLEGAL_ERROR = 401
        const val CODE_OTHER_LOGIN = 402
        const val CODE_OTHER_LOGIN_ERROR = 1030101
        const val CODE_INTERNAL_ERROR = 1020101
    }

    //拦截的业务
    suspend fun <T> apiCall(call: suspend () -> Resp<T>?): Resp<T>? {
        // Passes the block straight through and returns its Resp, or null, unchanged.
        return call.invoke()
    }

    //非Response业务返回值处理
    suspend fun <T : Any> executeOtherResponse(
        response: T?,
        successBlock: (suspend CoroutineScope.() -> Unit)? = null,
        errorBlock: (suspend CoroutineScope.() -> Unit)? = null
    ): HttpHelper<T> =
        coroutineScope {
            // A null body becomes an Error carrying the service-exception string, after errorBlock
            // has run.
            if (response == null) {//err
                errorBlock?.invoke(this)
                HttpHelper.Error(IOException(getString(R.string.base_sevices_exception)))
            } else {//ok
                successBlock?.invoke(this)
                HttpHelper.Success(response)
            }
        }

    //Response
    suspend fun <T> executeResponse(
            response: Resp<T>,
            successBlock: (suspend CoroutineScope.() -> Unit)? = null,
            errorBlock: (suspend CoroutineScope.() -> Unit)? = null
    ): HttpHelper<T> =
            coroutineScope {
                // Runs before the code is checked, so every envelope, success or failure, records
                // the local-minus-server clock gap; for example, local 1,000,500 ms against
                // sysTime 1,000,000 passes 500.
                putTimeThreshold(System.currentTimeMillis() - response.sysTime)
                // 200 yields its data; 502 calls startLogin and then errorBlock; any other code
                // runs errorBlock and wraps the server's msg.
                when (response.code) {
                    /**
                     * 成功
                     */
                    CODE_SUCCESS -> {
                        successBlock?.invoke(this)
                        HttpHelper.Success(response.data)
                    }
                    /**
                     * 失败
                     */
                    CODE_TOKEN_ERROR -> {
                        startLogin()
                        errorBlock?.invoke(this)
                        HttpHelper.Error(IOException(""))
                    }
                    else -> {
                        errorBlock?.invoke(this)
                        HttpHelper.Error(IOException(response.msg))
                    }
                }

            }

    //try catch 器,不仅仅是协程的捕捉
    suspend fun <T> safeApiCall(call: suspend () -> HttpHelper<T>): HttpHelper<T> {
        // The specific catches come before the final Exception catch, so their own messages win
        // over the generic data-exception text.
        return try {
            call.invoke()
        } catch (e: ConnectException) {
            e.printStackTrace()
            HttpHelper.Error(IOException(getString(R.string.base_net_err_exception), e))
        } catch (e: SocketTimeoutException) {
            e.printStackTrace()
            HttpHelper.Error(IOException(e.toString(), e))
        } catch (e: TimeoutException) {
            e.printStackTrace()
            HttpHelper.Error(IOException(e.toString(), e))
        } catch (e: HttpException) {
            e.printStackTrace()
            // Built before parsing so it can be returned unchanged when the error body is missing
            // or cannot be parsed.
            val httpHelper = HttpHelper.Error(IOException(getString(R.string.base_sevices_exception), e))
            val gson = Gson()
            // A missing response or error body leaves this null, which makes json null as well.
            val bodyReader = e.response()?.errorBody()?.charStream()
            // 从错误响应体中解析出业务消息
            val json = bodyReader?.let { runCatching { gson.fromJson<Resp<Any>>(it, object : TypeToken<Resp<Any>>() {}.rawType) }.getOrNull() }
            // A null parse result means the error body was empty or not valid JSON, so the generic
            // service-error message is returned.
            json ?: return httpHelper
            // The parsed business msg replaces the generic text; on HTTP status 502 startLogin
            // also runs, but the result is still this Error.
            HttpHelper.Error(IOException(json.msg, e)).apply {
                coroutineScope {
                    if (e.code() == CODE_TOKEN_ERROR) {
                        startLogin()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            HttpHelper.Error(IOException(getString(R.string.base_data_exception), e))
        }
    }

    private fun startLogin(code: Int = CODE_TOKEN_ERROR) {
    }
}
