package com.netease.yunxin.kit.meeting.sampleapp

import com.cydario.baselib.BaseApp

/**
 * 会议示例应用的 Application
 */
open class MeetingApplication : BaseApp()
