package com.torrerix.component.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import com.torrerix.component.R
import com.torrerix.component.data.TestScoreData
import com.torrerix.component.databinding.MineSlideKnowlegeLayoutBinding
import com.torrerix.component.dialog.DatePickerDialog
import com.torrerix.component.util.GlideUtils
import unnamed.StringDecoder

/**
 *@Description 分数录入
 */
class ScoreFillActivity : BaseActivity<MineSlideKnowlegeLayoutBinding>() {

//tx1,tx2,tx3,tx4
    var selectPosition = 0
    val txList = listOf(R.id.tx1, R.id.tx2, R.id.tx3, R.id.tx4)

    var mColor = ""

    private fun clearEdit() {
        binding.midView2.editText.clearComposingText()
        binding.midView2.eeditText.clearComposingText()
    }
    private fun selectedTheme(): String {
        return when (selectPosition) {
            0 -> {
                StringDecoder.huren("")
            }

            1 -> {
                StringDecoder.huren("")
            }

            2 -> {
                StringDecoder.huren("")
            }
            else -> {
                StringDecoder.huren("")
            }
        }
    }

    private fun scoreGrade(): String {
        val level = if (binding.midView2.eeditText.text.toString().toInt() >= 90) {
            StringDecoder.huren("")
        } else {
            StringDecoder.huren("")
        }
        return if (selectedTheme() == StringDecoder.huren("") && binding.midView2.eeditText.text.toString().toInt() >= 80) {
            StringDecoder.huren("")
        } else {
            level
        }
    }

    //初始界面设置
    fun initFirst() {
        binding.apply {
            GlideUtils.load(this@ScoreFillActivity, center, StringDecoder.huren(""))
            midView2.root.visibility = View.GONE
            midView.root.visibility = View.VISIBLE
            midView3.root.visibility = View.GONE

            GlideUtils.load(this@ScoreFillActivity, midView.img1, StringDecoder.huren(""))
            GlideUtils.load(this@ScoreFillActivity, midView.image2, StringDecoder.huren(""))
            GlideUtils.load(this@ScoreFillActivity, midView.image3, StringDecoder.huren(""))

            next.setOnClickListener {
                initNext()
            }
        }
    }

    fun initTheme() {
        txList.forEachIndexed { index, id ->
            val view = binding.midView2.root.findViewById<TextView>(id)
            view.setOnClickListener {
                if (index!=selectPosition) clearEdit()
                selectPosition = index
                (it as TextView).apply {
                    setTextColor(Color.parseColor(mColor))
                    textSize = 16f
                    binding.midView2.textView65.text = when (selectPosition) {
                        0 -> StringDecoder.huren("")
                        1 -> StringDecoder.huren("")
                        2 -> StringDecoder.huren("")
                        else -> StringDecoder.huren("")
                    }
                }
                txList.forEachIndexed { j, i ->
                    if (j!=selectPosition){
                        val view1 = binding.midView2.root.findViewById<TextView>(i)
                        view1.setTextColor(Color.parseColor(StringDecoder.huren("")))
                        view1.textSize = 12f
                    }
                }
            }
        }
        binding.midView2.root.findViewById<TextView>(txList[0]).performClick()
    }

    @SuppressLint("")
    fun initNext() {
        binding.apply {
            GlideUtils.load(this@ScoreFillActivity, center, StringDecoder.huren(""))
            midView2.root.visibility = View.VISIBLE
            midView.root.visibility = View.GONE
            midView3.root.visibility = View.GONE

            val list = listOf(StringDecoder.huren(""), StringDecoder.huren(""))
            val adapter: ArrayAdapter<String> = ArrayAdapter(
                this@ScoreFillActivity,  R.layout.the_simple_spinner_item,list
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            midView2.editTextw.adapter = adapter

            midView2.editText.setOnClickListener {
                val datePickerDialog = DatePickerDialog(this@ScoreFillActivity) { selectedDate ->
                    binding.midView2.editText.setText("${selectedDate.year}年${selectedDate.monthOfYear + 1}月${selectedDate.dayOfMonth}日")
                }
                datePickerDialog.show()
            }

            midView2.editTextw.selectedItem.toString()
            next.setOnClickListener {
                if (midView2.editText.text.toString().isNotBlank()
                    && midView2.eeditText.text.toString().isNotBlank()
                    && midView2.eeditText3.text.toString().isNotBlank()){
                    if (midView2.eeditText.text.toString().toInt()>100 || midView2.eeditText.text.toString().toInt()<0){
                        Toast.makeText(this@ScoreFillActivity, StringDecoder.huren(""), Toast.LENGTH_SHORT).show()
                    } else {
                        GlideUtils.load(this@ScoreFillActivity, center, StringDecoder.huren(""))
                        GlideUtils.load(this@ScoreFillActivity, midView3.iamge, StringDecoder.huren(""))
                        midView2.root.visibility = View.GONE
                        midView.root.visibility = View.GONE
                        midView3.root.visibility = View.VISIBLE
                        next.text = StringDecoder.huren("")
                        next.setOnClickListener {
                            val et = midView2.editTextw.selectedItem.toString()
                            Log.d(StringDecoder.huren(""), StringDecoder.huren("") + et)
                            TestScoreFlow.setData(
                                TestScoreData(
                                    selectedTheme(),
                                    midView2.editText.text.toString(),
                                    midView2.eeditText.text.toString(),
                                    scoreGrade(),
                                    midView2.eeditText3.text.toString(),
                                    et
                                )
                            )
                            onBackPressed()
                        }
                    }
                }else{
                    Toast.makeText(this@ScoreFillActivity, StringDecoder.huren(""), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun createViewBinding(): MineSlideKnowlegeLayoutBinding {
        return MineSlideKnowlegeLayoutBinding.inflate(LayoutInflater.from(this))
    }

    override fun onViewInflate() {
        binding.image.setOnClickListener { onBackPressed() }
        val color = intent.getStringExtra(StringDecoder.huren(""))?:StringDecoder.huren("")
        val icon = intent.getStringExtra(StringDecoder.huren(""))?: ""
        GlideUtils.load(this, binding.root, icon)
        mColor = color
        binding.next.setBackgroundColor(Color.parseColor(color))
        initFirst()
        initTheme()
    }

}
