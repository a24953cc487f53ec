package com.torrerix.component.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.torrerix.component.data.DriverTypeExamViewData
import com.torrerix.component.databinding.ComponentViewCoolDriverBinding
import com.torrerix.component.fragment.DriverOTFFragment
import com.torrerix.component.fragment.DriverTwoFragment
import unnamed.StringDecoder

class CoolDriverView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    JsonBaseView(context, attrs) {
    private val binding = ComponentViewCoolDriverBinding.inflate(LayoutInflater.from(context))

    private var viewData: DriverTypeExamViewData? = null

    private var fragmentList = mutableListOf<Fragment>()
    private fun initView() {
        binding.run {
            if (viewData != null) {
                tvOne.setOnClickListener {  vpPage.setCurrentItem(0)}
                tvTwo.setOnClickListener { vpPage.setCurrentItem(1)}
                tvThree.setOnClickListener {vpPage.setCurrentItem(2)}
                tvFour.setOnClickListener {vpPage.setCurrentItem(3)}
                initVp()
            }

        }

    }

    /** 初始化Vp*/
    private fun initVp() {
        fragmentList.add(DriverOTFFragment(viewData!!,1))
        fragmentList.add(DriverTwoFragment())
        fragmentList.add(DriverOTFFragment(viewData!!,2))
        fragmentList.add(DriverOTFFragment(viewData!!,3))
        binding.vpPage.isUserInputEnabled = false
        binding.vpPage.adapter = object : FragmentStateAdapter(requireActivity()) {
            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getItemCount(): Int {
                return fragmentList.size
            }
        }
        binding.vpPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> {
                        binding.tvOne.setTextColor(Color.parseColor(StringDecoder.huren("")))
                        binding.tvTwo.setTextColor(Color.parseColor(StringDecoder.huren("")))
                        binding.tvThree.setTextColor(Color.parseColor(StringDecoder.huren("")))
                        binding.tvFour.setTextColor(Color.parseColor(StringDecoder.huren("")))
                    }
                    1 -> {
                        binding.tvOne.setTextColor(Color.parseColor(StringDecoder.huren("")))
                        binding.tvTwo.setTextColor(Color.parseColor(StringDecoder.huren("")))
                        binding.tvThree.setTextColor(Color.parseColor(StringDecoder.huren("")))
                        binding.tvFour.setTextColor(Color.parseColor(StringDecoder.huren("")))
                    }
                    2 -> {
                        binding.tvOne.setTextColor(Color.parseColor(StringDecoder.huren("")))
                        binding.tvTwo.setTextColor(Color.parseColor(StringDecoder.huren("")))
                        binding.tvThree.setTextColor(Color.parseColor(StringDecoder.huren("")))
                        binding.tvFour.setTextColor(Color.parseColor(StringDecoder.huren("")))
                    }
                    3 -> {
                        binding.tvOne.setTextColor(Color.parseColor(StringDecoder.huren("")))
                        binding.tvTwo.setTextColor(Color.parseColor(StringDecoder.huren("")))
                        binding.tvThree.setTextColor(Color.parseColor(StringDecoder.huren("")))
                        binding.tvFour.setTextColor(Color.parseColor(StringDecoder.huren("")))
                    }
                }
            }
        })
    }

    init {
        addView(binding.root)
    }

    override fun onCreate() {
        initView()
    }

    override fun setDataJson(dataJson: String) {
        viewData = Gson().fromJson(dataJson, DriverTypeExamViewData::class.java)
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataListJson(dataListJson: String) {

    }
}
