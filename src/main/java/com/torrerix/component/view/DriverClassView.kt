package com.torrerix.component.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.torrerix.component.ComponentApi
import com.torrerix.component.activity.DriverClassActivity
import com.torrerix.component.activity.DriverClassFragmentDestination
import com.torrerix.component.data.DriverClassViewData
import com.torrerix.component.data.DriverLessonViewData
import com.torrerix.component.database.DatabaseProvider
import com.torrerix.component.databinding.ComponentViewDriverClassBinding
import com.torrerix.component.util.FileReadUtils
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.util.SizeUtils
import com.torrerix.component.viewmodel.DriverClassViewModel

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import com.bumptech.glide.Glide
import unnamed.StringDecoder

class DriverClassView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : JsonBaseView(context, attributeSet) {

    val binding = ComponentViewDriverClassBinding.inflate(LayoutInflater.from(context))

    var data = DriverClassViewData()
    private val viewModel = DriverClassViewModel()
    private var mThemeColor = Color.parseColor(StringDecoder.huren(""))
    val styleData = DriverLessonViewData()
    
    override fun onDestroy() {

    }

    override fun onPause() {

    }

    override fun onResume() {

    }

    override fun onCreate() {
        initView()
    }

    override fun setDataJson(dataJson: String) {
        if (dataJson.isNotBlank()) {
            data = Gson().fromJson(dataJson, DriverClassViewData::class.java)
            styleData.apply {
                bgImgUrl = data.bgImgUrl
                themeColor = data.themeColor
                bgColorEnd = data.bgColorEnd
                bgColorStart = data.bgColorStart
            }
        }
    }

    override fun setDataListJson(dataListJson: String) {

    }

    override fun setViewJson(viewJson: String) {

    }

    private fun initData() {
        val data = this.data
        if (data.bgImgUrl.isNotBlank()) GlideUtils.setBackgroundImg(data.bgImgUrl, binding.root)
        if (data.bgColorStart.isNotBlank() && data.bgColorEnd.isNotBlank()) {
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    Color.parseColor(data.bgColorStart),
                    Color.parseColor(data.bgColorEnd)
                )
            )
            binding.root.background = gradientDrawable
        }
    }

    private fun initView() {
        FileReadUtils.setContext(context.applicationContext)
        DatabaseProvider.setContext(context.applicationContext)
        SizeUtils.setApplicationContext(context.applicationContext)
        addView(binding.root)
        val data = this.data
        mThemeColor = Color.parseColor(data.themeColor)
        Glide.with(context).load(data.orderImgUrl).into(binding.order)
        Glide.with(context).load(data.wrongImgUrl).into(binding.wrongQue)
        Glide.with(context).load(data.choose100ImgUrl).into(binding.choose100)
        Glide.with(context).load(data.skillImgUrl).into(binding.skill)
        Glide.with(context).load(data.simulationUrl).into(binding.simulateExam)
        Glide.with(context).load(data.mustUrl).into(binding.mustKnow)
        viewModel.updateCompletedQuestions()
        viewModel.initDatabase(context)
        binding.order.setOnClickListener {
            val intent = Intent(context, DriverClassActivity::class.java).apply {
                putExtra(StringDecoder.huren(""), DriverClassFragmentDestination.Entry1.description)
                putExtra(StringDecoder.huren(""), 1)
                putExtra(StringDecoder.huren(""), viewModel.mode.value + 1)
                putExtra(StringDecoder.huren(""), styleData)
            }
            context.startActivity(intent)
        }
        binding.choose100.setOnClickListener {
            val intent = Intent(context, DriverClassActivity::class.java).apply {
                putExtra(StringDecoder.huren(""), DriverClassFragmentDestination.Entry1.description)
                putExtra(StringDecoder.huren(""), 2)
                putExtra(StringDecoder.huren(""), viewModel.mode.value + 1)
                putExtra(StringDecoder.huren(""), styleData)
            }
            context.startActivity(intent)
        }
        binding.skill.setOnClickListener {
            val intent = Intent(context, DriverClassActivity::class.java).apply {
                putExtra(StringDecoder.huren(""), DriverClassFragmentDestination.Skill1.description)
                putExtra(StringDecoder.huren(""), viewModel.mode.value + 1)
                putExtra(StringDecoder.huren(""), styleData)
            }
            context.startActivity(intent)
        }
        binding.wrongQue.setOnClickListener {
            val intent = Intent(context, DriverClassActivity::class.java).apply {
                putExtra(StringDecoder.huren(""), DriverClassFragmentDestination.Wrong1.description)
                putExtra(StringDecoder.huren(""), viewModel.mode.value + 1)
                putExtra(StringDecoder.huren(""), styleData)
            }
            context.startActivity(intent)
        }
        binding.mustKnow.setOnClickListener {
            ComponentApi.jumpToActivity(context, this.data.mustJumpUrl ?: "")
        }
        binding.simulateExam.setOnClickListener {
            ComponentApi.jumpToActivity(context, this.data.simulateJumpUrl ?: "")
        }
        binding.sub1.setOnClickListener {
            viewModel.setMode(0)
        }
        binding.sub4.setOnClickListener {
            viewModel.setMode(1)
        }
        lifecycleScope.launch {
            viewModel.mode.collect {
                if (it == 0) {
                    binding.sub1.let { v ->
                        v.setTypeface(null, Typeface.BOLD)
                    }
                    binding.sub4.let { v ->
                        v.setTypeface(null, Typeface.NORMAL)
                    }
                    binding.sub1Select.isVisible = true
                    binding.sub4Select.visibility = View.INVISIBLE
                }else {
                    binding.sub1.let { v ->
                        v.setTypeface(null, Typeface.NORMAL)
                    }
                    binding.sub4.let { v ->
                        v.setTypeface(null, Typeface.BOLD)
                    }
                    binding.sub1Select.visibility = View.INVISIBLE
                    binding.sub4Select.isVisible = true
                }
            }
        }
        lifecycleScope.launch {
            viewModel.completedQuestions1.collect {count->
                val completedCount = count
                val mode = viewModel.mode.value
            }
        }
        lifecycleScope.launch {
            viewModel.completedQuestions2.collect {count->
                val completedCount = count
                val mode = viewModel.mode.value
            }
        }
    }
}
