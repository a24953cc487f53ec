/*
 * A NavHostFragment subclass that runs driver_class_navigation. It shares one activity-scoped
 * DriverExerciseViewModel with its pages and starts loading both question lists for the subject on
 * creation. newInstance packs the navigation arguments together with the subject and type.
 */
package com.torrerix.component.fragment

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.torrerix.component.R
import com.torrerix.component.data.DriverLessonViewData
import com.torrerix.component.viewmodel.DriverExerciseViewModel
import com.torrerix.component.viewmodel.queryAllOrderQuestions
import com.torrerix.component.viewmodel.queryAllQuestions
import kotlinx.coroutines.launch
import unnamed.StringDecoder

/** DriverExeView's practice in place: DriverClassActivity's pages from the entry on, for one subject and type. */
class DriverExeViewFragment : NavHostFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val viewModel = ViewModelProvider(requireActivity())[DriverExerciseViewModel::class.java]
        // sub and type are set and the loads are launched before super.onCreate sets up the
        // navigation graph, so the pages it brings up find them already in place. Both loads run
        // in lifecycleScope and stop when this fragment is destroyed.
        viewModel.sub = requireArguments().getInt(SUB)
        viewModel.type = requireArguments().getInt(TYPE)
        lifecycleScope.launch { viewModel.queryAllQuestions(viewModel.sub) }
        lifecycleScope.launch { viewModel.queryAllOrderQuestions(viewModel.sub) }
        super.onCreate(savedInstanceState)
    }

    companion object {
        private const val SUB = "sub"
        private const val TYPE = "type"

        fun newInstance(sub: Int, type: Int, data: DriverLessonViewData?): Fragment = DriverExeViewFragment().apply {
            val startArguments = data?.let { bundleOf(StringDecoder.huren("") to it) }
            // NavHostFragment.create returns a plain NavHostFragment, so only its arguments, which
            // carry the graph and the start arguments, are taken into this subclass. A null data
            // gives no start arguments.
            arguments = NavHostFragment.create(R.xml.driver_class_navigation, startArguments).requireArguments().apply {
                putInt(SUB, sub)
                putInt(TYPE, type)
            }
        }
    }
}
