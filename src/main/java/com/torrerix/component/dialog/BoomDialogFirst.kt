/*
 * Shows a win or loss title, one "again" button and one quit button. The again button's label and
 * result code depend on isWin. Either button closes the dialog before it reports.
 */
package com.torrerix.component.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import com.torrerix.component.R
import com.torrerix.component.databinding.SignBoomDialogBinding

/**
 * The matching game's end: won, or out of time. Hands on 1 to quit, 2 for a new round (after a win)
 * or 3 to try the same cards again (after a loss).
 */
class BoomDialogFirst(
    context: Context,
    private val isWin: Boolean,
    private val themeColor: Int = Color.parseColor("#1565C0"),
    private val callback: (Int) -> Unit
) : BaseDialog<SignBoomDialogBinding>(context) {

    override fun createViewBinding() = SignBoomDialogBinding.inflate(LayoutInflater.from(context))

    override fun onViewInflate() {
        // Back presses and outside taps cannot close it, so the callback always receives exactly
        // one of 1, 2 or 3.
        setCancelable(false)
        binding.title.setText(if (isWin) R.string.sign_win else R.string.sign_lose)
        binding.again.setText(if (isWin) R.string.sign_new_round else R.string.sign_retry)
        // themeColor is already a colour int, so nothing is parsed here.
        binding.again.setBackgroundColor(themeColor)
        binding.again.setOnClickListener {
            dismiss()
            callback(if (isWin) 2 else 3)
        }
        binding.quit.setOnClickListener {
            dismiss()
            callback(1)
        }
    }
}
