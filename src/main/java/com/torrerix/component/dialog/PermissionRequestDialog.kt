/*
 * A DialogFragment that launches one system permission request on its first start and closes
 * itself once the result arrives. With showDialog false it has no window and no view, so only the
 * system prompt appears.
 */
package com.torrerix.component.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks the system for [permission]; with [showDialog] the tips stay in view while it asks.
 * Runs [onGranted] once the permission is granted ([onDenied] if not), then closes.
 */
class PermissionRequestDialog(
    private val activity: FragmentActivity,
    private val permission: String,
    private val permissionTips: String,
    private val showDialog: Boolean,
    private val onGranted: () -> Unit,
    private val onDenied: () -> Unit = {}
) : DialogFragment() {

    // Registered as a property initializer, that is, while the fragment is constructed. The
    // Activity Result API requires registration before the fragment reaches the created state.
    private val request = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) onGranted() else onDenied()
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showsDialog = showDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (showDialog) TextView(activity).apply {
            // 16 dp converted to pixels: at density 2.0 this is 32 px.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            text = permissionTips
        } else null

    private var asked = false

    // onStart runs again each time the fragment comes back to the front, for instance after the
    // system prompt closes. asked keeps the request to a single launch.
    override fun onStart() {
        super.onStart()
        if (!asked) {
            asked = true
            request.launch(permission)
        }
    }
}
