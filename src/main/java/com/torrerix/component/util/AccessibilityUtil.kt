/*
 * A thin wrapper over ClickAccessibilityService.instance. "Enabled" here means the service is
 * connected right now, not just switched on in settings. The settings screen is where the user
 * turns it on.
 */
package com.torrerix.component.util

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.torrerix.component.service.ClickAccessibilityService

/** The app's accessibility service: it runs only while the user has it switched on. */
object AccessibilityUtil {

    /** The running service, whose context may add accessibility overlay windows; null while it is off. */
    fun getAccessibilityContext(): Context? = ClickAccessibilityService.instance

    fun isAccessibilityServiceEnabled(): Boolean = ClickAccessibilityService.instance != null

    fun openAccessibilitySettings(context: Context) {
        // NEW_TASK lets this start from a context that is not an activity, such as the
        // application.
        context.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
