package com.torrerix.component.fragment

class DriverTestDialogDismiss : () -> Unit {
    override fun invoke() {
        // Nothing to do when the dialog goes away.
    }
}
