/*
 * Publishes the running service through a static instance. It is set once the system connects the
 * service and cleared on destroy, so other code can tell whether it is on and use it as a context.
 * Every event and interruption is ignored.
 */
package com.torrerix.component.service

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityEvent

/** The accessibility service that AccessibilityUtil hands out for overlay windows. */
class ClickAccessibilityService : AccessibilityService() {

    companion object {
        var instance: ClickAccessibilityService? = null
            private set
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        instance = this
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {}

    override fun onInterrupt() {}

    override fun onDestroy() {
        instance = null
        super.onDestroy()
    }
}
