/*
 * The content and the cancel rules are applied in onCreate, which runs on the first show, not at
 * construction. So initView and the subclass's view lookups run then. One flag governs both
 * back-press and outside-touch cancelling.
 */
package com.obraren.game.commongamenew.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle

/** A dialog showing [layoutId]; subclasses find their views in initView. */
abstract class BaseDialog(activity: Activity, private val layoutId: Int, private val cancelable: Boolean) :
    Dialog(activity) {

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
        initView()
    }
}
