package com.torrerix.component.activity

import android.view.LayoutInflater
import com.torrerix.component.data.AgeGroup
import com.torrerix.component.data.BabyDataLastOne
import com.torrerix.component.databinding.BabyDevelopEndLayoutBinding
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.util.LoadUtils
import unnamed.StringDecoder.huren

class BabyDevelopEndActivity : BaseActivity<BabyDevelopEndLayoutBinding>() {
    private var currentPage = 1
    private val totalPages = 6
    val urlList = listOf(
        huren(""),
        huren(""),
        huren(""),
        huren(""),
        huren(""),
        huren("")
    )
    val urlList2 = listOf(
        huren(""),
        huren(""),
        huren("")
    )
    val list = mutableListOf<AgeGroup>()
  override fun onViewInflate() {
      val bg= intent.getStringExtra(huren("")).orEmpty()
      if (bg.isNotBlank()) {
          GlideUtils.setBackgroundImg(bg, binding.root)
      }
      val norms = LoadUtils.loadJSONFromAsset(
          this,
          huren(""),
          BabyDataLastOne::class.java)
      norms.ageGroups.forEach {
          list+=it
      }

      setData(currentPage - 1)
      binding.apply {
          left.setOnClickListener {
              if (currentPage > 1) {
                  currentPage--
                  pageIndicator.text = "$currentPage/$totalPages"
              }
              setData(currentPage - 1)
          }
          back.setOnClickListener { onBackPressed() }
          right.setOnClickListener {
              if (currentPage < totalPages) {
                  currentPage++
                  pageIndicator.text = "$currentPage/$totalPages"
              }
              setData(currentPage - 1)
          }
      }

    }

    fun setData(index:Int){
      val data = list[index]
      binding.apply {
          textView.text = data.age
          textView2.text =huren("")+ data.averageHeightCm
          textView3.text = huren("")+data.averageWeightKg
          telent1.text =  data.description
          telent2.text = data.milestones.eating
          telent3.text = data.milestones.dressing
          telent4.text =data.milestones.grooming
          telent5.text =  data.milestones.writing
          telent6.text = data.milestones.walking
          telent7.text = data.milestones.ridingBike
          telent8.text = data.milestones.balance
          telent9.text =  data.milestones.skate
          telent10.text =data.milestones.swimming
          GlideUtils.load(this@BabyDevelopEndActivity,image,urlList[index])
      }
    }
    override fun createViewBinding(): BabyDevelopEndLayoutBinding {
        return BabyDevelopEndLayoutBinding.inflate(LayoutInflater.from(this))
    }
}
