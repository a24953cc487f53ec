/*
 * Inflates a layout resource as the dialog's content and hands the view and the dialog to binder
 * once the view exists. This lets the binder wire up clicks and dismiss the dialog itself.
 * onDismiss runs after the framework's own dismiss handling.
 */
package com.torrerix.component.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/** A dialog of layout [layoutId], filled in by [binder]; [onDismiss] runs when it goes away. */
class LayoutDialogFragment(
    private val layoutId: Int,
    private val binder: (View, DialogFragment) -> Unit,
    private val onDismiss: () -> Unit
) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binder(view, this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // super runs first, so the dialog is already dismissed when the callback runs.
        super.onDismiss(dialog)
        onDismiss()
    }
}
