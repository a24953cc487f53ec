package com.torrerix.component.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.torrerix.component.adapter.DriverExerciseOptionAdapter
import com.torrerix.component.data.DriverLessonViewData
import com.torrerix.component.database.driverQuestion.DriverOrderQuestion
import com.torrerix.component.database.driverQuestion.DriverQuestion
import com.torrerix.component.databinding.FragmentDriverClassExercisePageBinding
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.viewmodel.DriverExerciseViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import unnamed.StringDecoder

class DriverClassExercisePageFragment: BaseFragment<FragmentDriverClassExercisePageBinding>() {

    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[DriverExerciseViewModel::class.java]
    }

    private var styleData: DriverLessonViewData? = null

    @SuppressLint("")
    override fun onViewInflate() {

        val lessonData = arguments?.getSerializable(StringDecoder.huren("")) as? DriverLessonViewData
        styleData = lessonData
        lessonData?.let {
            if (it.bgImgUrl.isNotBlank()) {
                GlideUtils.setBackgroundImg(it.bgImgUrl, binding.root)
            }
            else {
                val color1 = Color.parseColor(it.bgColorStart)
                val color2 = Color.parseColor(it.bgColorEnd)
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(color1, color2)
                )
                binding.root.background = gradientDrawable
            }

            if ((arguments?.getInt(StringDecoder.huren("")) ?: -1) != -1) {
                binding.root.setBackgroundColor(Color.parseColor(StringDecoder.huren("")))
            }
        }

        val index = arguments?.getInt(StringDecoder.huren("")) ?: 0
        val data = if (viewModel.type == 1) viewModel.orderQuestions.value[index] else viewModel.chooseQuestions.value[index]

        // The first segment of the question text is dropped before display
        if (viewModel.type == 1) {
            data as DriverOrderQuestion
            binding.question.text = StringDecoder.huren("") + data.question.split(
                StringDecoder.huren(
                    ""
                )
            ).toMutableList().apply { removeAt(0) }.joinToString(StringDecoder.huren(""))
        }
        else {
            data as DriverQuestion
            binding.question.text = StringDecoder.huren("") + data.question.split(
                StringDecoder.huren(
                    ""
                )
            ).toMutableList().apply { removeAt(0) }.joinToString(StringDecoder.huren(""))
        }

        val adapter = DriverExerciseOptionAdapter(this, viewModel, index)
        binding.optionList.adapter = adapter

        binding.back.setOnClickListener {
            parentFragment?.findNavController()?.popBackStack()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.orderQuestions.collect {
                if (viewModel.type == 1) {
                    binding.correctQuestion.text = viewModel.orderQuestions.value.filter { it.firstResult == 1 }.size.toString()
                    binding.wrongQuestion.text = viewModel.orderQuestions.value.filter { it.firstResult == 2 }.size.toString()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.chooseQuestions.collect {
                if (viewModel.type == 2) {
                    binding.correctQuestion.text = viewModel.chooseQuestions.value.filter { it.firstResult == 1 }.size.toString()
                    binding.wrongQuestion.text = viewModel.chooseQuestions.value.filter { it.firstResult == 2 }.size.toString()
                }
            }
        }
    }

    override fun createViewBinding(): FragmentDriverClassExercisePageBinding
    = FragmentDriverClassExercisePageBinding.inflate(LayoutInflater.from(requireContext()))

    companion object {
        fun newInstance(index: Int): DriverClassExercisePageFragment {
            val fragment = DriverClassExercisePageFragment()
            val bundle = Bundle()
            bundle.putInt(StringDecoder.huren(""), index)
            fragment.arguments = bundle
            return fragment
        }
    }
}
