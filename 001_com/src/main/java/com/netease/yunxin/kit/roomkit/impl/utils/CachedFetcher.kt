/*
 * Lazily builds one value per instance with double-checked locking; the volatile field lets later
 * calls skip the lock once create has run.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

internal abstract class CachedFetcher<T> : Fetcher<T> {
    @Volatile
    private var instance: T? = null

    override fun fetch(): T {
        if (instance == null) {
            synchronized(this) {
                if (instance == null) {
                    instance = create()
                }
            }
        }

        return instance!!
    }

    abstract fun create(): T
}
