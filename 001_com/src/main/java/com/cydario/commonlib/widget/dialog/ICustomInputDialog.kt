/*
 * Listener for an input dialog, where confirm receives the entered text.
 */
package com.cydario.commonlib.widget.dialog

interface ICustomInputDialog {
    fun confirm(content: String)
    fun cancel()
}
