/*
 * Checks that the amount field holds a decimal number. It then builds a RedPckRecordData from the
 * trimmed name, the amount and today's local date in ISO year-month-day form.
 */
package com.torrerix.component.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import com.torrerix.component.data.RedPckRecordData
import com.torrerix.component.databinding.RedbagRecordDialogBinding
import java.time.LocalDate

/** Adds a ledger row: a name and an amount that is a number; the row carries today's date. */
class RedPckRecordDialog(
    context: Context,
    private val themeColor: String,
    private val onAdd: (RedPckRecordData) -> Unit
) : BaseDialog<RedbagRecordDialogBinding>(context) {

    override fun createViewBinding() = RedbagRecordDialogBinding.inflate(LayoutInflater.from(context))

    override fun onViewInflate() {
        if (themeColor.isNotBlank()) binding.recordConfirm.setBackgroundColor(Color.parseColor(themeColor))
        binding.recordConfirm.setOnClickListener {
            // Blank or non-numeric input ends the press and leaves the dialog open. toPlainString
            // keeps "12.50" as "12.50" and turns "1e3" into "1000".
            val money = binding.recordMoney.text.toString().trim().toBigDecimalOrNull() ?: return@setOnClickListener
            onAdd(RedPckRecordData(binding.recordName.text.toString().trim(), money.toPlainString(), LocalDate.now().toString()))
            dismiss()
        }
    }
}
