/*
 * Listener that a dialog calls when its confirm or cancel button is tapped.
 */
package com.cydario.commonlib.widget.dialog

interface ICustomDialog {
    fun confirm()
    fun cancel()
}
