package com.cydario.baselib.base.viewmodel

import androidx.lifecycle.ViewModel

/**
 * ViewModel 基类；页面未指定自己的 ViewModel 时也直接使用它
 */
open class BaseViewModel : ViewModel()
