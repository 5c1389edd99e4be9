/*
 * Base fragment that inflates getLayoutId() and then, in onViewCreated, runs a fixed order:
 * ViewModel creation, the subclass onViewCreated, createObserver, and initData. Each resume while
 * in STARTED state with isFirst set posts lazyLoadData after lazyLoadTime(). It runs on the
 * Handler that HandlerHelper provides for this fragment. isFirst is reset for every new view, so
 * lazy loading repeats per view.
 */
package com.cydario.baselib.base.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.handler.HandlerHelper
import app.handler.Poster
import com.lxj.xpopup.core.BasePopupView
import com.cydario.baselib.base.viewmodel.BaseViewModel
import com.cydario.baselib.other.createLoading
import com.cydario.baselib.other.getVmClazz

abstract class BaseFragment<VM : BaseViewModel> : Fragment(), Poster {

    /**
     * Set in onAttach. A host that is not an AppCompatActivity makes the cast throw
     * ClassCastException.
     */
    lateinit var mActivity: AppCompatActivity

    //该类绑定的通用ViewModel
    lateinit var mViewModel: VM

    var rootView: View? = null

    private var isFirst: Boolean = true

    /**
     * 加载对话框
     */
    private val loadingDialog: BasePopupView? by lazy {
        // Built on first use from the current context. If there is no context then, the null
        // result stays cached by lazy, and show and dismiss do nothing.
        context?.createLoading()
    }

    /**
     * 懶加載完成事件,所有的懶加載都在這里執行
     */
    open fun lazyLoadData() {}

    open fun touchEvent(ev: MotionEvent?) {}

    //定义一个抽象方法，返回生成的布局id，由子类实现
    abstract fun getLayoutId(): Int

    //定义一个抽象方法，在初始化布局之后，由子类实现，并处理具体逻辑。
    abstract fun onViewCreated(savedInstanceState: Bundle?)

    /**
     * 建立与其关联的ViewModel进行UI相关事件的自动监听
     */
    open fun createObserver() {}

    open fun initData() {}

    /**
     * 创建ViewModel
     */
    open fun createViewModel(): VM {
        // getVmClazz supplies the class from this fragment. The provider is scoped to this
        // fragment, so the same instance is returned across configuration changes.
        return ViewModelProvider(this).get(getVmClazz(this))
    }

    /**
     * 关闭加载对话框
     */
    open fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * 显示加载窗
     */
    open fun showLoading() {
        loadingDialog?.show()
    }

    /**
     * 懒加载延迟时间（毫秒）
     */
    open fun lazyLoadTime(): Long {
        return 300
    }

    /**
     * Each Poster method forwards to HandlerHelper and passes this fragment as the owner.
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

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that is not an AppCompatActivity throws here.
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        rootView = inflater.inflate(getLayoutId(), container, false)
        return rootView
    }

    /**
     * 启动懒加载,避免重复加载
     */
    private fun onVisible() {
        val state = lifecycle.currentState
        // isFirst is only cleared inside the posted runnable. With the default 300, lazyLoadData
        // runs 300 ms after the first qualifying resume.
        if (state == Lifecycle.State.STARTED && isFirst) {
            getHandler().postDelayed({
                lazyLoadData()
                isFirst = false
            }, lazyLoadTime())
        }
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    /**
     * The ViewModel is created first because the subclass onViewCreated, createObserver and
     * initData may read mViewModel. Reading the lateinit field earlier throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset so that a newly created view, for example one returning from the back stack,
        // lazy-loads again.
        isFirst = true
        //创建VM
        mViewModel = createViewModel()
        //View初始化
        onViewCreated(savedInstanceState)
        //初始化观察者
        createObserver()
        //初始化数据
        initData()
    }
}
