package com.netease.yunxin.kit.meeting.sampleapp

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.cydario.commonlib.helper.ext.gone
import com.cydario.commonlib.helper.ext.loginUserInfo
import com.cydario.commonlib.helper.logger.toast
import com.cydario.commonlib.tri.loader.ZMImageLoader
import com.netease.yunxin.kit.meeting.sampleapp.databinding.ActivityMainBinding
import com.netease.yunxin.kit.meeting.sampleapp.databinding.ActivityMineLayoutBinding
import com.netease.yunxin.kit.meeting.sampleapp.mine.FeedBackActivity
import com.netease.yunxin.kit.meeting.sampleapp.mine.SettingActivity
import com.netease.yunxin.kit.meeting.sampleapp.mine.UserInfoActivity
import com.netease.yunxin.kit.meeting.sdk.NEMeetingKit
import com.netease.yunxin.kit.meeting.sdk.NEMeetingStatus
import com.netease.yunxin.kit.meeting.sdk.NEMeetingStatusListener
import java.util.Locale

/**
 * 登录后的主页面：用登录得到的 userUuid/userToken 登录会议组件，显示"我的"页面，
 * 会议最小化时显示返回会议的提示条
 */
class MainActivity : AppCompatActivity(), NEMeetingStatusListener {

    private lateinit var binding: ActivityMainBinding
    private lateinit var mine: ActivityMineLayoutBinding
    private val handler = Handler(Looper.getMainLooper())
    private var meetingStartTime = 0L
    /**
     * Shows the time since meetingStartTime as hh:mm:ss and reposts itself every second until
     * removed; 3725 s shows 01:02:05.
     */
    private val tick = object : Runnable {
        override fun run() {
            // Clamped at 0 in case the start time is ahead of the local clock.
            val s = (System.currentTimeMillis() - meetingStartTime).coerceAtLeast(0) / 1000
            binding.meetingTime.text = String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
            handler.postDelayed(this, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The included "mine" layout is bound from its root view.
        mine = ActivityMineLayoutBinding.bind(findViewById(R.id.mine_layout))
        mine.infoLayout.setOnClickListener { startActivity(Intent(this, UserInfoActivity::class.java)) }
        mine.tvItem1.setOnClickListener { startActivity(Intent(this, FeedBackActivity::class.java)) }
        mine.tvItem2.setOnClickListener { startActivity(Intent(this, MeetingSettingsActivity::class.java)) }
        mine.tvItem3.setOnClickListener { startActivity(Intent(this, SettingActivity::class.java)) }
        mine.tvItem4.gone()
        binding.meetingMinimizedLayout.setOnClickListener {
            NEMeetingKit.getInstance().meetingService.returnToMeeting(this)
        }
        NEMeetingKit.getInstance().meetingService.addMeetingStatusListener(this)

        val userUuid = intent.getStringExtra("userUuid")
        val userToken = intent.getStringExtra("userToken")
        // Logs in only when not logged in yet and both extras are present; a failure shows msg or
        // a default text.
        if (!SdkAuthenticator.getInstance().isLoggedIn && userUuid != null && userToken != null) {
            SdkAuthenticator.getInstance().login(userUuid, userToken) { code, msg, _ ->
                if (code != 0) toast(msg ?: "会议组件登录失败")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume, so name and avatar follow the cached user after returning from
        // other pages.
        loginUserInfo()?.let {
            mine.tvInfo.text = it.nick_name
            val builder = ZMImageLoader.Builder()
            builder.target = mine.ivAvatar
            builder.url = it.headimgurl
            builder.build()
        }
    }

    override fun onMeetingStatusChanged(event: NEMeetingStatusListener.Event) {
        // Cleared first so repeated status events never run two tick loops.
        handler.removeCallbacks(tick)
        if (event.status == NEMeetingStatus.MEETING_STATUS_INMEETING_MINIMIZED) {
            binding.meetingMinimizedLayout.visibility = android.view.View.VISIBLE
            // Local time is the fallback until the meeting's own start time arrives.
            meetingStartTime = System.currentTimeMillis()
            NEMeetingKit.getInstance().meetingService.getCurrentMeetingInfo { code, _, info ->
                if (code == 0 && info != null && info.startTime > 0) meetingStartTime = info.startTime
            }
            // Runs at once so the time shows without a one-second wait.
            tick.run()
        } else {
            binding.meetingMinimizedLayout.gone()
        }
    }

    override fun onDestroy() {
        // Stops the ticking so the handler no longer posts to this destroyed page.
        handler.removeCallbacks(tick)
        NEMeetingKit.getInstance().meetingService.removeMeetingStatusListener(this)
        super.onDestroy()
    }
}
