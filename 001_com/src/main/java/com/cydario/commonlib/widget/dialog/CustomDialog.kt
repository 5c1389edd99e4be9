/*
 * Builds a centred confirm dialog with a title, a message and up to two buttons, and adds Context
 * extensions that set up an XPopup builder and show the dialog. The short extension supplies a
 * fixed title, the ok string and a cancel button, then hands off to the full one. The full
 * extension sizes the popup, creates a CustomDialog, attaches the builder settings through
 * asCustom and then shows it. Each button dismisses the popup first and then calls the optional
 * ICustomDialog listener.
 */
package com.cydario.commonlib.widget.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.cydario.commonlib.R
import com.cydario.commonlib.helper.getKtxColor
import com.cydario.commonlib.helper.getScreenWidth
import com.cydario.commonlib.helper.getString
import com.cydario.commonlib.helper.ext.visible
import com.lxj.xpopup.XPopup

class CustomDialog constructor(
    context: Context,
    val title: CharSequence,
    val message: CharSequence,
    val event: ICustomDialog? = null,
    var okText: String = getString(R.string.ok),
    var isCancel: Boolean = true
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_custom_layout
    }

    override fun onCreate() {
        val msgView = findViewById<TextView>(R.id.tvMessage)
        msgView.text = message

        findViewById<TextView>(R.id.easy_dialog_title_text_view).text = title

        val negativeBtn = findViewById<TextView>(R.id.easy_dialog_negative_btn)
        val positiveBtn = findViewById<TextView>(R.id.easy_dialog_positive_btn)

        // When isCancel is false, the negative button is not made visible and gets no listener, so
        // its state comes from the layout.
        if (isCancel) {
            visible(negativeBtn)
            negativeBtn.setOnClickListener { _: View ->
                dismiss()
                event?.cancel()
            }
        }

        positiveBtn.text = okText
        // Only a label that equals this exact literal turns the confirm text red.
        if (okText == "删除") {
            positiveBtn.setTextColor(getKtxColor(R.color.color_ff3333))
        }
        positiveBtn.setOnClickListener { _: View ->
            dismiss()
            event?.confirm()
        }
    }
}

fun Context.showMessageDialog(
    msg: CharSequence,
    event: ICustomDialog
) {
    val okText = getString(R.string.ok)
    showMessageDialog(
        "提示",
        msg,
        okText,
        true,
        event,
    )
}

fun Context.showMessageDialog(
    title: CharSequence,
    msg: CharSequence,
    okText: String,
    isCancel: Boolean,
    event: ICustomDialog?,
    isBack: Boolean = true
) {
    XPopup.Builder(this).apply {

        // The width is 76% of the screen, truncated, so a 1080 px screen gives 820.
        popupWidth((getScreenWidth() * 0.76).toInt())
        isDestroyOnDismiss(true)
        dismissOnBackPressed(isBack)
        // Touching outside never closes the dialog, and the back key closes it only when isBack is
        // true.
        dismissOnTouchOutside(false)
        val popup: BasePopupView = CustomDialog(
            this@showMessageDialog,
            title,
            msg,
            event,
            okText,
            isCancel
        )
        asCustom(popup)
        popup.show()
    }
}
