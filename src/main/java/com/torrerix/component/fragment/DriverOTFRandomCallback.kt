/*
 * Handles both answers to a DialogCallback prompt from DriverOTFFragment. It passes true as the
 * second extra, where DriverOTFOrderCallback passes false; otherwise the two classes behave alike.
 * Cancel resets stored values and sends -1 as the index, while confirm sends the stored index.
 */
package com.torrerix.component.fragment

import android.content.Intent

import com.torrerix.component.activity.DriverTypePracticeActivity
import com.torrerix.component.dialog.BaseDialog
import com.branevan.game.utils.util.KVUtil

import unnamed.StringDecoder

/**
 * Every call goes through owner.requireContext, which throws once the owner fragment is detached,
 * so both methods must run while it is attached.
 */
class DriverOTFRandomCallback(private val owner : DriverOTFFragment) : BaseDialog.DialogCallback {
    // Clears the saved progress and starts the practice from the beginning
    override fun onCancel() {
        // Writes 0 and three strings through KVUtil before the activity starts, so the activity
        // opens with those values already stored.
        KVUtil.getInstance(owner.requireContext()).putInt(StringDecoder.decode(""),0)
        KVUtil.getInstance(owner.requireContext()).putString(StringDecoder.decode(""),"")
        KVUtil.getInstance(owner.requireContext()).putString(StringDecoder.decode(""),StringDecoder.decode(""))
        KVUtil.getInstance(owner.requireContext()).putString(StringDecoder.decode(""),StringDecoder.decode(""))
        val intent = Intent(owner.requireContext(), DriverTypePracticeActivity::class.java)
        intent.putExtra(StringDecoder.decode(""),owner.viewData)
        // true here is the only difference from DriverOTFOrderCallback's onCancel.
        intent.putExtra(StringDecoder.decode(""),true)
        intent.putExtra(StringDecoder.decode(""),-1)
        intent.putExtra(StringDecoder.decode(""),false)
        owner.requireContext().startActivity(intent)
    }

    // Resumes the practice from the saved position
    override fun onConfirm() {
        // Falls back to -1 when nothing is stored, which matches the index onCancel sends. The
        // value is passed on unchecked as the index extra.
        val questionCurrentIndex = KVUtil.getInstance(owner.requireContext()).getInt(StringDecoder.decode(""),-1)
        val intent = Intent(owner.requireContext(), DriverTypePracticeActivity::class.java)
        intent.putExtra(StringDecoder.decode(""),owner.viewData)
        intent.putExtra(StringDecoder.decode(""),true)
        intent.putExtra(StringDecoder.decode(""),questionCurrentIndex)
        intent.putExtra(StringDecoder.decode(""),false)
        owner.requireContext().startActivity(intent)
    }
}
