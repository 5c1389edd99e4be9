/*
 * Builds an OkHttp client whose TLS connections are checked by the platform's default X509 trust
 * manager, with 60-second connect and read timeouts. Each call creates a new client, and any setup
 * failure is rethrown wrapped in a RuntimeException.
 */
package com.cydario.commonlib.tri.loader.https

import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

/**
 * @description https请求，使用系统默认的证书校验
 */
object UnsafeOkHttpClient {

    /**
     * https请求，使用系统默认的证书校验
     */
    fun getUnsafeOkHttpClient(): OkHttpClient? {
        return try {
            // Use the platform's default trust manager to validate certificate chains
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory load the platform's default trust store.
            trustManagerFactory.init(null as KeyStore?)
            // If no X509TrustManager is present, first throws NoSuchElementException, which the
            // catch below wraps.
            val trustManager = trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
            // Create an ssl socket factory with the default trust manager
            val sslSocketFactory = sslContext.socketFactory
            val builder = OkHttpClient.Builder()
            // OkHttp takes the same trust manager that backs the socket factory, so both must come
            // from this one SSLContext setup.
            builder.sslSocketFactory(sslSocketFactory, trustManager)
            builder.connectTimeout(60L, TimeUnit.SECONDS)
            builder.readTimeout(60L, TimeUnit.SECONDS)
            builder.build()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
