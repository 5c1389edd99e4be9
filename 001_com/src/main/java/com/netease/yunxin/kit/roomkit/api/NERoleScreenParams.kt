package com.netease.yunxin.kit.roomkit.api

/**
 * 角色自定义屏幕参数
 * @property videoProfile 屏幕视频参数
 */
data class NERoleScreenParams(val videoProfile: String)
