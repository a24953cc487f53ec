/*
 * Shows the idiom_delete_ask text with the idiom filled in. The confirm button takes viewData's
 * theme colour, and the cancel button only closes the dialog.
 */
package com.torrerix.component.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import com.torrerix.component.R
import com.torrerix.component.data.IdiomAccViewData
import com.torrerix.component.databinding.IdiomDialogDeleteBinding

/** Asks before an idiom leaves the notebook; on yes hands its position to the callback. */
class IdiomDeleteDialog(
    context: Context,
    private val position: Int,
    private val idiom: String,
    private val viewData: IdiomAccViewData,
    private val callback: DeleteCallback
) : BaseDialog<IdiomDialogDeleteBinding>(context) {

    interface DeleteCallback {
        fun onDelete(position: Int)
    }

    override fun createViewBinding(): IdiomDialogDeleteBinding =
        IdiomDialogDeleteBinding.inflate(LayoutInflater.from(context))

    override fun onViewInflate() {
        binding.tvContent.text = context.getString(R.string.idiom_delete_ask, idiom)
        binding.tvSure.setBackgroundColor(Color.parseColor(viewData.themeColor))
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvSure.setOnClickListener {
            // The callback runs before dismiss. position goes back exactly as passed in, and the
            // caller's list decides what it points to.
            callback.onDelete(position)
            dismiss()
        }
    }
}
