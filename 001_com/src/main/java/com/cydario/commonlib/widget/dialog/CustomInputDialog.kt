/*
 * Shows a centred dialog with a title, a clearable text field and two buttons, and passes the
 * typed text to an ICustomInputDialog listener. showInputDialog sets the width, turns off
 * dismissal on outside touch, builds the dialog and shows it. onCreate wires the buttons, and
 * confirm fires only for text that is not blank.
 */
package com.cydario.commonlib.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.cydario.commonlib.R
import com.cydario.commonlib.helper.getScreenWidth
import com.cydario.commonlib.helper.logger.toast
import com.cydario.commonlib.widget.ClearEditText
import com.lxj.xpopup.XPopup

@SuppressLint("ViewConstructor")
class CustomInputDialog(
    context: Context,
    val title: String,
    val event: ICustomInputDialog? = null,
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_custom_input_layout
    }

    override fun onCreate() {
        findViewById<TextView>(R.id.easy_dialog_title_text_view).text = title
        val text = findViewById<ClearEditText>(R.id.tvMessage)

        val negativeBtn = findViewById<TextView>(R.id.easy_dialog_negative_btn)
        val positiveBtn = findViewById<TextView>(R.id.easy_dialog_positive_btn)

        // Cancel always dismisses the dialog, even when text has been entered, and the listener
        // receives no content.
        negativeBtn.setOnClickListener { _: View ->
            dismiss()
            event?.cancel()
        }

        // A blank entry keeps the dialog open so that the user can correct it.
        positiveBtn.setOnClickListener { _: View ->
            val content = text.text.toString()
            if (content.isBlank()) {
                // An empty input shows the field's hint as a toast instead of confirming
                toast(context, text.hint.toString())
            } else {
                dismiss()
                // The content is passed untrimmed, so leading and trailing spaces reach the
                // listener.
                event?.confirm(content)
            }
        }
    }


}

fun Context.showInputDialog(
    title: String,
    event: ICustomInputDialog
) {
    XPopup.Builder(this).apply {
        // The width is 80% of the screen, truncated, so a 1080 px screen gives 864.
        popupWidth((getScreenWidth() * 0.8).toInt())
        isDestroyOnDismiss(true)
        dismissOnTouchOutside(false)
        val popup: BasePopupView = CustomInputDialog(
            this@showInputDialog,
            title,
            event
        )
        asCustom(popup)
        popup.show()
    }
}
