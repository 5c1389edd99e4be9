/*
 * Requests the current user's info through SignRepository off the main thread, saves it on
 * success, and publishes a single LaunchUiModel to observers of uiState.
 */
package sug.spldklwl.fpemvuk.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cydario.baselib.base.viewmodel.BaseViewModel
import com.cydario.commonlib.helper.ext.putLoginUserInfo
import com.cydario.commonlib.http.core.HttpHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sug.spldklwl.fpemvuk.http.SignRepository

class LaunchViewModel : BaseViewModel() {

    private val httpHelper by lazy { SignRepository() }
    private val _uiState = MutableLiveData<LaunchUiModel>()
    val uiState: LiveData<LaunchUiModel> get() = _uiState

    fun getUserInfo() {
        viewModelScope.launch(Dispatchers.Default) {
            val userInfo = httpHelper.getUserInfo()
            // LiveData.value may only be set on the main thread, so the result is handed back
            // here.
            withContext(Dispatchers.Main) {
                when (userInfo) {
                    is HttpHelper.Success -> {
                        // A null payload still reports user = true but saves nothing.
                        userInfo.data?.let { putLoginUserInfo(it) }
                        _uiState.value = LaunchUiModel(user = true)
                    }
                    is HttpHelper.Error -> _uiState.value =
                        LaunchUiModel(showUserError = userInfo.exception.message)
                }
            }
        }
    }

    /**
     * Each update is a new instance; this class only ever sets user or showUserError, leaving
     * other fields at defaults.
     */
    data class LaunchUiModel(
        val showProgress: Boolean = false,
        val showError: String? = null,
        val showUserError: String? = null,
        val getConfig: String? = null,
        val user: Boolean = false
    )

}
