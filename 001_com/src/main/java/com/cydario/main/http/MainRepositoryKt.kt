/*
 * Returns the result of HttpConfig.service for MainService anew on every read.
 */
@file:JvmName("MainRepositoryKt")

package com.cydario.main.http

import com.cydario.commonlib.http.HttpConfig

val mainRepository: MainService
    get() = HttpConfig.service(MainService::class.java)
