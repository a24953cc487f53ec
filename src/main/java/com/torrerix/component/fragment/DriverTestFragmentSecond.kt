package com.torrerix.component.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.torrerix.component.activity.DriverTestActivity
import com.torrerix.component.database.DatabaseProvider
import com.torrerix.component.databinding.FragmentDriverTestSecondBinding
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.util.SizeUtils
import com.torrerix.component.viewmodel.DriverTestViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import unnamed.StringDecoder

class DriverTestFragmentSecond : BaseFragment<FragmentDriverTestSecondBinding>()  {

    private val viewModel = DriverTestViewModel()

    private val fragmentScope get() = viewLifecycleOwner.lifecycleScope

    companion object{
        @JvmField
        val TAG = StringDecoder.huren("")
    }

    override fun createViewBinding(): FragmentDriverTestSecondBinding {
        //初始化context
        DatabaseProvider.setContext(requireContext().applicationContext)
        //初始化尺寸
        SizeUtils.setApplicationContext(requireContext().applicationContext)
        return FragmentDriverTestSecondBinding.inflate(LayoutInflater.from(requireContext()))
    }

    override fun onViewInflate() {
        // 设置背景色
        val background = if(null == context) null else ColorDrawable(Color.parseColor(StringDecoder.huren("")))
        GlideUtils.load(context = requireContext().applicationContext, binding.root,
           StringDecoder.huren("") ,
            background = background
        )

        //设置按钮初始文字颜色跟文字背景色
        val select = Pair(Color.parseColor(StringDecoder.huren("")),Color.parseColor(StringDecoder.huren("")))
        val unSelect = Pair(Color.parseColor(StringDecoder.huren("")),Color.parseColor(StringDecoder.huren("")))

        viewModel.initData()
        viewModel.initDatabase(requireContext())

        //设置按钮监听
        binding.sub1.setOnClickListener {
            viewModel.changeSub(1)
        }
        binding.sub4.setOnClickListener {
            viewModel.changeSub(2)
        }
        binding.startTest.setOnClickListener {
            val intent = Intent(requireContext(), DriverTestActivity::class.java)
            intent.putExtra(StringDecoder.huren(""),viewModel.sub.value.toInt())
            startActivity(intent)
        }

        //设置按钮显示
        fragmentScope.launch {
            viewModel.sub.collect{
                val sub = it.toInt()
                Log.d(StringDecoder.huren(""),StringDecoder.huren("") + sub)
                when(sub){
                    1 -> {
                        binding.sub1.setBackgroundColor(select.first)
                        binding.sub4.setBackgroundColor(unSelect.first)
                        binding.sub1.setTextColor(select.second)
                        binding.sub4.setTextColor(unSelect.second)
                    }

                    2 ->  {
                        binding.sub1.setBackgroundColor(unSelect.first)
                        binding.sub4.setBackgroundColor(select.first)
                        binding.sub1.setTextColor(unSelect.second)
                        binding.sub4.setTextColor(select.second)
                    }
                }
            }
        }

        //设置模拟考试成绩
        fragmentScope.launch {
            viewModel.records.collect{
                binding.times.text = it.times.toString()
                binding.even.text = it.average.toString()
                binding.pass.text = it.pass.toString()
            }
        }
    }
}
