/*
 * Gives every dialog here one setup order. onCreate asks the subclass for its binding and sets its
 * root as the content. It then makes the window transparent, full-width, wrap-height and placed by
 * getGravity. Only after that does it call onViewInflate, so the subclass fills in views that
 * already exist.
 */
package com.torrerix.component.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** A full-width dialog shown through its view binding; the choice goes back through dialogCallback. */
abstract class BaseDialog<VB : ViewBinding>(context: Context) : Dialog(context) {
    /**
     * The two choices a caller hands in through dialogCallback. DriverOTFOrderCallback and
     * DriverOTFRandomCallback implement it.
     */
    interface DialogCallback {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * Assigned only in onCreate, so reading binding before the dialog is first shown throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
    var dialogCallback: DialogCallback? = null

    abstract fun createViewBinding(): VB

    abstract fun onViewInflate()

    open fun getGravity(): Int = Gravity.CENTER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createViewBinding()
        setContentView(binding.root)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(getGravity())
        }
        onViewInflate()
    }
}
