package com.torrerix.component.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.torrerix.component.adapter.DriverExerciseOptionAdapter
import com.torrerix.component.database.driverQuestion.DriverOrderQuestion
import com.torrerix.component.database.driverQuestion.DriverQuestion
import com.torrerix.component.databinding.FragmentDriverClassExercisePageSecondBinding
import com.torrerix.component.viewmodel.DriverExerciseViewModel

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import unnamed.StringDecoder

class DriverClassExercisePageFragmentSecond :
    BaseFragment<FragmentDriverClassExercisePageSecondBinding>() {


    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(DriverExerciseViewModel::class.java)
    }

    override fun createViewBinding(): FragmentDriverClassExercisePageSecondBinding {
        return FragmentDriverClassExercisePageSecondBinding.inflate(
            LayoutInflater.from(
                requireContext()
            )
        )
    }

    @SuppressLint("")
    override fun onViewInflate() {
        val page =  arguments?.getInt(StringDecoder.huren(""), -1)?:-1
        if(page != -1) {
            binding.root.setBackgroundColor(Color.parseColor(StringDecoder.huren("")))
        }
        val index =  arguments?.getInt(StringDecoder.huren(""))?:0
        val question = if(viewModel.type == 1) {
            viewModel.orderQuestions.value[index]
        }else {
            viewModel.chooseQuestions.value[index]
        }
        // Show the question text without its first segment
        if(viewModel.type == 1) {
            question as DriverOrderQuestion
            binding.question.text = StringDecoder.huren("") + question.question.split(StringDecoder.huren("")).toMutableList().also { it.removeAt(0) }.joinToString(StringDecoder.huren(""))
        } else {
            question as DriverQuestion
            binding.question.text = StringDecoder.huren("") + question.question.split(StringDecoder.huren("")).toMutableList().also { it.removeAt(0) }.joinToString(StringDecoder.huren(""))
        }
        val adapter = DriverExerciseOptionAdapter(this, viewModel, index)
        binding.optionList.adapter = adapter
        binding.back.setOnClickListener {
            parentFragment?.findNavController()?.popBackStack()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.orderQuestions.collect {
                if(viewModel.type == 1) {
                    binding.correctQuestion.text = viewModel.orderQuestions.value.filter { it.firstResult == 1}.size.toString()
                    binding.wrongQuestion.text = viewModel.orderQuestions.value.filter { it.firstResult == 2}.size.toString()
                }

            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.chooseQuestions.collect {
                if(viewModel.type == 2) {
                    binding.correctQuestion.text = viewModel.chooseQuestions.value.filter { it.firstResult == 1}.size.toString()
                    binding.wrongQuestion.text = viewModel.chooseQuestions.value.filter { it.firstResult == 2}.size.toString()
                }
            }
        }
    }

    companion object {
        fun newInstance(index: Int): DriverClassExercisePageFragmentSecond {
            val fragment = DriverClassExercisePageFragmentSecond()
            val bundle = Bundle()
            bundle.putInt(StringDecoder.huren(""), index)
            fragment.arguments = bundle
            return fragment
        }
    }

}
