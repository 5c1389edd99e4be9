package com.netease.yunxin.kit.roomkit.impl.repository

/**
 * Hands out Retrofit service instances and lets callers add per-request headers, while also
 * reporting HTTP errors.
 */
internal interface RetrofitServiceRepository : HttpErrorReporter, BaseRepository {
    /**
     * 获取Retrofit Service
     *
     * @param service 服务接口
     * @return 服务实现
     */
    fun <T> getRetrofitService(service: Class<T>): T

    /**
     * Collectors are asked for headers on every request, so a value they supply can change between
     * calls.
     */
    fun addHttpHeaderCollector(collector: HttpHeaderCollector)
}
