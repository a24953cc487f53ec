package com.torrerix.component.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.torrerix.component.activity.DriverClassActivity
import com.torrerix.component.activity.DriverClassFragmentDestination
import com.torrerix.component.data.DriverLessonViewData
import com.torrerix.component.database.DatabaseProvider
import com.torrerix.component.databinding.ComponentViewDriverLessonBinding
import com.torrerix.component.util.FileReadUtils
import com.torrerix.component.util.SizeUtils
import com.torrerix.component.viewmodel.DriverClassViewModel
import kotlinx.coroutines.launch
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class DriverLessonView(
    context: Context,
    attrs: AttributeSet? = null,
) : JsonBaseView(context, attrs) {
    private val binding = ComponentViewDriverLessonBinding.inflate(LayoutInflater.from(context))
    private val viewModel = DriverClassViewModel()
    private var mThemeColor = Color.parseColor(StringDecoder.huren(""))
    private var styleData: DriverLessonViewData? = null

    constructor(context: Context) : this(context, null)

    // Default icons, replaced in initView when style data is present
    private fun initIv() {
        val appContext = context.applicationContext

        Glide.with(appContext).load(StringDecoder.huren(""))
            .into(binding.order)

        Glide.with(appContext).load(StringDecoder.huren(""))
            .into(binding.wrongQue)

        Glide.with(appContext)
            .load(StringDecoder.huren(""))
            .into(binding.choose100)

        Glide.with(appContext).load(StringDecoder.huren(""))
            .into(binding.skill)
    }

    private fun initView() {
        FileReadUtils.setContext(context.applicationContext)
        DatabaseProvider.setContext(context.applicationContext)
        SizeUtils.setApplicationContext(context.applicationContext)
        addView(binding.root)
        styleData?.let {
            mThemeColor = Color.parseColor(it.themeColor)
            Glide.with(context).load(it.orderImgUrl).into(binding.order)
            Glide.with(context).load(it.wrongImgUrl).into(binding.wrongQue)
            Glide.with(context).load(it.choose100ImgUrl).into(binding.choose100)
            Glide.with(context).load(it.skillImgUrl).into(binding.skill)
            binding.topTab.setBackgroundColor(mThemeColor)
        }
        viewModel.updateCompletedQuestions()
        viewModel.initDatabase(context)
        binding.order.setOnClickListener {
            val intent = Intent(context, DriverClassActivity::class.java)
            intent.putExtra(
                StringDecoder.huren(""),
                DriverClassFragmentDestination.Entry1.description
            )
            intent.putExtra(StringDecoder.huren(""), 1)
            intent.putExtra(StringDecoder.huren(""), viewModel.mode.value + 1)
            intent.putExtra(StringDecoder.huren(""),styleData)
            context.startActivity(intent)
        }
        binding.choose100.setOnClickListener {
            val intent = Intent(context, DriverClassActivity::class.java)
            intent.putExtra(
                StringDecoder.huren(""),
                DriverClassFragmentDestination.Entry1.description
            )
            intent.putExtra(StringDecoder.huren(""), 2)
            intent.putExtra(StringDecoder.huren(""), viewModel.mode.value + 1)
            intent.putExtra(StringDecoder.huren(""),styleData)
            context.startActivity(intent)
        }
        binding.skill.setOnClickListener {
            val intent = Intent(context, DriverClassActivity::class.java)
            intent.putExtra(
                StringDecoder.huren(""),
                DriverClassFragmentDestination.Skill1.description
            )
            intent.putExtra(StringDecoder.huren(""), viewModel.mode.value + 1)
            intent.putExtra(StringDecoder.huren(""),styleData)
            context.startActivity(intent)
        }
        binding.wrongQue.setOnClickListener {
            val intent = Intent(context, DriverClassActivity::class.java)
            intent.putExtra(
                StringDecoder.huren(""),
                DriverClassFragmentDestination.Wrong1.description
            )
            intent.putExtra(StringDecoder.huren(""), viewModel.mode.value + 1)
            intent.putExtra(StringDecoder.huren(""),styleData)
            context.startActivity(intent)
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
                    binding.sub4.setBackgroundColor(mThemeColor)
                    binding.sub1.setBackgroundColor(Color.parseColor(StringDecoder.huren("")))
                    binding.sub1.setTextColor(mThemeColor)
                    binding.sub4.setTextColor(Color.parseColor(StringDecoder.huren("")))

                } else {
                    binding.sub1.setBackgroundColor(mThemeColor)
                    binding.sub4.setBackgroundColor(Color.parseColor(StringDecoder.huren("")))
                    binding.sub4.setTextColor(mThemeColor)
                    binding.sub1.setTextColor(Color.parseColor(StringDecoder.huren("")))

                }
            }
        }
        lifecycleScope.launch {
            viewModel.completedQuestions1.collect {
                when (viewModel.mode.value) {
                    0 -> {

                    }

                    1 -> {

                    }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.completedQuestions2.collect {
                when (viewModel.mode.value) {
                    0 -> {

                    }

                    1 -> {

                    }
                }
            }
        }
    }


    override fun onCreate() {
        initIv()
        initView()
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataJson(dataJson: String) {
        styleData = Gson().fromJson(dataJson, DriverLessonViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {
    }

}
