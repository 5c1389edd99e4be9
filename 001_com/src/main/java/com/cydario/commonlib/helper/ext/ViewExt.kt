package com.cydario.commonlib.helper.ext

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.cydario.commonlib.helper.BaseWebKitActivity

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun visible(vararg views: View) = views.forEach { it.visible() }

fun gone(vararg views: View) = views.forEach { it.gone() }

/** 协议与隐私政策页面 */
private const val POLICY_URL = "https://policy.example/Xieyi/privacy"

/**
 * 显示协议文字，其中《用户协议》《隐私政策》可点击，打开对应网页
 */
fun TextView.setPrivacy(text: String) {
    val span = SpannableString(text)
    for (title in arrayOf("用户协议", "隐私政策")) {
        // Only the first occurrence of each bracketed title is linked; a title not in text is
        // skipped.
        val start = text.indexOf("《$title》")
        if (start < 0) continue
        // The span covers both brackets: a 4-character title plus 《 and 》 gives 6 characters. Both
        // links open POLICY_URL and differ only in the title passed.
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.context.startActivity(
                    Intent(widget.context, BaseWebKitActivity::class.java)
                        .putExtra("title", title)
                        .putExtra("url", POLICY_URL)
                )
            }
        }, start, start + title.length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.text = span
    // Without LinkMovementMethod the ClickableSpans do not receive taps.
    movementMethod = LinkMovementMethod.getInstance()
}
