/*
 * Serves as the base for activities. onCreate runs a fixed sequence: create the ViewModel and set
 * the layout, style the status bar, read intent data, let the subclass build views, register
 * observers, and then load data. Subclasses fill these hooks instead of overriding onCreate. The
 * class also hides the keyboard on taps outside a focused EditText and configures a toolbar from
 * ToolBarOptions. It shows a lazily built loading popup and routes every Poster call to
 * HandlerHelper, keyed by this activity.
 */
package com.cydario.baselib.base.activity

import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.lxj.xpopup.core.BasePopupView
import com.cydario.baselib.R
import com.cydario.baselib.base.viewmodel.BaseViewModel
import com.cydario.baselib.help.ToolBarOptions
import com.cydario.baselib.other.createLoading
import com.cydario.baselib.other.getVmClazz
import com.cydario.baselib.other.isEmptyBase
import com.cydario.baselib.other.setStatusColor
import app.handler.HandlerHelper
import app.handler.Poster
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// <VM : BaseViewModel> 这里指定了ViewModel需要继承BaseViewModel
abstract class BaseActivity<VM : BaseViewModel> : AppCompatActivity(), Poster {

    private var isUserDb = false//是否使用 DataBinding 填充布局

    //ViewModel
    lateinit var mViewModel: VM
    var title: AppCompatTextView? = null
    var toolbar: Toolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run first, because it assigns mViewModel and sets the content view, and every
        // later hook may rely on both.
        initLayout()
        //状态栏设置
        setStatus()
        //页面接受的参数方法
        onIntentData()
        //开始初始化
        onViewCreated(savedInstanceState)
        //创建观察者
        createObserver()
        initData()
    }


    /**
     * Invoked instead of setContentView only when isUserDb is true, so an override must set the
     * content view itself.
     */
    open fun initDataBind() {

    }
    fun getContentView(): ViewGroup? {
        return findViewById(android.R.id.content)
    }
    /**
     * This only takes effect if it is called before initLayout runs inside onCreate; after that
     * the layout has already been chosen.
     */
    fun setUserDataBinding(isUserDb: Boolean) {
        this.isUserDb = isUserDb
    }
    /**
     * 将布局转为 DataBinding 或直接 setContentView
     */
    open fun initLayout() {
        // The ViewModel is created before the layout, so initDataBind can already bind mViewModel.
        mViewModel = createViewModel()

        //是否需要 DataBinding
        if (isUserDb) {
            //DataBinding
            initDataBind()

        } else {
            //普通模式
            setContentView(getLayoutId())
        }
    }


    /**
     * 创建ViewModel
     */
    private fun createViewModel(): VM {
        // Scoped to this activity's ViewModelStore, so the same instance is returned across
        // configuration changes.
        return ViewModelProvider(this).get(getVmClazz(this))
    }

    private fun getDateString(milliseconds: Long): String {
        return getDateTimeString(milliseconds, "yyyyMMdd")
    }

    /**
     * A new SimpleDateFormat is built on each call with the default locale, so no formatter state
     * is shared between calls.
     */
    private fun getDateTimeString(milliseconds: Long, format: String): String {
        val date = Date(milliseconds)
        val formatter = SimpleDateFormat(format, Locale.getDefault())
        return formatter.format(date)
    }

    /**
     * Acts only on ACTION_DOWN, and the event is always passed on afterwards, so the tapped view
     * still receives the touch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isHideInput(v, ev)) {
                // The non-null assertion holds because isHideInput returns true only for a
                // non-null EditText.
                hideSoftInput(v!!.windowToken)
                //清除焦点
                v.clearFocus()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    //必须是EditText才有效
    private fun isHideInput(v: View?, ev: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            // The window-relative bounds are compared with exclusive edges. For example, an
            // EditText at (100,200) sized 300x50 keeps taps with x strictly between 100 and 400
            // and y strictly between 200 and 250, so a tap exactly at x=100 hides the keyboard.
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return if (ev.x > left && ev.x < right && ev.y > top && ev.y < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                false
            } else {
                true
            }
        }
        return false
    }

    private fun hideSoftInput(token: IBinder?) {
        if (token != null) {
            // HIDE_NOT_ALWAYS asks the input method to hide only if it was not shown with an
            // explicit forced request.
            val im = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * 界面数据初始化
     */
    open fun initData() {

    }

    /**
     * 重写这个方法获取 intent 数据
     */
    open fun onIntentData() {
    }
    open fun onNavigateUpClicked() {
        onBackPressed()
    }
    open fun onNavigateRightClicked() {

    }


    open fun touchEvent(ev: MotionEvent?) {


    }
    /**
     * Icon 0 hides the right image, and a string counted empty by isEmptyBase hides the right
     * text, so calling it with the defaults hides both. It does nothing until setToolBar has
     * assigned toolbar.
     */
    fun setRightContent(s: String = "", icon: Int = 0) {
        var iv_title_right = this.toolbar?.findViewById<AppCompatImageView?>(R.id.iv_title_right)
        if (icon != 0) {
            iv_title_right?.setImageResource(icon)
            iv_title_right?.visibility = View.VISIBLE
        } else {
            iv_title_right?.visibility = View.GONE
        }
        var tv_title_right_ = this.toolbar?.findViewById<AppCompatTextView?>(R.id.tv_title_right)
        if (!s.isEmptyBase()) {
            tv_title_right_?.setText(s)
            tv_title_right_?.visibility = View.VISIBLE
        } else {
            tv_title_right_?.visibility = View.GONE
        }

    }


    /**
     * 获取布局 ID
     *
     * @return 布局 ID
     */
    abstract fun getLayoutId(): Int

    /**
     * 初始化 View
     *
     * @param savedInstanceState  状态
     */
    abstract fun onViewCreated(savedInstanceState: Bundle?)

    /**
     * 创建观察者
     */
    abstract fun createObserver()

    /**
     * 显示加载动画
     */
    open fun showLoading(msg: String? = null) {
        // The popup is built lazily on the first call to show or dismiss.
        loadingDialog.show()
    }


    /**
     * 隐藏动画
     */
    open fun dismissLoading() {
        loadingDialog.dismiss()
    }


    open fun setStatus() {
        setStatusColor(R.color.white, false, 0.2f)
    }

    /**
     * Each Poster method delegates to HandlerHelper with this activity as the key.
     */
    override fun post(runnable: Runnable): Boolean {
        return HandlerHelper.post(this, runnable)
    }

    override fun postDelayed(runnable: Runnable, delayMillis: Long): Boolean {
        return HandlerHelper.postDelayed(this, runnable, delayMillis)
    }

    override fun postAtTime(runnable: Runnable, uptimeMillis: Long): Boolean {
        return HandlerHelper.postAt(this, runnable, uptimeMillis)
    }

    override fun removeCallbacks(runnable: Runnable) {
        HandlerHelper.removeCallback(this, runnable)
    }

    /**
     * Removes every callback posted under this activity, not just a single runnable.
     */
    override fun removeCallbacks() {
        HandlerHelper.removeAllCallbacks(this)
    }

    /**
     * 获取 Handler
     *
     * @return Handler
     */
    override fun getHandler(): Handler {
        return HandlerHelper.getHandler(this)
    }


    /**
     * 初始化 ToolBar
     * tv_title_name： 标题控件
     * iv_title_right：标题右侧的图片控件
     * ll_title_back_layout：返回按钮区域（若未嵌入，使用 Toolbar 自带的导航图标）
     */
    open fun setToolBar(options: ToolBarOptions, toolBarId: Int = R.id.toolbar) {
        // Finds the toolbar inside the current content view, so the layout must already be set.
        this.toolbar = findViewById(toolBarId)
        this.title = this.toolbar?.findViewById<AppCompatTextView>(R.id.tv_title_name)
        if (options.titleId != 0) {
            if (title != null) {
                title?.setText(options.titleId)
            } else {
                this.toolbar?.setTitle(options.titleId)
            }
        }
        // Applied after titleId, so a non-empty titleString replaces a resource title.
        if (!TextUtils.isEmpty(options.titleString)) {
            if (title != null) {
                title?.text = options.titleString
            } else {
                this.toolbar?.title = options.titleString
            }
        }
        val tv_title_right = this.toolbar?.findViewById<AppCompatTextView>(R.id.tv_title_right)
        if (!TextUtils.isEmpty(options.rightString)) {
            tv_title_right?.text = options.rightString
            tv_title_right?.visibility = View.VISIBLE
        } else {
            tv_title_right?.visibility = View.GONE
        }
        //只有遇到带有该组件，才为其进行右边栏中的图片呈现控制
        val iv_title_right = this.toolbar?.findViewById<AppCompatImageView>(R.id.iv_title_right)
        // The image is shown only for a positive resource id, while the title checks above use !=
        // 0.
        if (options.rightId > 0) {
            iv_title_right?.visibility = View.VISIBLE
            iv_title_right?.setImageResource(options.rightId)
        } else {
            iv_title_right?.visibility = View.GONE
        }
        //设置右边栏点击事件
        this.toolbar?.findViewById<LinearLayout>(R.id.rightLayout)
                ?.setOnClickListener { onNavigateRightClicked() }
        // The toolbar becomes the support action bar even when the lookup returned null.
        setSupportActionBar(this.toolbar)

        if (options.isNeedNavigate) {
            val ll_title_back_layout =
                    this.toolbar?.findViewById<View>(R.id.ll_title_back_layout)
            // A custom back area inside the toolbar takes priority. Otherwise the toolbar's own
            // navigation icon is set from navigateId, with the start inset after the icon set to
            // zero.
            if (ll_title_back_layout != null) {
                if (options.navigateId != 0) {
                    this.toolbar?.findViewById<AppCompatImageView>(R.id.iv_title_back)
                            ?.setImageResource(options.navigateId)
                }
                ll_title_back_layout.setOnClickListener { onNavigateUpClicked() }
            } else {
                this.toolbar?.setNavigationIcon(options.navigateId)
                this.toolbar?.setContentInsetStartWithNavigation(0)
                this.toolbar?.setNavigationOnClickListener { view -> onNavigateUpClicked() }
            }
        }
    }

    //----------------------加载提示框-------------------

    private val loadingDialog: BasePopupView by lazy {
        createLoading()
    }
}
