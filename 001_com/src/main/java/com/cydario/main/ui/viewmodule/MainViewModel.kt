/*
 * Keeps a lazily created MainRepository and exposes MainUiModel state as read-only LiveData backed
 * by a private mutable source.
 */
package com.cydario.main.ui.viewmodule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cydario.baselib.base.viewmodel.BaseViewModel
import com.cydario.main.http.MainRepository

class MainViewModel : BaseViewModel() {
    private val httpHelper by lazy { MainRepository() }

    /**
     * Only this class can post values, and uiState holds no value until one is set.
     */
    private val _uiState = MutableLiveData<MainUiModel>()
    val uiState: LiveData<MainUiModel>
        get() = _uiState


    data class MainUiModel(
        val showProgress: Boolean = false,
        val showError: String? = null
    )
}
