/*
 * Gets the service from HttpConfig again on every read of signRepository.
 */
@file:JvmName("SignRepositoryKt")

package com.cydario.login.http

import com.cydario.commonlib.http.HttpConfig

val signRepository: SignService
    get() = HttpConfig.service(SignService::class.java)
