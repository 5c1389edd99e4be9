/*
 * Extends BaseFragment so the layout is inflated through data binding, while keeping the base
 * order of ViewModel creation, setup hooks and lazy loading. The binding is built in onCreateView,
 * before BaseFragment's onViewCreated runs, so subclass hooks can use mDatabind.
 */
package com.cydario.baselib.base.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.handler.HandlerHelper
import com.cydario.baselib.base.viewmodel.BaseViewModel

//DataBinding与Fragment
abstract class BaseDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseFragment<VM>() {

    //该类绑定的ViewDataBinding
    lateinit var mDatabind: DB

    /**
     * Replaces the base inflation. attachToParent is false because the fragment manager adds the
     * returned view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //DataBindingUtil类需要在project的build中配置 `dataBinding true` 来启用
        mDatabind = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // Lets LiveData bound in the layout follow this fragment's view lifecycle.
        mDatabind.lifecycleOwner = viewLifecycleOwner
        // Stored in the shared rootView so base-class code sees the bound root and not a second
        // inflated copy.
        rootView = mDatabind.root
        return rootView
    }

    /**
     * Same HandlerHelper delegation as BaseFragment, keyed by this fragment.
     */
    override fun getHandler(): Handler {
        return HandlerHelper.getHandler(this)
    }

    override fun post(runnable: Runnable?): Boolean {
        return HandlerHelper.post(this, runnable)
    }

    override fun postAtTime(runnable: Runnable?, uptimeMillis: Long): Boolean {
        return HandlerHelper.postAt(this, runnable, uptimeMillis)
    }

    override fun postDelayed(runnable: Runnable?, delayMillis: Long): Boolean {
        return HandlerHelper.postDelayed(this, runnable, delayMillis)
    }

    override fun removeCallbacks() {
        HandlerHelper.removeAllCallbacks(this)
    }

    override fun removeCallbacks(runnable: Runnable?) {
        HandlerHelper.removeCallback(this, runnable)
    }
}
