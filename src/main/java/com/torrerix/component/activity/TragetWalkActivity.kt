/*
 * Shows today's walk totals from WalkEveryDayDataManager, styled by the WalkViewData passed in the
 * intent. Today's entry is found by its date string, and zeros stand in when there is none. The
 * page's main colour, when one is given, tints the four values.
 */
package com.torrerix.component.activity

import android.graphics.Color
import android.view.LayoutInflater
import com.torrerix.component.data.EveryDayTraget
import com.torrerix.component.data.WalkEveryDayDataManager
import com.torrerix.component.data.WalkViewData
import com.torrerix.component.databinding.ActivityTragetWalkBinding
import com.torrerix.component.util.Ding.DateUtils
import com.torrerix.component.util.GlideUtils
import unnamed.StringDecoder

//每日目标: 今天走过的时长(分)、热量、步数、楼层, 用页面的主色和背景
class TragetWalkActivity : BaseActivity<ActivityTragetWalkBinding>() {

    override fun createViewBinding() = ActivityTragetWalkBinding.inflate(LayoutInflater.from(this))

    override fun onViewInflate() {
        // The extra may be missing, which leaves data null: then the background load gets a null
        // url and the values keep their layout colour.
        val data = intent.getSerializableExtra(StringDecoder.huren("")) as WalkViewData?
        GlideUtils.load(this, binding.bg, data?.secondBackground)
        // Takes the first saved day whose date equals today's; no such day, or a day without a
        // target, gives zeros.
        val today = WalkEveryDayDataManager.getAllData().firstOrNull { it.date == DateUtils.getDateNow2() }
            ?.everyDayTraget ?: EveryDayTraget(0, 0, 0, 0)
        with(binding) {
            // Integer division gives whole minutes, so 150 becomes 2.
            tvTimeValue.text = (today.playTime / 60).toString()
            tvCalorieValue.text = today.tragetKa.toString()
            tvDistanceValue.text = today.targetMiles.toString()
            tvLayersValue.text = today.layers.toString()
            val mainColor = data?.mainColor
            if (!mainColor.isNullOrBlank()) {
                val color = Color.parseColor(mainColor)
                listOf(tvTimeValue, tvCalorieValue, tvDistanceValue, tvLayersValue).forEach { it.setTextColor(color) }
            }
            back.setOnClickListener { finish() }
        }
    }
}
