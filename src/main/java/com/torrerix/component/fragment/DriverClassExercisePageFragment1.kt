package com.torrerix.component.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.torrerix.component.adapter.DriverExerciseOptionAdapter
import com.torrerix.component.database.driverQuestion.DriverOrderQuestion
import com.torrerix.component.database.driverQuestion.DriverQuestion
import com.torrerix.component.databinding.FragmentDriverClassExercisePageBinding
import com.torrerix.component.viewmodel.DriverExerciseViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import unnamed.StringDecoder

class DriverClassExercisePageFragment1 : BaseFragment<FragmentDriverClassExercisePageBinding>() {
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(DriverExerciseViewModel::class.java)
    }

    @SuppressLint("")
    override fun onViewInflate() {
        val index = arguments?.getInt(StringDecoder.huren("")) ?: 0

        val question = if (viewModel.type == 1) {
            viewModel.orderQuestions.value[index]
        } else {
            viewModel.chooseQuestions.value[index]
        }

        // Drop the first segment of the question text before showing it
        if (viewModel.type == 1) {
            question as DriverOrderQuestion
            binding.question.text = StringDecoder.huren("").plus(question.question.split(StringDecoder.huren("")).toMutableList().apply {
                removeAt(0)
            }.joinToString(StringDecoder.huren("")))
        } else {
            question as DriverQuestion
            binding.question.text = StringDecoder.huren("").plus(question.question.split(StringDecoder.huren("")).toMutableList().apply {
                removeAt(0)
            }.joinToString(StringDecoder.huren("")))
        }

        val driverExerciseOptionAdapter = DriverExerciseOptionAdapter(this, viewModel, index)
        binding.optionList.adapter = driverExerciseOptionAdapter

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
    override fun createViewBinding(): FragmentDriverClassExercisePageBinding {
        return FragmentDriverClassExercisePageBinding.inflate(LayoutInflater.from(requireContext()))
    }

    companion object {
        fun newInstance(index: Int): DriverClassExercisePageFragment = DriverClassExercisePageFragment().apply {
            arguments = Bundle().apply {
                putInt(StringDecoder.huren(""), index)
                putInt(StringDecoder.huren(""), 1)
            }
        }
    }
}
