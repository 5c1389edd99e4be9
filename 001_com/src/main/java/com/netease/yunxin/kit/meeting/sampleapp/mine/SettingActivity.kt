/*
 * Shows the settings screen. It sets the toolbar title and shows the app's version name. The exit
 * item asks for confirmation, then logs out of the SDK, finishes MainActivity and opens the login
 * screen.
 */
package com.netease.yunxin.kit.meeting.sampleapp.mine

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.netease.yunxin.kit.meeting.sampleapp.MainActivity
import com.netease.yunxin.kit.meeting.sampleapp.R
import com.netease.yunxin.kit.meeting.sampleapp.SdkAuthenticator
import com.cydario.baselib.base.activity.BaseActivity
import com.cydario.baselib.base.viewmodel.BaseViewModel
import com.cydario.baselib.help.ToolBarOptions
import com.cydario.baselib.lifecycle.KtxManager
import com.cydario.commonlib.helper.sys.AppUtils
import com.cydario.commonlib.widget.dialog.ICustomDialog
import com.cydario.commonlib.widget.dialog.showMessageDialog

class SettingActivity : BaseActivity<BaseViewModel>() {
    override fun createObserver() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_set_layout
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        val options = ToolBarOptions()
        options.titleString = "设置"
        setToolBar(options)
        findViewById<TextView>(R.id.tvItem1).setOnClickListener {

        }
        findViewById<TextView>(R.id.tvItem2).setOnClickListener {

        }
        // Nothing happens until the user confirms the dialog; cancel leaves the session and screen
        // untouched.
        findViewById<TextView>(R.id.tvExit).setOnClickListener {
            showMessageDialog("您确定退出登录吗?", object : ICustomDialog {
                override fun confirm() {
                    // Logout and the finish of MainActivity both come before the login screen
                    // starts.
                    SdkAuthenticator.getInstance().logout(false)
                    KtxManager.finishActivity(MainActivity::class.java)
                    // The login screen is started by its class name string, so this class needs no
                    // compile-time reference to it. The string must match that activity's full
                    // class name exactly, or startActivity will fail to resolve it.
                    val intent = Intent()
                    intent.setClassName(
                        this@SettingActivity.packageName,
                        "com.cydario.login.ui.activity.LoginActivity"
                    )
                    startActivity(intent)
                    // Finishing here means that pressing back on the login screen does not return
                    // to settings.
                    finish()
                }

                override fun cancel() {

                }
            })
        }
        findViewById<TextView>(R.id.tvVersion).text = AppUtils.getVersionName(this)
    }

}
