/*
 * Shows the meeting settings screen: a base activity that sets a fixed toolbar title and places
 * MeetingSettingsFragment in its container. start opens it from any Context.
 */
package com.netease.yunxin.kit.meeting.sampleapp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netease.yunxin.kit.meeting.sampleapp.R
import com.netease.yunxin.kit.meeting.sampleapp.view.MeetingSettingsFragment
import com.cydario.baselib.base.activity.BaseActivity
import com.cydario.baselib.base.viewmodel.BaseViewModel
import com.cydario.baselib.help.ToolBarOptions

class MeetingSettingsActivity:BaseActivity<BaseViewModel>() {
    companion object{
        @JvmStatic
        fun start(context: Context){
            context.startActivity(Intent(context,MeetingSettingsActivity::class.java))
        }
    }

    override fun getLayoutId(): Int =R.layout.mess_activity_setting_layout

    override fun onViewCreated(savedInstanceState: Bundle?) {
        val toolBarOptions=ToolBarOptions()
        toolBarOptions.titleString = "会议设置"
        setToolBar(toolBarOptions)
         // replace swaps out whatever fragment the container already holds, so running this again
         // puts in a new instance rather than stacking a second one.
         supportFragmentManager.beginTransaction().replace(R.id.setting_fragment,MeetingSettingsFragment()).commit()
    }

    override fun createObserver() {

    }
}
