/*
 * Mutable holder of toolbar settings: title, right button, and left navigation visibility.
 */
package com.cydario.baselib.help

class ToolBarOptions {
    var titleId: Int = 0 //标题
    var titleString: String =""
    var rightString: String =""
    var rightId: Int = 0  //右侧按钮
    var navigateId: Int = 0 //左侧
    var isNeedNavigate: Boolean = true //默认显示左侧
}
