/*
 * Returns the result of HttpConfig.service for LaunchService anew on each read of signRepository.
 */
@file:JvmName("LaunchRepositoryKt")

package sug.spldklwl.fpemvuk.http

import com.cydario.commonlib.http.HttpConfig

val signRepository: LaunchService
    get() = HttpConfig.service(LaunchService::class.java)
