package com.netease.yunxin.kit.meeting.sampleapp

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.netease.yunxin.kit.meeting.sdk.NEMeetingKit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeetingSettingsActivityTest {
    @Test
    fun switchesShowAndWriteTheKitSettings() {
        val settings = NEMeetingKit.getInstance().settingsService
        // The two settings start at opposite values, so the loop flips both a checked and an
        // unchecked switch.
        settings.enableAudioAINS(true)
        settings.setTurnOnMyVideoWhenJoinMeeting(false)
        val activity = Robolectric.buildActivity(MeetingSettingsActivity::class.java).setup().get()
        assertEquals("会议设置", activity.findViewById<TextView>(R.id.tv_title_name).text.toString())
        val reads = mapOf<String, () -> Boolean>(
            "入会时打开摄像头" to { settings.isTurnOnMyVideoWhenJoinMeetingEnabled },
            "入会时打开麦克风" to { settings.isTurnOnMyAudioWhenJoinMeetingEnabled },
            "显示会议持续时间" to { settings.isShowMyMeetingElapseTimeEnabled },
            "智能降噪" to { settings.isAudioAINSEnabled },
            "虚拟背景" to { settings.isVirtualBackgroundEnabled }
        )
        reads.forEach { (title, read) ->
            val found = ArrayList<View>()
            activity.findViewById<View>(R.id.setting_fragment).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT)
            // single() fails on zero or several matches, so each title must be unique within the
            // settings fragment.
            val switch = found.single() as SwitchCompat
            val before = read()
            assertEquals(title, before, switch.isChecked)
            switch.performClick()
            // The click writes the kit setting at once, with no idling in between.
            assertEquals(title, !before, read())
        }
    }
}
