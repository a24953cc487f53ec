/*
 * The binding is inflated without a parent and added in init. onCreate then wires the adapter
 * once, from whatever data and dataList hold at that moment. The two JSON setters only replace
 * those fields. They must therefore run before the view is attached, because later changes never
 * reach the adapter.
 */
package com.torrerix.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.adapter.ChallengeAdapter
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.data.SmallData
import com.torrerix.component.databinding.ComponentViewEverydayChallengeBinding

/** The day's challenges (the page's picture cards) in ChallengeAdapter, tinted in the theme colour; a tap picks one. */
class EverydayChallengeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {

    val binding = ComponentViewEverydayChallengeBinding.inflate(LayoutInflater.from(context))
    val adapter = ChallengeAdapter()
    var data = BaseJsonViewData()
    var dataList: List<SmallData> = mutableListOf()

    init {
        addView(binding.root)
    }

    override fun onCreate() {
        // Three columns. Item spacing is left to the layout, since no ItemDecoration is added.
        binding.recycler.layoutManager = GridLayoutManager(context, 3)
        binding.recycler.adapter = adapter
        // A tap only moves the adapter's selected position; nothing is launched or stored.
        adapter.setOnItemClickListener { _, _, position -> adapter.setPosition(position) }
        // The theme colour is read once here. A data set after onCreate does not recolour the
        // adapter.
        adapter.setColor(data.themeColor)
        adapter.setList(dataList)
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataJson(dataJson: String) {
        // Blank JSON keeps the previous value, the default BaseJsonViewData at first, rather than
        // parsing an empty string.
        if (dataJson.isNotBlank()) data = Gson().fromJson(dataJson, BaseJsonViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {
        // Blank list JSON leaves the list as it was, an empty list by default.
        if (dataListJson.isNotBlank()) dataList = Gson().fromJson(dataListJson, object : TypeToken<List<SmallData>>() {}.type)
    }
}
