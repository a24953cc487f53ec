/*
 * Fills the input with the current target. It hands back a normalised string only for a positive
 * whole number; any other input leaves the dialog open.
 */
package com.torrerix.component.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import com.torrerix.component.databinding.WalkDialogStepSetBinding

/** Edits the step target: hands on a whole number of steps above 0, in the step counter's theme colour. */
class StepSetDialog(
    context: Context,
    private val target: String,
    private val themeColor: String,
    private val listener: (String) -> Unit
) : BaseDialog<WalkDialogStepSetBinding>(context) {

    override fun createViewBinding() = WalkDialogStepSetBinding.inflate(LayoutInflater.from(context))

    override fun onViewInflate() {
        binding.stepSetInput.setText(target)
        if (themeColor.startsWith("#")) binding.stepSetConfirm.setBackgroundColor(Color.parseColor(themeColor))
        binding.stepSetConfirm.setOnClickListener {
            // " 8000 " gives "8000" and "007" gives "7". "0", "-5", "12.5" and numbers beyond the
            // Int range are all ignored.
            val steps = binding.stepSetInput.text.toString().trim().toIntOrNull() ?: return@setOnClickListener
            if (steps <= 0) return@setOnClickListener
            listener(steps.toString())
            dismiss()
        }
    }
}
