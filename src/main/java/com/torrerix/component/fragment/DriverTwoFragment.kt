/*
 * Builds its view in code rather than from a layout: one centred TextView showing the subject-2
 * string resource. It has no binding, view model or interaction.
 */
package com.torrerix.component.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torrerix.component.R

/** Stand-in for CoolDriverView's subject-2 tab: the project holds none of its content, so the page names the subject. */
class DriverTwoFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            setText(R.string.driver_server_subject_2)
            gravity = Gravity.CENTER
        }
}
