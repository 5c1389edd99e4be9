/*
 * Provides an activity base that inflates its layout through DataBinding and hands every handler
 * operation to HandlerHelper, keyed on this activity. onCreate turns the data-binding flag on
 * before the base class runs its creation steps. initDataBind then sets the content view, attaches
 * the lifecycle, and passes the binding to the subclass.
 */
package com.cydario.baselib.base.activity

import android.os.Bundle
import android.os.Handler
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.handler.HandlerHelper
import com.cydario.baselib.base.viewmodel.BaseViewModel

/**
 * Effect : 带DataBinding ViewModel基类
 */

abstract class BaseDbActivity<VM: BaseViewModel, DB: ViewDataBinding>: BaseActivity<VM>() {
    lateinit var mDatabind: DB
    override fun initDataBind() {
        mDatabind =  DataBindingUtil.setContentView(this, getLayoutId())
        // Setting the lifecycle owner before onBindViewModel lets LiveData bound in the layout
        // follow this activity's lifecycle from the first binding the subclass makes.
        mDatabind.lifecycleOwner = this
        onBindViewModel(mDatabind)
    }
    abstract fun onBindViewModel(binding: DB)

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must precede super.onCreate so the flag is already set when the base class's
        // creation logic runs.
        setUserDataBinding(true)
        super.onCreate(savedInstanceState)
    }
    /**
     * Each post, remove and getHandler call delegates to HandlerHelper with this activity as the
     * key.
     */
    override fun post(runnable: Runnable) = HandlerHelper.post(this, runnable)
    override fun postAtTime(runnable: Runnable, uptimeMillis: Long) = HandlerHelper.postAt(this, runnable, uptimeMillis)
    override fun postDelayed(runnable: Runnable, delayMillis: Long) = HandlerHelper.postDelayed(this, runnable, delayMillis)
    override fun removeCallbacks(runnable: Runnable) = HandlerHelper.removeCallback(this, runnable)
    override fun removeCallbacks() = HandlerHelper.removeAllCallbacks(this)

    override  fun getHandler(): Handler {
         return HandlerHelper.getHandler(this)
     }
}
