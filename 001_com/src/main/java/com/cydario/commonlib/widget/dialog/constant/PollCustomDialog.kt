/*
 * Shows a centred agreement dialog with a fixed title and the dialog_custom_pool_layout layout,
 * and reports the user's choice to a required ICustomDialog listener.
 */
package com.cydario.commonlib.widget.dialog.constant

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.cydario.commonlib.R
import com.cydario.commonlib.widget.dialog.ICustomDialog

@SuppressLint("ViewConstructor")
class PollCustomDialog(
    context: Context,
    val event: ICustomDialog
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_custom_pool_layout
    }

    override fun onCreate() {
        val messageView = findViewById<TextView>(R.id.tvMessage)
        findViewById<TextView>(R.id.easy_dialog_title_text_view).text = "服务协议与隐私政策"

        val negativeBtn = findViewById<TextView>(R.id.easy_dialog_negative_btn)
        val positiveBtn = findViewById<TextView>(R.id.easy_dialog_positive_btn)
        // Both buttons dismiss the popup first and then call the listener, and because event is
        // non-null every tap reaches it.
        negativeBtn.setOnClickListener { _: View ->
            dismiss()
            event.cancel()
        }
        positiveBtn.setOnClickListener { _: View ->
            dismiss()
            event.confirm()
        }
    }
}
