package com.torrerix.component.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.torrerix.component.activity.DriverClassActivity
import com.torrerix.component.activity.DriverClassFragmentDestination
import com.torrerix.component.database.DatabaseProvider
import com.torrerix.component.databinding.FragmentDriverClassSecondBinding
import com.torrerix.component.util.FileReadUtils
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.util.SizeUtils
import com.torrerix.component.viewmodel.DriverClassViewModel
import kotlinx.coroutines.launch
import unnamed.StringDecoder

class DriverClassFragmentSecond : BaseFragment<FragmentDriverClassSecondBinding>() {

    val viewModel = DriverClassViewModel()

    override fun createViewBinding(): FragmentDriverClassSecondBinding {
        FileReadUtils.setContext(requireContext().applicationContext)
        DatabaseProvider.setContext(requireContext().applicationContext)
        SizeUtils.setApplicationContext(requireContext().applicationContext)

        return FragmentDriverClassSecondBinding.inflate(LayoutInflater.from(requireContext()))
    }

    @SuppressLint("")
    override fun onViewInflate() {
        val selectModeColor = Pair(
            Color.parseColor(StringDecoder.huren("")),
            Color.parseColor(StringDecoder.huren(""))
        )
        val unSelectModeColor = Pair(
            Color.parseColor(StringDecoder.huren("")),
            Color.parseColor(StringDecoder.huren(""))
        )

        GlideUtils.load(
            requireContext().applicationContext,
            binding.root,
            StringDecoder.huren(""),
            background = context?.run {
                ColorDrawable(Color.parseColor(StringDecoder.huren(""))) // 尝试创建一个ColorDrawable
            }
        )
        GlideUtils.load(requireContext(), binding.orderBtn, StringDecoder.huren(""))
        GlideUtils.load(requireContext(), binding.choose100Btn, StringDecoder.huren(""))
        GlideUtils.load(requireContext(), binding.skillBtn, StringDecoder.huren(""))
        GlideUtils.load(requireContext(), binding.wrongQueBtn, StringDecoder.huren(""))
        viewModel.updateCompletedQuestions()
        viewModel.initDatabase(requireContext())//获取数据库

        binding.orderBtn.setOnClickListener {
            val intent = Intent(requireContext(), DriverClassActivity::class.java).apply {
                putExtra(StringDecoder.huren(""), DriverClassFragmentDestination.Entry2.description)
                val intType = 1//顺序练习
                putExtra(StringDecoder.huren(""), intType)
                putExtra(StringDecoder.huren(""), viewModel.mode.value + 1)
            }
            startActivity(intent)
        }

        binding.choose100Btn.setOnClickListener {
            val intent = Intent(requireContext(), DriverClassActivity::class.java).apply {
                putExtra(StringDecoder.huren(""), DriverClassFragmentDestination.Entry2.description)
                val intType = 2//随机100
                putExtra(StringDecoder.huren(""), intType)
                putExtra(StringDecoder.huren(""), viewModel.mode.value + 1)
            }
            startActivity(intent)
        }

        binding.skillBtn.setOnClickListener {
            val intent = Intent(requireContext(), DriverClassActivity::class.java).apply {
                putExtra(StringDecoder.huren(""), DriverClassFragmentDestination.Skill2.description)
                putExtra(StringDecoder.huren(""), viewModel.mode.value + 1)
            }
            startActivity(intent)
        }

        binding.wrongQueBtn.setOnClickListener {
            val intent = Intent(requireContext(), DriverClassActivity::class.java).apply {
                putExtra(StringDecoder.huren(""), DriverClassFragmentDestination.Wrong2.description)
                putExtra(StringDecoder.huren(""), viewModel.mode.value + 1)
            }
            startActivity(intent)
        }

        binding.sub1.setOnClickListener {
            viewModel.setMode(0)
        }

        binding.sub4.setOnClickListener {
            viewModel.setMode(1)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.mode.collect(ModeColorCollector(this@DriverClassFragmentSecond, selectModeColor, unSelectModeColor))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.completedQuestions1.collect(CompletedQuestions1Collector(this@DriverClassFragmentSecond))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.completedQuestions2.collect(CompletedQuestions2Collector(this@DriverClassFragmentSecond))
        }
    }
}
