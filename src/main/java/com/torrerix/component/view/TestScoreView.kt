package com.torrerix.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.torrerix.component.R
import com.torrerix.component.activity.ScoreFillActivity
import com.torrerix.component.activity.TestScoreFlow
import com.torrerix.component.data.ChouQianBaseData
import com.torrerix.component.data.TestScoreData
import com.torrerix.component.data.TestScoreStorage
import com.torrerix.component.data.UseTestScoreData
import com.torrerix.component.databinding.TestScoreViewBinding
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.util.SizeUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.StringDecryptor

class TestScoreView  @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?=null
) : JsonBaseView(context,attributeSet) {

    private var data: ChouQianBaseData? = null

    val binding = TestScoreViewBinding.inflate(LayoutInflater.from(context))
    private var position: Int = 0
    internal var userData:UseTestScoreData? = null
    internal var listData:MutableList<TestScoreData> = mutableListOf()
    private val itemViews: MutableList<View> = mutableListOf() // 记录每个子 View


    init {
        addView(binding.root)
    }
    fun refreshImage(){
       for( item in itemViews ){
           updateView(item.findViewById<TextView>(R.id.textView1).text.toString(),item.findViewById<TextView>(R.id.textView4).text.toString())
       }
    }
    fun addChildView(record: TestScoreData) {
        val itemView = LayoutInflater.from(context).inflate(R.layout.mine_easy_score_item, binding.lear, false)
        itemView.findViewById<TextView>(R.id.textView1).text = record.theme
        itemView.findViewById<TextView>(R.id.textView2).text = record.date
        itemView.findViewById<TextView>(R.id.textView3).text = record.score
        itemView.findViewById<TextView>(R.id.textView4).text = record.isGood
        if (record.isGood == StringDecryptor.huren("")){
            itemView.findViewById<TextView>(R.id.textView4).setTextColor(Color.parseColor(StringDecryptor.huren("")))

        }else{
            itemView.findViewById<TextView>(R.id.textView4).setTextColor(Color.parseColor(StringDecryptor.huren("")))

        }
        val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = SizeUtils.dp2px(20f)
        itemView.layoutParams = layoutParams

        binding.lear.addView(itemView)
        itemViews.add(itemView)
    }

    fun rowIndexOf(record: TestScoreData): Int{
        for ((index,item) in itemViews.withIndex()){
            Log.d(StringDecryptor.huren(""),StringDecryptor.huren("") + index)
            Log.d(StringDecryptor.huren(""), StringDecryptor.huren("")+  itemViews)
            if(item.findViewById<TextView>(R.id.textView1).text.toString() == record.theme){
                return index
            }
        }
        return -1
    }

    @SuppressLint("")
    override fun onCreate() {
        GlideUtils.load(context,binding.image,StringDecryptor.huren(""))
        binding.idiomFault.setOnClickListener {
            context.startActivity(Intent(context, ScoreFillActivity::class.java).apply {
                putExtra(StringDecryptor.huren(""), this@TestScoreView.data?.themeColor)
                putExtra(StringDecryptor.huren(""), this@TestScoreView.data?.bgImgUrl)
            })
        }
        binding.idiomFault.setBackgroundColor(Color.parseColor(data?.themeColor?: StringDecryptor.huren("")))
        val testScoreData = TestScoreStorage.testScoreData
        userData = testScoreData
        lifecycleScope.launch {
            TestScoreFlow.data.collect { data ->
                if (data != null) {
                    Log.d(StringDecryptor.huren(""),StringDecryptor.huren("") + data.carType)
                    userData?.userName = data.name
                    userData?.carType = data.carType
                    swapData(data)
                    if (listData.isNotEmpty()){
                        userData?.dataList = listData
                    }
                    userData?.let { TestScoreStorage.saveTestScoreData(it) }
                    setViews(data)
                    withContext(Dispatchers.Main) {
                        binding.car.text = StringDecryptor.huren("") + data.carType + ""
                        binding.name.text = data.name
                        refreshImage()
                    }

                }
            }
        }
        if(testScoreData == null){
            val list = listOf(
                TestScoreData(StringDecryptor.huren(""), StringDecryptor.huren(""),StringDecryptor.huren(""),StringDecryptor.huren("")),
                TestScoreData(StringDecryptor.huren(""), StringDecryptor.huren(""),StringDecryptor.huren(""),StringDecryptor.huren("")),
                TestScoreData(StringDecryptor.huren(""), StringDecryptor.huren(""),StringDecryptor.huren(""),StringDecryptor.huren("")),
                TestScoreData(StringDecryptor.huren(""), StringDecryptor.huren(""),StringDecryptor.huren(""),StringDecryptor.huren(""))
            )
            for(item in list){
                setViews(item)
                listData.add(item)
            }
            val data = UseTestScoreData(dataList = listData)
            userData = data
            TestScoreStorage.saveTestScoreData(data)
            userData?.let { userData ->
                binding.car.text = StringDecryptor.huren("") + userData.carType + ""
                binding.name.text = userData.userName
            }
            refreshImage()
        }else{
            Log.d(StringDecryptor.huren(""),StringDecryptor.huren(""))
            for(item in testScoreData.dataList){
                setViews(item)
                listData.add(item)
            }
            userData?.let { userData ->
                binding.car.text = StringDecryptor.huren("") + userData.carType + ""
                binding.name.text = userData.userName
            }
            refreshImage()
        }

    }

    override fun onResume() {
        refreshImage()
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    override fun setViewJson(viewJson: String) {

    }

    override fun setDataJson(dataJson: String) {
        if(dataJson.isNotBlank()){
            data = Gson().fromJson(dataJson, ChouQianBaseData::class.java)
        }
    }

    override fun setDataListJson(dataListJson: String) {

    }
    fun setViews(record: TestScoreData){
        val index = rowIndexOf(record)
        if(index != -1){
            Log.d(StringDecryptor.huren(""),StringDecryptor.huren("") + index + " ")

            itemViews[index].findViewById<TextView>(R.id.textView1).text = record.theme
            itemViews[index].findViewById<TextView>(R.id.textView2).text = record.date
            itemViews[index].findViewById<TextView>(R.id.textView3).text = record.score
            itemViews[index].findViewById<TextView>(R.id.textView4).text = record.isGood
            if (record.isGood == StringDecryptor.huren("")){
                itemViews[index].findViewById<TextView>(R.id.textView4).
                    setTextColor(Color.parseColor(StringDecryptor.huren("")))
            }else{
                itemViews[index].findViewById<TextView>(R.id.textView4).
                    setTextColor(Color.parseColor(StringDecryptor.huren("")))
            }
        }else{
            addChildView(record)
        }
    }
    fun swapData(record: TestScoreData){
        val index = rowIndexOf(record)
        if(index != -1){
            listData[index] = record
        }
    }
    fun updateView(subject:String, isGood:String){
        val imageViewId  = when(subject){
            StringDecryptor.huren("") -> R.id.image1
            StringDecryptor.huren("") -> R.id.image3
            StringDecryptor.huren("") -> R.id.image2
            StringDecryptor.huren("") ->R.id.image4

            else -> {
            return}
        }
        val imageView = findViewById<ImageView>(imageViewId)
        if (imageView != null) {
            if(isGood == StringDecryptor.huren("")){
                imageView.setImageResource(R.mipmap.yellow_cup)
            }else{
                imageView.setImageResource(R.mipmap.cup_hui_component)

            }
        }
    }


}
