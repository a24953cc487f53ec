package com.torrerix.component.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater

import androidx.lifecycle.lifecycleScope

import com.torrerix.component.activity.DriverTestActivity
import com.torrerix.component.database.DatabaseProvider
import com.torrerix.component.databinding.FragmentDriverTestBinding
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.util.SizeUtils
import com.torrerix.component.viewmodel.DriverTestViewModel

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import unnamed.StringDecoder

class DriverTestFragment : BaseFragment<FragmentDriverTestBinding>() {
    private val viewModel = DriverTestViewModel()

    private val fragmentScope
        get() = viewLifecycleOwner.lifecycleScope

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("")
    }

    override fun createViewBinding(): FragmentDriverTestBinding {
        DatabaseProvider.setContext(requireContext().applicationContext)
        SizeUtils.setApplicationContext(requireContext().applicationContext)
        return FragmentDriverTestBinding.inflate(LayoutInflater.from(requireContext()))
    }

    override fun onViewInflate() {
        GlideUtils.load(requireContext().applicationContext, binding.root, StringDecoder.decode(""), background = context?.let { ColorDrawable(Color.parseColor(StringDecoder.decode(""))) })

        // (background, text) colours of the selected and the unselected subject tab
        val select = Color.parseColor(StringDecoder.decode("")) to Color.parseColor(StringDecoder.decode(""))
        val unSelect = Color.parseColor(StringDecoder.decode("")) to Color.parseColor(StringDecoder.decode(""))

        viewModel.initData()
        viewModel.initDatabase(requireContext())

        binding.sub1.setOnClickListener {
            viewModel.changeSub(1)
        }
        binding.sub4.setOnClickListener {
            viewModel.changeSub(2)
        }

        binding.startTest.setOnClickListener {
            val intent = Intent(requireContext(), DriverTestActivity::class.java)
            intent.putExtra(StringDecoder.decode(""),viewModel.sub.value)
            startActivity(intent)
        }

        fragmentScope.launch {
            viewModel.sub.collect {
                Log.d(StringDecoder.decode(""), StringDecoder.decode("") + it)
                when (it) {
                    1 -> {
                        binding.sub1.setBackgroundColor(select.first)
                        binding.sub4.setBackgroundColor(unSelect.first)
                        binding.sub1.setTextColor(select.second)
                        binding.sub4.setTextColor(unSelect.second)
                    }

                    2 -> {
                        binding.sub1.setBackgroundColor(unSelect.first)
                        binding.sub4.setBackgroundColor(select.first)
                        binding.sub1.setTextColor(unSelect.second)
                        binding.sub4.setTextColor(select.second)
                    }
                }
            }
        }

        fragmentScope.launch {
            viewModel.records.collect {
                binding.times.text = "${it.times}"
                binding.even.text = "${it.average}"
                binding.pass.text = "${it.pass}"
            }
        }
    }
}
