/*
 * Renders one question of the mock exam, picked by the index in its arguments, from the
 * DriverTestExamViewModel scoped to the activity. The option adapter and the collectors built here
 * all read that one view model, so every page of the exam sees the same answers and the same
 * countdown. Three coroutines tied to the view lifecycle follow the question list, the remaining
 * time, and the moment the time reaches zero. At zero the submit dialog opens on its own, but only
 * on the page that is resumed.
 */
package com.torrerix.component.fragment

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.torrerix.component.R
import com.torrerix.component.activity.DriverTestOptionAdapter
import com.torrerix.component.data.DriverExam
import com.torrerix.component.databinding.FragmentDriverTestPageBinding
import com.torrerix.component.viewmodel.DriverTestExamViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** Question [newInstance] index of the mock exam: options, right and wrong counts, the clock, and the submit dialog. */
class DriverTestPageFragment1 : BaseFragment<FragmentDriverTestPageBinding>() {

    /**
     * Scoped to the activity rather than the fragment, so all question pages share one exam state
     * instead of each holding its own.
     */
    val viewModel by lazy {
        ViewModelProvider(requireActivity())[DriverTestExamViewModel::class.java]
    }

    var sub = 1

    var driverList = ArrayList<DriverExam>()

    override fun createViewBinding() = FragmentDriverTestPageBinding.inflate(layoutInflater)

    override fun onViewInflate() {
        val index = requireArguments().getInt(INDEX)
        // The printed number is one-based: index 0 shows as "1. " before the question text. The
        // index must fall inside chooseQuestions, or this line throws.
        binding.question.text = "${index + 1}. ${viewModel.chooseQuestions.value[index].question}"
        binding.optionList.adapter = DriverTestOptionAdapter(this, viewModel, index)
        binding.back.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.submit.setOnClickListener {
            showSubmitDialog()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.chooseQuestions.collect(DriverTestCountCollector(this@DriverTestPageFragment1))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.time.collect(DriverTestTimeCollector(this@DriverTestPageFragment1))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // first suspends until the countdown emits 0. The isResumed check keeps pages that
            // exist but are not in front from each opening a dialog.
            viewModel.time.first { it == 0 }
            if (isResumed) showSubmitDialog()
        }
    }

    private fun showSubmitDialog() {
        // Shown on the child fragment manager, so the dialog belongs to this page and goes away
        // with it.
        LayoutDialogFragment(R.layout.dialog_driver_test, DriverTestDialogBinder(this), DriverTestDialogDismiss())
            .show(childFragmentManager, null)
    }

    companion object {
        private const val INDEX = "index"

        fun newInstance(index: Int) = DriverTestPageFragment1().apply {
            arguments = bundleOf(INDEX to index)
        }
    }
}
