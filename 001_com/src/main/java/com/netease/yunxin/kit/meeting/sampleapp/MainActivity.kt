package com.netease.yunxin.kit.meeting.sampleapp

import androidx.appcompat.app.AppCompatActivity

/**
 * 登录后的主页面
 */
class MainActivity : AppCompatActivity()
