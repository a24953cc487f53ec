package com.torrerix.component.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.R
import com.torrerix.component.adapter.RedPckAdapter
import com.torrerix.component.data.RedPckRecordData
import com.torrerix.component.data.RedPckRecordViewData
import com.torrerix.component.databinding.ComponentViewRedPckRecordBinding
import com.torrerix.component.dialog.RedPckRecordDialog
import com.branevan.game.utils.util.KVUtil
import unnamed.StringDecoder
import java.math.BigDecimal

class RedPckRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {

    val binding = ComponentViewRedPckRecordBinding.inflate(LayoutInflater.from(context))
    var data: RedPckRecordViewData = RedPckRecordViewData()
    val adapter = RedPckAdapter()

    init {
        addView(binding.root)
    }

    override fun onResume() {

    }

    override fun onCreate() {
        initView()
        initData()
    }

    override fun onPause() {

    }

    override fun setDataJson(dataJson: String) {
        if (dataJson.isBlank()) {
            return
        }
        data = Gson().fromJson(dataJson, RedPckRecordViewData::class.java)
    }

    override fun setViewJson(viewJson: String) {

    }

    override fun setDataListJson(dataListJson: String) {

    }

    private fun initData() {
        binding.apply {
            addRecord.setBackgroundColor(Color.parseColor(data.themeColor))
            adapter.setMColor(data.themeColor ?: StringDecoder.huren(""))
            adapter.setList(getRecordList())

            computeTotalMoney()
        }
    }

    private fun initView() {
        binding.apply {
            recycler.layoutManager = LinearLayoutManager(context)
            recycler.adapter = adapter
            adapter.addChildClickViewIds(R.id.item_delete)
            adapter.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.item_delete){
                    adapter.removeAt(position)
                    saveRecordList(adapter.data)

                    computeTotalMoney()
                }
            }

            addRecord.setOnClickListener{
                RedPckRecordDialog(context, data.themeColor ?: StringDecoder.huren("")){
                    var list = getRecordList()
                    list.add(it)
                    adapter.setList(list)

                    saveRecordList(list)

                    computeTotalMoney()
                }.show()
            }
        }
    }

    fun computeTotalMoney() {
        binding.apply {
            var totalMoney = BigDecimal.ZERO
            getRecordList().forEach {
                totalMoney = totalMoney.add(BigDecimal(it.money))
            }
            this.totalMoney.text = StringDecoder.huren("") + totalMoney + ""
        }
    }

    private fun getRecordList(): MutableList<RedPckRecordData> {
        var data = KVUtil.getInstance(context).getString("${data.id}" + StringDecoder.huren(""), "")?:""
        return if (data.isBlank()){
            mutableListOf()
        }else{
            Gson().fromJson(data, object : TypeToken<List<RedPckRecordData>>(){}.type)
        }
    }

    fun saveRecordList(redPckRecordList: List<RedPckRecordData>){
        val data = Gson().toJson(redPckRecordList)
        KVUtil.getInstance(context).putString("${this.data.id}" + StringDecoder.huren(""), data)
    }
}
