package com.torrerix.component.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.torrerix.component.R
import com.torrerix.component.activity.BabyMilkActivity
import com.torrerix.component.activity.BabySleepActivity
import com.torrerix.component.activity.BabyWaterActivity
import com.torrerix.component.adapter.BabyRecordAdapter
import com.torrerix.component.data.BabyAdapterData
import com.torrerix.component.data.BabyData
import com.torrerix.component.databinding.ViewBabyRecordBinding
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.viewmodel.BabyRecordViewmodel
import com.torrerix.component.viewmodel.JsonViewLiveData
import unnamed.StringDecoder

/** The baby care log: the buttons add a feeding, a water or diaper change, or a sleep; a tap on an entry edits it. */
class BabyRecordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    JsonBaseView(context, attrs) {
    val binding = ViewBabyRecordBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = BabyRecordAdapter()
    private val viewmodel = BabyRecordViewmodel()
    private var style = ""

    override fun onCreate() {
        if (style.isNotBlank()) {
            val data = Gson().fromJson(style, BabyData::class.java)
            if (!data.bgImgUrl.isNullOrBlank()) {
                GlideUtils.setBackgroundImg(data.bgImgUrl, binding.root)
            }
        }
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = adapter
        adapter.setList(viewmodel.getBabyList(context))
        adapter.setOnItemClickListener { _, _, position -> open(editorOf(adapter.data[position]), position) }
        binding.milk.setOnClickListener { open(BabyMilkActivity::class.java, -1) }
        binding.water.setOnClickListener { open(BabyWaterActivity::class.java, -1) }
        binding.sleep.setOnClickListener { open(BabySleepActivity::class.java, -1) }
        JsonViewLiveData.babyListLiveData.observe(this) { adapter.setList(it) }
    }

    /** Sleep entries carry the sleep name; a feeding's end is one of the feed kinds; the rest are water or diaper. */
    private fun editorOf(item: BabyAdapterData) = when {
        item.name == context.getString(R.string.baby_sleep) -> BabySleepActivity::class.java
        item.endTime in resources.getStringArray(R.array.feed_sting) -> BabyMilkActivity::class.java
        else -> BabyWaterActivity::class.java
    }

    private fun open(editor: Class<*>, position: Int) {
        val intent = Intent(context, editor).putExtra(StringDecoder.huren(""), style)
        if (position != -1) {
            intent.putExtra(StringDecoder.huren(""), Gson().toJson(adapter.data[position]))
            intent.putExtra(StringDecoder.huren(""), position)
        }
        context.startActivity(intent)
    }

    override fun onResume() {}

    override fun onPause() {}

    override fun setViewJson(viewJson: String) {}

    override fun setDataJson(dataJson: String) {
        style = dataJson
    }

    override fun setDataListJson(dataListJson: String) {}
}
