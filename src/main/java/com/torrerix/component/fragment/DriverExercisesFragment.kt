/*
 * Shows one ViewPager2 page per question in the list chosen by viewModel.type: 1 means
 * orderQuestions and any other value means chooseQuestions. The page count follows the list's size
 * as new lists arrive. The style data from this fragment's arguments is copied into each page's
 * arguments.
 */
package com.torrerix.component.fragment

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torrerix.component.data.DriverLessonViewData
import com.torrerix.component.databinding.FragmentDriverExercisesBinding
import com.torrerix.component.viewmodel.DriverExerciseViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.StringDecoder

/** One page a question of the practice's list; the pages get the style from its arguments. */
class DriverExercisesFragment : BaseFragment<FragmentDriverExercisesBinding>() {

    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[DriverExerciseViewModel::class.java]
    }

    override fun createViewBinding() = FragmentDriverExercisesBinding.inflate(layoutInflater)

    override fun onViewInflate() {
        val styleData = arguments?.getSerializable(StringDecoder.huren("")) as? DriverLessonViewData
        // Starts at 0, so the pager shows no pages until the first size arrives.
        var count = 0
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = count

            override fun createFragment(position: Int): Fragment =
                DriverClassExercisePageFragment.newInstance(position).apply {
                    styleData?.let { requireArguments().putSerializable(StringDecoder.huren(""), it) }
                }
        }
        val questions = if (viewModel.type == 1) viewModel.orderQuestions else viewModel.chooseQuestions
        viewLifecycleOwner.lifecycleScope.launch {
            // Only a change in size reaches collect: a new list of the same length emits nothing.
            // A size of 0 shows the empty view. Collection stops when the view's lifecycle ends.
            questions.map { it.size }.distinctUntilChanged().collect {
                count = it
                binding.viewPager.adapter?.notifyDataSetChanged()
                binding.empty.isVisible = it == 0
            }
        }
    }
}
