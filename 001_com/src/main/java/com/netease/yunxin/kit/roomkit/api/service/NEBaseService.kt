package com.netease.yunxin.kit.roomkit.api.service

/**
 * 服务基类。
 */
interface NEBaseService
