package com.cydario.baselib.other

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import java.lang.reflect.ParameterizedType

/**
 * 取直接父类的第一个泛型参数，即页面声明的 ViewModel 类型
 */
@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(obj: Any): VM {
    // Throws ClassCastException when the direct superclass is not parameterized.
    return (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as VM
}

/**
 * 加载中弹窗
 */
fun Context.createLoading(): BasePopupView {
    // A tap outside does not close it; it must be dismissed from code.
    return XPopup.Builder(this).dismissOnTouchOutside(false).asLoading()
}
