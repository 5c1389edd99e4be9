/*
 * Holds the LiveData state of a form that serves both login and registration. type switches the
 * labels and the visibility of isQuiderLogin between the two modes. account, password and
 * isAgreement each recompute isLogin whenever a value is set on them.
 */
package com.cydario.login.ui.view

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.cydario.baselib.base.viewmodel.BaseView
import com.cydario.commonlib.constant.AppConfig

class SignView : BaseView() {
    val appName = AppConfig.APP_NAME
    val title = MutableLiveData<CharSequence>("登录")
    val textChange = MutableLiveData<CharSequence>()
    val isQuiderLogin = MutableLiveData<Int>(View.VISIBLE)
    // 1 selects registration; any other value selects login
    val type = object : MutableLiveData<Int>(0) {
        // Overriding setValue also covers postValue, because LiveData delivers posted values
        // through setValue on the main thread.
        override fun setValue(value: Int?) {
            super.setValue(value)
            if (value == 1) {
                textChange.postValue("已有账号")
                title.postValue("注册")
                isQuiderLogin.postValue(View.GONE)
            } else {
                textChange.postValue("注册新用户")
                title.postValue("登录")
                isQuiderLogin.postValue(View.VISIBLE)
            }
        }
    }
    val isPwdVisible = MutableLiveData<Boolean>(false)
    val isLogin = MutableLiveData<Boolean>(false)
    /**
     * Starts with no value, so validate treats it as false until it is set.
     */
    val isAgreement = object : MutableLiveData<Boolean>() {
        override fun setValue(value: Boolean?) {
            super.setValue(value)
            validate()
        }
    }
    val account = object : MutableLiveData<CharSequence>() {
        override fun setValue(value: CharSequence?) {
            super.setValue(value)
            validate()
        }
    }
    val password = object : MutableLiveData<CharSequence>() {
        override fun setValue(value: CharSequence?) {
            super.setValue(value)
            validate()
        }
    }

    /**
     * isLogin is true only when the password length is 6 to 16 inclusive, account is non-null (an
     * empty value still counts), and agreement is true; for example a 5-character password, or a
     * null account, gives false.
     */
    private fun validate() {
        // Posted rather than set, so observers receive the new isLogin on a later main-thread
        // pass.
        isLogin.postValue(
            (password.value?.length in 6..16) && account.value?.let {
                true
            } ?: false && (isAgreement.value ?: false))
    }
}
