package com.torrerix.component.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branevan.game.utils.util.KVUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.adapter.BabyUtilAdapter
import com.torrerix.component.data.BabyUtilData

/** A checklist of baby items and their quantities, from the page's list; a tap checks or unchecks an item, and the list is kept. */
class BabyUtilView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    JsonBaseView(context, attrs) {
    val recycler = RecyclerView(context).also { addView(it) }
    private val adapter = BabyUtilAdapter()
    private var items = mutableListOf<BabyUtilData>()

    override fun onCreate() {
        KVUtil.getInstance(context).getString(KEY, "")?.takeIf { it.isNotBlank() }?.let { items = parse(it) }
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = adapter
        adapter.setList(items)
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data[position].isChecked = !adapter.data[position].isChecked
            adapter.notifyItemChanged(position)
            KVUtil.getInstance(context).putString(KEY, Gson().toJson(adapter.data))
        }
    }

    private fun parse(json: String): MutableList<BabyUtilData> =
        Gson().fromJson(json, object : TypeToken<MutableList<BabyUtilData>>() {}.type)

    override fun onResume() {}

    override fun onPause() {}

    override fun setViewJson(viewJson: String) {}

    override fun setDataJson(dataJson: String) {}

    override fun setDataListJson(dataListJson: String) {
        if (dataListJson.isNotBlank()) items = parse(dataListJson)
    }

    private companion object {
        const val KEY = "baby_util_list"
    }
}
