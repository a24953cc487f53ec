/*
 * The layout is set in the constructor, so the button exists at once. The callback can be set or
 * replaced before or after the dialog is shown, and it is optional.
 */
package com.obraren.game.base.widget

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.obraren.game.base.R

/** Tells that the network is unavailable; its button closes it and runs the given callback (try again). */
class NoNetworkDialog(activity: Activity) : Dialog(activity) {
    private var mConfirmCallback: ((View?) -> Unit)? = null

    init {
        setContentView(R.layout.gameshell_dialog_no_network)
        findViewById<View>(R.id.gameshell_no_network_confirm).setOnClickListener {
            // The dialog is dismissed before the callback runs, so a callback that shows it again
            // finds it closed.
            dismiss()
            mConfirmCallback?.invoke(it)
        }
    }

    fun confirmClickCallback(callback: (View?) -> Unit): NoNetworkDialog {
        mConfirmCallback = callback
        return this
    }

    fun showDialog() {
        // A call made while the dialog is already showing does nothing.
        if (!isShowing) {
            show()
        }
    }
}
