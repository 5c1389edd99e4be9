/*
 * Backs the mine screens with three network actions: image upload, profile edit and feedback
 * submit. Each action emits a loading state, runs its request off the main thread, then replaces
 * uiState with a fresh UserUiModel that holds a single outcome. The feedback text fields re-check
 * their content through overridden setters, which keeps isCommit in step with what was typed.
 * listImage is read only when feedback is sent.
 */
package com.netease.yunxin.kit.meeting.sampleapp.mine

import android.graphics.BitmapFactory
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.cydario.baselib.base.viewmodel.BaseViewModel
import com.cydario.baselib.help.BitmapUtils
import com.cydario.baselib.other.isEmptyBase
import com.cydario.commonlib.helper.ext.loginUserInfo
import com.cydario.commonlib.helper.logger.toast
import com.cydario.commonlib.http.core.HttpHelper
import com.cydario.commonlib.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MineViewModel : BaseViewModel() {


    /**
     * Resolved on first access and then cached for this ViewModel's lifetime, so later changes to
     * the logged-in user are not reflected here.
     */
    val user: User? by lazy {
        loginUserInfo()
    }

    /**
     * Each emission sets one field and leaves the rest at their defaults, e.g. a failed request
     * yields showProgress=false with only showError set.
     */
    data class UserUiModel(
        val showProgress: Boolean = false,
        val showError: String? = null,
        val addReport: Boolean = false,
        val modifyInfo: Boolean = false,
        val uploadImgSuccess: JsonObject? = null

    )

    private val httpHelper:MineRepository by lazy { MineRepository() }

    private val _uiState = MutableLiveData<UserUiModel>()
    val uiState: LiveData<UserUiModel> = _uiState

    /**
     * Replaces the whole state, so any earlier error or success flag is cleared while loading.
     */
    internal fun showLoading(){
        _uiState.value = UserUiModel(showProgress = true)
    }


    val listImage = mutableListOf<String>()


    /**
     * Runs from both setters, but the result depends only on reportContent; edits to phoneContent
     * re-run the check without changing it.
     */
    fun checkContent(){
        // A null value (an untouched field) counts as empty.
        isCommit.value = !reportContent.value?.toString().isEmptyBase()
    }

    val isCommit = MutableLiveData(false)

    /**
     * Every setValue stores the new text first and then re-runs checkContent, so isCommit always
     * sees the latest value.
     */
    val reportContent = object :MutableLiveData<CharSequence>(){

        override fun setValue(value: CharSequence?) {
            super.setValue(value)
            checkContent()
        }
    }

    val phoneContent = object : MutableLiveData<CharSequence>() {
        override fun setValue(value: CharSequence?) {
            super.setValue(value)
            checkContent()
        }
    }

    val countText = MutableLiveData<CharSequence>("0/100")




    /**
     * 上传图片
     * */
    fun uploadImg(path:String){
        // Work starts on Default, so each LiveData write switches to Main, because
        // LiveData.setValue must run on the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            withContext(Dispatchers.Main){
                showLoading()
            }

            // decodeFile returns null for a missing or undecodable file; an error state is emitted
            // and the coroutine ends without sending a request.
            val bitmap = BitmapFactory.decodeFile(path) ?: let {
                withContext(Dispatchers.Main) {
                    _uiState.value = UserUiModel(showError = "图片格式转化异常")
                }
                return@launch
            }

            val params = hashMapOf<String, String>()
            params["file"] = BitmapUtils.bitmapToString(bitmap)

            val result = httpHelper.uploadImg(params)

            withContext(Dispatchers.Main){
                when (result) {
                    is HttpHelper.Success -> {
                        _uiState.value = UserUiModel(uploadImgSuccess = result.data as JsonObject)
                    }
                    is HttpHelper.Error -> {
                        _uiState.value = UserUiModel(showError = result.exception.message)
                    }
                }
            }
        }
    }



    /**
     * The map is sent unchanged; on success only the modifyInfo flag is set, and the response data
     * is not kept.
     */
    fun modifyInfo(map : HashMap<String, String>) {

        viewModelScope.launch(Dispatchers.Default) {

            withContext(Dispatchers.Main){
                showLoading()
            }


            val result = httpHelper.modifyInfo(map)

            withContext(Dispatchers.Main){
                when (result) {
                    is HttpHelper.Success -> {
                        _uiState.value = UserUiModel(modifyInfo = true)
                    }
                    is HttpHelper.Error -> {
                        _uiState.value = UserUiModel(showError = result.exception.message)
                    }
                }
            }
        }

    }

    /**
     * 在线问题反馈
     * */
    fun addFeedback(v:View){

        // Checked on the caller's thread before launching, so empty content shows a toast and no
        // loading state is emitted.
        if (reportContent.value?.toString().isEmptyBase()) {
            v.context.toast("请填写反馈内容")
            return
        }

        viewModelScope.launch(Dispatchers.Default) {

            withContext(Dispatchers.Main){
                showLoading()
            }


            val map = hashMapOf<String,String>()
            map["content"] = "${reportContent.value}"
            // A never-set phone field is sent as an empty string rather than the text "null".
            map["contact"] = "${phoneContent.value ?: ""}"
            map["type"] = ""
            map["type_name"] = ""

            // imgs is added only when listImage has more than one entry, joined with commas, e.g.
            // [a, b] gives "a,b".
            if(listImage.size>1  ){
                map["imgs"] = listImage.joinToString(",").removeSuffix(",")
            }

            val result = httpHelper.addFeedback(map)

            withContext(Dispatchers.Main){
                when (result) {
                    is HttpHelper.Success -> {
                        _uiState.value = UserUiModel(addReport = true)
                    }
                    is HttpHelper.Error -> {
                        _uiState.value = UserUiModel(showError = result.exception.message)
                    }
                }
            }
        }
    }


}
