package com.torrerix.component.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.torrerix.component.activity.DriverPredictActivity
import com.torrerix.component.activity.DriverTestActivity1
import com.torrerix.component.adapter.DriverExamAdapter
import com.torrerix.component.data.DriverExam
import com.torrerix.component.data.DriverExamViewData
import com.torrerix.component.database.DatabaseProvider
import com.torrerix.component.databinding.ComponentViewDriverExamBinding
import com.torrerix.component.util.SizeUtils
import com.torrerix.component.viewmodel.DriverTestViewModel
import com.branevan.game.utils.util.KVUtil
import kotlinx.coroutines.launch
import unnamed.StringDecoder

class DriverExamView(context: Context, attrs: AttributeSet? = null) : JsonBaseView(context, attrs) {

    private var hasInit = false

    private var styleData: DriverExamViewData? = null
    private val binding = ComponentViewDriverExamBinding.inflate(LayoutInflater.from(context))

    private var mThemeColor = Color.parseColor(StringDecoder.huren(""))

    private var examAdapter = DriverExamAdapter()

    private var sub = 1

    private val viewModel = DriverTestViewModel()

    constructor(context: Context) : this(context, null)

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataJson(dataJson: String) {
        styleData = Gson().fromJson(dataJson, DriverExamViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {
    }

    private fun getData() {
        val examData = KVUtil.getInstance(context).getString(StringDecoder.huren(""), "")
        if (examData.isNullOrBlank()) {
            examAdapter.setList(ArrayList())
            binding.nullExam.visibility = VISIBLE
            return
        }

        val data = Gson().fromJson<ArrayList<DriverExam>>(
            examData,
            DriverExamListType().type
        )
        examAdapter.setList(data)
        binding.nullExam.visibility = GONE
    }

    private fun getSub4Data() {
        val examData = KVUtil.getInstance(context).getString(StringDecoder.huren(""), "")
        if (examData.isNullOrBlank()) {
            examAdapter.setList(ArrayList())
            binding.nullExam.visibility = VISIBLE
            return
        }

        val data = Gson().fromJson<ArrayList<DriverExam>>(
            examData,
            DriverExamSub4ListType().type
        )
        examAdapter.setList(data)
        binding.nullExam.visibility = GONE
    }

    private fun initView() {
        DatabaseProvider.context = context.applicationContext
        SizeUtils.applicationContext = context.applicationContext
        addView(binding.root)
        styleData?.let {
            mThemeColor = Color.parseColor(it.themeColor)
            binding.linearLayout2.setBackgroundColor(mThemeColor)
            binding.startTest.setBackgroundColor(mThemeColor)
        }
        viewModel.initData()
        viewModel.initDatabase(context)
        binding.sub1.setOnClickListener {
            viewModel.changeSub(1)
        }
        binding.sub4.setOnClickListener {
            viewModel.changeSub(2)
        }
        binding.startTest.setOnClickListener {
            val intent = Intent(context, DriverTestActivity1::class.java)
            intent.putExtra(StringDecoder.huren(""), viewModel.sub.value)
            intent.putExtra(StringDecoder.huren(""), styleData)
            context.startActivity(intent)
        }
        // Restyle the subject tabs and reload the matching exam list whenever the subject changes
        lifecycleScope.launch {
            viewModel.sub.collect{ value ->
                Log.d(StringDecoder.huren(""), StringDecoder.huren("") + value)
                when(value) {
                    1 -> {
                        binding.sub4.setBackgroundColor(mThemeColor)
                        binding.sub1.setBackgroundColor(Color.parseColor(StringDecoder.huren("")))
                        binding.sub1.setTextColor(mThemeColor)
                        binding.sub4.setTextColor(Color.parseColor(StringDecoder.huren("")))
                        binding.times1.text = StringDecoder.huren("")
                        sub = 1
                        getData()

                    }
                    2 -> {
                        binding.sub1.setBackgroundColor(mThemeColor)
                        binding.sub4.setBackgroundColor(Color.parseColor(StringDecoder.huren("")))
                        binding.sub4.setTextColor(mThemeColor)
                        binding.sub1.setTextColor(Color.parseColor(StringDecoder.huren("")))
                        binding.times1.text = StringDecoder.huren("")
                        sub = 2
                        getSub4Data()
                    }
                }
            }
        }
        binding.testAnalysis.setOnClickListener {
            val intent = Intent(context, DriverPredictActivity::class.java)
            intent.putExtra(StringDecoder.huren(""), sub)
            intent.putExtra(StringDecoder.huren(""), styleData)
            context.startActivity(intent)
        }
        examAdapter = DriverExamAdapter()
        binding.driverRecycler.layoutManager = LinearLayoutManager(context)
        binding.driverRecycler.adapter = examAdapter
        getData()
    }

    override fun onCreate() {
        initView()
        hasInit = true
    }

    override fun onResume() {
        if (hasInit) {
            if (sub == 1) getData() else getSub4Data()
        }
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }
}
