/*
 * Shows the entry screen of a practice session from the DriverExerciseViewModel scoped to the
 * activity. The title follows the view model's mode, and the done and wrong counts follow
 * whichever question list that mode uses. The start button navigates to the exercise page with
 * this fragment's own arguments, so the style data passes on unchanged.
 */
package com.torrerix.component.fragment

import android.graphics.Color
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.torrerix.component.R
import com.torrerix.component.data.DriverLessonViewData
import com.torrerix.component.databinding.FragmentDriverOrderExamEntrySecondBinding
import com.torrerix.component.util.Animation
import com.torrerix.component.viewmodel.DriverExerciseViewModel
import kotlinx.coroutines.launch
import unnamed.StringDecoder

/** The entry of a practice (styled by the DriverLessonViewData in its arguments): done, wrong and wrong rate, and start. */
class ExerciseEntryFragment : BaseFragment<FragmentDriverOrderExamEntrySecondBinding>() {

    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[DriverExerciseViewModel::class.java]
    }

    override fun createViewBinding() = FragmentDriverOrderExamEntrySecondBinding.inflate(layoutInflater)

    override fun onViewInflate() {
        // Missing, wrongly typed or blank style data leaves the start button's default background.
        // A non-blank colour that Color.parseColor cannot read throws.
        val styleData = arguments?.getSerializable(StringDecoder.huren("")) as? DriverLessonViewData
        styleData?.themeColor?.takeIf { it.isNotBlank() }?.let { binding.start.setBackgroundColor(Color.parseColor(it)) }
        // The wrong book takes precedence over the type. Any type other than 1 counts as random
        // practice.
        binding.type.setText(
            when {
                viewModel.wrongBook -> R.string.driver_wrong_book
                viewModel.type == 1 -> R.string.driver_order_practice
                else -> R.string.driver_random_practice
            }
        )
        viewLifecycleOwner.lifecycleScope.launch {
            (if (viewModel.type == 1) viewModel.orderQuestions else viewModel.chooseQuestions).collect { questions ->
                val results = questions.map { it.firstResult }
                // A firstResult of 0 counts as not answered and 2 as wrong. Any other nonzero
                // value counts as done but not wrong.
                val done = results.count { it != 0 }
                val wrong = results.count { it == 2 }
                binding.done.text = done.toString()
                binding.wrong.text = wrong.toString()
                // The percent is an integer rounded down: 3 wrong of 7 done gives 300 / 7 = 42.
                // With nothing done the rate stays blank, which also keeps the division off zero.
                binding.wrongRate.text = if (done == 0) "" else getString(R.string.driver_percent, wrong * 100 / done)
            }
        }
        binding.back.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.start.setOnClickListener {
            findNavController().navigate(R.id.DriverExercisesFragment, arguments, Animation.navOptions)
        }
    }
}
