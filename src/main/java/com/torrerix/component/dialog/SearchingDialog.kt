/*
 * Sets the title and button label from the constructor. The button closes the dialog first and
 * then calls onCancel.
 */
package com.torrerix.component.dialog

import android.content.Context
import android.view.LayoutInflater
import com.torrerix.component.databinding.ComponentDialogSearchingBinding

/** The wait shown while a search runs (or its failure); its button hands the cancel back. */
class SearchingDialog(
    context: Context,
    private val title: String,
    private val btnContent: String,
    private val callback: CancelCallback,
) : BaseDialog<ComponentDialogSearchingBinding>(context) {

    interface CancelCallback {
        fun onCancel()
    }

    override fun createViewBinding() = ComponentDialogSearchingBinding.inflate(LayoutInflater.from(context))

    override fun onViewInflate() {
        // With cancelling turned off, back presses and outside taps do nothing, so the button is
        // the user's only way to close it.
        setCancelable(false)
        binding.tvTitle.text = title
        binding.btnCancel.text = btnContent
        binding.btnCancel.setOnClickListener {
            dismiss()
            callback.onCancel()
        }
    }
}
