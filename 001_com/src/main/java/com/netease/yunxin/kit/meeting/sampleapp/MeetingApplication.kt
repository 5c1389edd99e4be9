package com.netease.yunxin.kit.meeting.sampleapp

import android.util.Log
import com.cydario.baselib.BaseApp
import com.netease.yunxin.kit.meeting.sdk.NEMeetingKit
import com.netease.yunxin.kit.meeting.sdk.NEMeetingKitConfig

/**
 * 会议示例应用的 Application
 */
open class MeetingApplication : BaseApp() {

    override fun onCreate() {
        super.onCreate()
        // The meeting kit is set up once per process, with the app key and server from resources.
        val config = NEMeetingKitConfig()
        config.appKey = getString(R.string.meeting_app_key)
        config.appName = getString(R.string.app_name)
        val serverUrl = getString(R.string.meeting_server_url)
        // With an empty URL, extras stay null, so no server entry is sent to the kit.
        if (serverUrl.isNotEmpty()) {
            config.extras = mapOf<String, Any>("serverUrl" to serverUrl)
        }
        // The result is only logged here; if initialize fails, the kit's services stay null.
        NEMeetingKit.getInstance().initialize(this, config) { code, msg, _ ->
            Log.i("MeetingApplication", "meeting kit initialize: $code $msg")
        }
    }
}
