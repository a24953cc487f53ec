package com.torrerix.component.view

import android.annotation.SuppressLint
import android.content.Context
import com.branevan.game.utils.util.KVUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.ClickTestRecordData
import unnamed.StringDecoder

/** The auto-clicker overlay of a record: its points as markers; add more, run them, save them in the record list. */
@SuppressLint("ViewConstructor")
class ClickTestConfigView(context: Context, private val record: ClickTestRecordData) : ClickOverlay(context) {

    companion object {
        private var shown: ClickTestConfigView? = null

        fun show(context: Context, record: ClickTestRecordData) {
            hide()
            shown = ClickTestConfigView(context, record).apply {
                attach()
                record.points.forEach { addMarker(it) }
            }
        }

        fun hide() {
            shown?.detach()
            shown = null
        }
    }

    init {
        binding.clickAdd.setOnClickListener { addMarker() }
        binding.clickClose.setOnClickListener { hide() }
        binding.clickSave.setOnClickListener {
            val kv = KVUtil.getInstance(context)
            val json = kv.getString(StringDecoder.huren(""), "")
            val list: MutableList<ClickTestRecordData> =
                if (json.isNullOrBlank()) mutableListOf()
                else Gson().fromJson(json, object : TypeToken<MutableList<ClickTestRecordData>>() {}.type)
            list.removeAll { it.time == record.time }
            list.add(ClickTestRecordData(record.title, record.time, points()))
            kv.putString(StringDecoder.huren(""), Gson().toJson(list))
        }
    }
}
