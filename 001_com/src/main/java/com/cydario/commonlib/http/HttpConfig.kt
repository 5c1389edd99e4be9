/*
 * Builds service proxies from HttpRetrofitClient using a configurable base URL.
 */
package com.cydario.commonlib.http

object HttpConfig {

    fun <T> service(cls: Class<T>): T {
        return HttpRetrofitClient.getService(cls, System.getProperty("app.server.url", "https://service.example/Home/")!!)
    }
}
