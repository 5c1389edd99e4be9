/*
 * Configures Glide for the app. applyOptions sets an in-memory LRU resource cache and a disk cache
 * in the internal cache directory. registerComponents replaces the GlideUrl loader so image
 * streams are fetched through an OkHttp client.
 */
package com.cydario.commonlib.application

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import java.io.InputStream
import okhttp3.OkHttpClient

/**
 * description ：Glide
 */
class GlideAppGlideModule : AppGlideModule() {


    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 1024 * 1024 * 20 = 20,971,520 bytes (20 MB), and the disk cache below is 1024 * 1024 *
        // 256 = 268,435,456 bytes (256 MB); toLong is needed because LruResourceCache takes a
        // Long.
        val memoryCacheSize = 1024 * 1024 * 20
        builder.setMemoryCache(LruResourceCache(memoryCacheSize.toLong()))
        builder.setDiskCache(
            InternalCacheDiskCacheFactory(
                context,
                1024 * 1024 * 256
            )
        )
    }

    /**
     * 支持https url
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val okHttpClient: OkHttpClient? = OkHttpClient()
        if (null != okHttpClient) {
            registry.replace(
                GlideUrl::class.java,
                InputStream::class.java,
                OkHttpUrlLoader.Factory(okHttpClient)
            )
        }
    }

    /**
     * Returning false tells Glide not to read modules declared in the manifest.
     */
    override fun isManifestParsingEnabled() = false
}
