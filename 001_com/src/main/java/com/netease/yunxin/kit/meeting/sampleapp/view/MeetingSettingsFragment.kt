package com.netease.yunxin.kit.meeting.sampleapp.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.netease.yunxin.kit.meeting.sdk.NEMeetingKit

/**
 * 会议设置：会议组件 NESettingsService 的各项开关，打开时读取当前值，切换时写回
 */
class MeetingSettingsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // settingsService is null until the kit's initialize has succeeded.
        val settings = NEMeetingKit.getInstance().settingsService
        val list = LinearLayout(requireContext())
        list.orientation = LinearLayout.VERTICAL
        fun item(title: String, value: Boolean, write: (Boolean) -> Unit) {
            val switch = SwitchCompat(requireContext())
            switch.text = title
            switch.textSize = 16f
            // Converts 16dp to pixels; for example, density 2.0 gives 32 px.
            val pad = (16 * resources.displayMetrics.density).toInt()
            switch.setPadding(pad, pad, pad, pad)
            // Set before the listener is attached, so showing the current value does not write it
            // back.
            switch.isChecked = value
            switch.setOnCheckedChangeListener { _, checked -> write(checked) }
            list.addView(switch, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
        // Each value is read once, when the view is created; changes made elsewhere show on the
        // next onCreateView.
        item("入会时打开摄像头", settings.isTurnOnMyVideoWhenJoinMeetingEnabled) { settings.setTurnOnMyVideoWhenJoinMeeting(it) }
        item("入会时打开麦克风", settings.isTurnOnMyAudioWhenJoinMeetingEnabled) { settings.setTurnOnMyAudioWhenJoinMeeting(it) }
        item("显示会议持续时间", settings.isShowMyMeetingElapseTimeEnabled) { settings.enableShowMyMeetingElapseTime(it) }
        item("智能降噪", settings.isAudioAINSEnabled) { settings.enableAudioAINS(it) }
        item("虚拟背景", settings.isVirtualBackgroundEnabled) { settings.enableVirtualBackground(it) }
        return list
    }
}
