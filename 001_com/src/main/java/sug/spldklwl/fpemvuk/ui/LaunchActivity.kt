package sug.spldklwl.fpemvuk.ui

import android.content.Intent
import android.os.Bundle
import app.ui.dialog.PrivacyDialog
import com.cydario.baselib.base.activity.BaseActivity
import com.cydario.commonlib.helper.ext.loginUserInfo
import com.cydario.commonlib.helper.logger.toast
import com.cydario.login.ui.activity.LoginActivity
import com.netease.yunxin.kit.meeting.sampleapp.MainActivity
import com.netease.yunxin.kit.meeting.sampleapp.utils.SPUtils
import sug.spldklwl.fpemvuk.R
import sug.spldklwl.fpemvuk.ui.viewmodel.LaunchViewModel

/**
 * 启动页：首次启动先同意隐私政策，再用缓存的登录信息校验用户，成功进主页，否则去登录
 */
class LaunchActivity : BaseActivity<LaunchViewModel>() {

    override fun getLayoutId() = R.layout.launch_activity

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // A missing key counts as first launch, so the privacy dialog shows until the flag is
        // stored as false.
        if (SPUtils.getInstance().getBoolean("isFirst", true)) {
            // The user check runs only once the dialog's callback fires.
            PrivacyDialog().show(this) { mViewModel.getUserInfo() }
        } else {
            mViewModel.getUserInfo()
        }
    }

    override fun createObserver() {
        mViewModel.uiState.observe(this) { model ->
            if (model.user) {
                // The cached user may be null; both extras are then null.
                val user = loginUserInfo()
                startActivity(
                    Intent(this, MainActivity::class.java)
                        .putExtra("userUuid", user?.userUuid)
                        .putExtra("userToken", user?.userToken)
                )
                // Finished on both branches so back does not return to the launch screen.
                finish()
            } else {
                model.showUserError?.let { toast(it) }
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            }
        }
    }
}
