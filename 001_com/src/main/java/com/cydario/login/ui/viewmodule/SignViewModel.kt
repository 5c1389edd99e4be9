/*
 * Drives a sign-in screen that can register, log in with account and password, or log in by device
 * id. Account, password and mode are read from the LiveData in SignView. Each request shows a
 * loading state on the main thread, calls SignRepository on a background dispatcher, then returns
 * to the main thread to publish one UserUiModel to uiState. A successful response with a non-null
 * user is stored through putLoginUserInfo before that state is published.
 */
package com.cydario.login.ui.viewmodule

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cydario.baselib.base.viewmodel.BaseViewModel
import com.cydario.commonlib.helper.ext.putLoginUserInfo
import com.cydario.commonlib.helper.sys.AppUtils
import com.cydario.commonlib.http.core.HttpHelper
import com.cydario.commonlib.model.User
import com.cydario.login.http.SignRepository
import com.cydario.login.ui.view.SignView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SignViewModel : BaseViewModel() {

    private val httpHelper by lazy { SignRepository() }

    val view by lazy { SignView() }

    /**
     * Each update builds a new instance, so any field not passed falls back to its default;
     * showLoading, for example, also clears any earlier error and user.
     */
    data class UserUiModel(
        val showProgress: Boolean = false,
        val showError: String? = null,
        val user: User? = null
    )

    private val _uiState = MutableLiveData<UserUiModel>()

    private fun showLoading() {
        _uiState.value = UserUiModel(showProgress = true)
    }

    val uiState: LiveData<UserUiModel> = _uiState

    fun login(map: HashMap<String, String>) {
        viewModelScope.launch(Dispatchers.Default) {
            // LiveData.setValue must run on the main thread, hence the switch here and again
            // before the result is published.
            withContext(Dispatchers.Main) {
                showLoading()
            }
            // toString turns a null LiveData value into the text "null" rather than leaving the
            // key out.
            map["user_name"] = view.account.value.toString()
            map["user_pass"] = view.password.value.toString()

            // Type 1 selects registration; any other value, null included, logs in.
            val result = if (view.type.value == 1) {
                httpHelper.reg(map)
            } else {
                httpHelper.login(map)
            }

            withContext(Dispatchers.Main) {
                when (result) {
                    is HttpHelper.Success -> {
                        // A Success with null data still publishes a state with a null user, and
                        // nothing is stored.
                        result.data?.let {
                            putLoginUserInfo(it)
                        }
                        _uiState.value = UserUiModel(showProgress = false, user = result.data)
                    }

                    is HttpHelper.Error -> {
                        _uiState.value = UserUiModel(
                            showProgress = false,
                            showError = result.exception.message
                        )
                    }
                }
            }
        }
    }

    fun next(view: View) {
        // Starts empty; login adds both credential keys to it.
        val map = HashMap<String, String>()
        login(map)
    }

    fun onClickChange(view : View){
        // Flips between 1 and 0, and a null type becomes 1. postValue applies later, so reading
        // type right after this call can still return the old value.
        if (this.view.type.value == 1){
            this.view.type.postValue(0)
        }else{
            this.view.type.postValue(1)
        }
    }

    fun onClickQuiderLogin(view : View){
        viewModelScope.launch(Dispatchers.Default) {
            withContext(Dispatchers.Main) {
                showLoading()
            }
            val map = HashMap<String, String>()
            // The id comes from the clicked view's context; this path sends no account or
            // password.
            map["uuid"] = AppUtils.getUniqueId(view.context)

            val result = httpHelper.guiderLogin(map)
            withContext(Dispatchers.Main) {
                when (result) {
                    is HttpHelper.Success -> {
                        result.data?.let {
                            putLoginUserInfo(it)
                        }
                        _uiState.value = UserUiModel(showProgress = false, user = result.data)
                    }

                    is HttpHelper.Error -> {
                        _uiState.value = UserUiModel(
                            showProgress = false,
                            showError = result.exception.message
                        )
                    }
                }
            }
        }
    }
}
