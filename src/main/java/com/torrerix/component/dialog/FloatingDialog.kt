/*
 * Reads three colour strings from the layout's fields: background, digit background and digit. It
 * passes them on as one FloatWindowData only when all three parse; otherwise the press is ignored
 * and the dialog stays open.
 */
package com.torrerix.component.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import com.torrerix.component.data.FloatWindowData
import com.torrerix.component.databinding.ComponentDialogFloatingBinding

/** A style of the user's own for the floating clock: background, digit background and digit colours. */
class FloatingDialog(
    context: Context,
    private val themeColor: String,
    private val dialogListener: DialogListener
) : BaseDialog<ComponentDialogFloatingBinding>(context) {

    interface DialogListener {
        fun onConfirm(data: FloatWindowData)
    }

    override fun createViewBinding() = ComponentDialogFloatingBinding.inflate(LayoutInflater.from(context))

    override fun onViewInflate() {
        if (themeColor.startsWith("#")) binding.floatOk.setBackgroundColor(Color.parseColor(themeColor))
        binding.floatOk.setOnClickListener {
            val colors = listOf(binding.floatBg, binding.floatDigitBg, binding.floatDigit).map { it.text.toString().trim() }
            // Each trimmed text must be a string that Color.parseColor accepts, such as "#FF0000"
            // or "#80FF0000". A blank field fails, so one bad field blocks the whole save.
            if (colors.any { runCatching { Color.parseColor(it) }.isFailure }) return@setOnClickListener
            dialogListener.onConfirm(FloatWindowData(colors[0], colors[1], colors[2]))
            dismiss()
        }
    }
}
