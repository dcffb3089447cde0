/*
 * Builds a new AlertDialog around a single-line EditText on each call to show, reading the
 * properties set beforehand, and keeps that field in editText so callers can reach it while the
 * dialog is open.
 */
package com.lanberia.library_base.account.widget

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.EditText

/** A one-field text dialog: confirm hands the entered text on, cancel just closes. */
class EditDialog(private val context: Context) {
    var contentText: String? = null
    var titleText: String? = null
    var cancelText: String? = null
    var confirmText: String? = null
    var hint: String? = null
    var cancelListener: View.OnClickListener? = null
    var confirmCallback: ConfirmCallback? = null
    var editText: EditText? = null

    fun interface ConfirmCallback {
        fun onConfirm(text: String)
    }

    /**
     * Set the texts and listeners before calling this; changes made afterwards do not reach a
     * dialog that is already showing.
     */
    fun show(): AlertDialog {
        val edit = EditText(context).apply {
            setText(contentText)
            this.hint = this@EditDialog.hint
            setSingleLine()
        }
        editText = edit
        // The confirm callback gets the text trimmed, so "  Tom " arrives as "Tom"; the cancel
        // listener receives the EditText as its clicked view.
        return AlertDialog.Builder(context)
            .setTitle(titleText)
            .setView(edit)
            .setNegativeButton(cancelText) { _, _ -> cancelListener?.onClick(edit) }
            .setPositiveButton(confirmText) { _, _ -> confirmCallback?.onConfirm(edit.text.toString().trim()) }
            .show()
    }
}
