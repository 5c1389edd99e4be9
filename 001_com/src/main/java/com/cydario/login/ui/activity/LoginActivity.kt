/*
 * Login screen that binds SignViewModel and its SignView state to the layout, then reacts to
 * LiveData from the view model. The password-visibility flag switches the password field between
 * masked and plain input. uiState drives the loading indicator and error toasts. Once uiState
 * carries a user, it launches MainActivity with that user's userUuid and userToken as extras.
 * onBindViewModel posts type 0, which puts the shared SignView into login mode before any input
 * arrives.
 */
package com.cydario.login.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.util.Log
import com.netease.yunxin.kit.meeting.sampleapp.MainActivity
import com.cydario.baselib.base.activity.BaseDbActivity
import com.cydario.commonlib.helper.ext.setPrivacy
import com.cydario.commonlib.helper.logger.toast
import com.cydario.login.R
import com.cydario.login.databinding.ActivityLoginBinding
import com.cydario.login.ui.viewmodule.SignViewModel
import java.io.Serializable

class LoginActivity : BaseDbActivity<SignViewModel, ActivityLoginBinding>() {
    override fun getLayoutId() = R.layout.activity_login

    override fun onViewCreated(savedInstanceState: Bundle?) {
    }

    override fun onBindViewModel(
        binding: ActivityLoginBinding
    ) {
        binding.viewModel = mViewModel
        binding.signView = mViewModel.view
        // Posting 0 runs SignView.type's overridden setValue on the main thread, which fills
        // textChange, title and isQuiderLogin for login mode; the initial 0 given to the
        // constructor does not run that override.
        mViewModel.view.type.postValue(0)
        binding.tvPrivacy.setPrivacy(getString(R.string.user_exp_login))
    }

    override fun createObserver() {
        mViewModel.view.isPwdVisible.observe(this) { isShow ->
            if (isShow) {
                // Text class without the password variation shows the characters unmasked.
                mDatabind.passwordEdit.inputType = InputType.TYPE_CLASS_TEXT
            } else {
                mDatabind.passwordEdit.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // Changing inputType can move the cursor, so it is put back at the end of the current
            // text; with null text nothing is done.
            mDatabind.passwordEdit.text?.let { edit ->
                mDatabind.passwordEdit.setSelection(edit.length)
            }
        }
        // Each emission is handled in turn: progress, then navigation if a user is present, then
        // an error if one is set, so one state holding both a user and an error does both.
        mViewModel.uiState.observe(this) { model ->
            if (model.showProgress) {
                showLoading()
            } else {
                dismissLoading()
            }
            model.user?.let {
                Log.d("AppConst.TAG", "createObserver: ")
                // Pairs of extra name and value; any value type can be added here as long as the
                // when below has a branch for it.
                val params = arrayListOf<Pair<String, Any?>>()
                params.addAll(
                    arrayOf(
                        "userUuid" to it.userUuid,
                        "userToken" to it.userToken
                    )
                )
                val intent = Intent(this, MainActivity::class.java)
                // Copy each parameter into the intent extras according to its runtime type
                for ((key, value) in params) {
                    // The first matching branch wins, so a String uses the String overload before
                    // CharSequence or Serializable; a null value matches no branch and that extra
                    // is not added.
                    when (value) {
                        is Int -> intent.putExtra(key, value)
                        is Byte -> intent.putExtra(key, value)
                        is Char -> intent.putExtra(key, value)
                        is Short -> intent.putExtra(key, value)
                        is Boolean -> intent.putExtra(key, value)
                        is Long -> intent.putExtra(key, value)
                        is Float -> intent.putExtra(key, value)
                        is Double -> intent.putExtra(key, value)
                        is String -> intent.putExtra(key, value)
                        is CharSequence -> intent.putExtra(key, value)
                        is Serializable -> intent.putExtra(key, value)
                        is Parcelable -> intent.putExtra(key, value)
                        is Array<*> -> intent.putExtra(key, value as Serializable)
                        is ArrayList<*> -> intent.putExtra(key, value as Serializable)
                        is BooleanArray -> intent.putExtra(key, value)
                        is ByteArray -> intent.putExtra(key, value)
                        is ShortArray -> intent.putExtra(key, value)
                        is CharArray -> intent.putExtra(key, value)
                        is IntArray -> intent.putExtra(key, value)
                        is LongArray -> intent.putExtra(key, value)
                        is FloatArray -> intent.putExtra(key, value)
                        is DoubleArray -> intent.putExtra(key, value)
                        is Bundle -> intent.putExtra(key, value)
                        is Intent -> intent.putExtra(key, value as Parcelable)
                    }
                }
                startActivity(intent)
                Log.d("AppConst.TAG", "createObserver: 1111111")
                // The loading indicator is dismissed after the launch because this activity is not
                // finished here.
                dismissLoading()
            }
            model.showError?.let {
                dismissLoading()
                toast(it)
            }
        }
    }

}
