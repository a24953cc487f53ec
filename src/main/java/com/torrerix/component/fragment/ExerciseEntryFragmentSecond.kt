package com.torrerix.component.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.torrerix.component.R
import com.torrerix.component.databinding.FragmentDriverOrderExamEntrySecondBinding
import com.torrerix.component.util.Animation
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.viewmodel.DriverExerciseViewModel
import unnamed.StringDecoder

class ExerciseEntryFragmentSecond: BaseFragment<FragmentDriverOrderExamEntrySecondBinding>() {

    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(DriverExerciseViewModel::class.java)
    }

    @SuppressLint("", "DefaultLocale")
    override fun onViewInflate() {
        val background = context?.let {
            ColorDrawable(Color.parseColor(StringDecoder.huren("")))
        }
        val subType = Pair(viewModel.sub, viewModel.type)
        when (subType) {
            Pair(1,1) -> {
                binding.type.text = StringDecoder.huren("")
                binding.done.text  = viewModel.orderQuestions.value!!.filter {
                        it.firstResult != 0
                }.size.toString()
                GlideUtils.load(requireContext(), binding.root, StringDecoder.huren(""))
                binding.wrong.text = viewModel.orderQuestions.value!!.filter {
                        it.firstResult == 2
                }.size.toString()
            }

            Pair(1,2) -> {
                binding.type.text = StringDecoder.huren("")
                binding.done.text  = viewModel.chooseQuestions.value!!.filter {
                    it.firstResult != 0
                }.size.toString()
                GlideUtils.load(requireContext(), binding.root, StringDecoder.huren(""))
                binding.wrong.text = viewModel.chooseQuestions.value!!.filter {
                    it.firstResult == 2
                }.size.toString()
            }

            Pair(2,1) -> {
                binding.type.text = StringDecoder.huren("")
                GlideUtils.load(requireContext(), binding.root, StringDecoder.huren(""))
                binding.done.text  = viewModel.orderQuestions.value!!.filter {
                    it.firstResult != 0
                }.size.toString()
                binding.wrong.text = viewModel.orderQuestions.value!!.filter {
                    it.firstResult == 2
                }.size.toString()
            }

            Pair(2,2) -> {
                binding.type.text = StringDecoder.huren("")
                GlideUtils.load(requireContext(), binding.root, StringDecoder.huren(""))
                binding.done.text  = viewModel.chooseQuestions.value!!.filter {
                    it.firstResult != 0
                }.size.toString()
                binding.wrong.text = viewModel.chooseQuestions.value!!.filter {
                    it.firstResult == 2
                }.size.toString()
            }
        }
        binding.wrongRate.text = if(binding.done.text.toString().toFloat()==0F) {
            StringDecoder.huren("")
        } else {
            String.format(StringDecoder.huren(""), binding.wrong.text.toString().toFloat()/binding.done.text.toString().toFloat()*100)+StringDecoder.huren("")
        }
        binding.back.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.start.setOnClickListener {
            findNavController().navigate(R.id.DriverExercisesFragment,null,Animation.navOptions)
        }
    }

    override fun createViewBinding(): FragmentDriverOrderExamEntrySecondBinding {
        return FragmentDriverOrderExamEntrySecondBinding.inflate(LayoutInflater.from(requireContext()))
    }
}
