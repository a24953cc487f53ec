/*
 * Shows tourist spots from the data list and filters them by name as the search text changes. The
 * full list lives in viewmodel.touristList; search writes the filtered list to
 * viewmodel.searchList, which is forwarded to the shared JsonViewLiveData.searchLiveData, and
 * every value of that shared list fills the adapter and replaces the same-named spots in
 * touristList. Row and collect clicks pass the shown list as JSON, with the position and bg, to
 * the next activity. setDataListJson should run before onCreate, as the first search reads
 * touristList at once.
 */
package com.torrerix.component.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.activity.TouristCollectActivity
import com.torrerix.component.activity.TouristEvaluateActivity
import com.torrerix.component.adapter.TouristAdapter
import com.torrerix.component.data.Travel
import com.torrerix.component.databinding.TravelViewTouristRatingBinding
import com.torrerix.component.viewmodel.JsonViewLiveData
import com.torrerix.component.viewmodel.TouristViewmodel
import org.json.JSONObject
import unnamed.StringDecoder

/**
 * Tourist spots (the widget's data list) searched by name; a spot opens TouristEvaluateActivity (detail, rating,
 * collect), the collect button TouristCollectActivity. The list shown is JsonViewLiveData.searchLiveData, so the
 * ratings saved there show here.
 */
class TouristRatingView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : JsonBaseView(context, attributeSet) {
    private val binding = TravelViewTouristRatingBinding.inflate(LayoutInflater.from(context))
    private val viewmodel = TouristViewmodel()
    private val touristAdapter = TouristAdapter()
    private var bg = ""

    override fun onCreate() {
        addView(binding.root)
        binding.rvTourist.layoutManager = LinearLayoutManager(context)
        binding.rvTourist.adapter = touristAdapter
        viewmodel.searchList.observe(this) { JsonViewLiveData.searchLiveData.value = it }
        JsonViewLiveData.searchLiveData.observe(this) { list ->
            touristAdapter.setList(list)
            // Merging by name: with touristList [A, B] and a shared value [A'], touristList
            // becomes [A', B]; spots missing from the shared value stay, and for a repeated name
            // the first match wins.
            viewmodel.touristList.value =
                viewmodel.touristList.value.orEmpty().map { spot -> list.firstOrNull { it.name == spot.name } ?: spot }
        }
        binding.etSearch.doAfterTextChanged { search(it.toString()) }
        search("")
        touristAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(context, TouristEvaluateActivity::class.java)
            // The adapter's current, possibly filtered, list is sent, so position indexes that
            // list and not touristList.
            intent.putExtra(StringDecoder.huren(""), Gson().toJson(touristAdapter.data))
            intent.putExtra(StringDecoder.huren(""), position)
            intent.putExtra(StringDecoder.huren(""), bg)
            context.startActivity(intent)
        }
        binding.tvCollect.setOnClickListener {
            val intent = Intent(context, TouristCollectActivity::class.java)
            intent.putExtra(StringDecoder.huren(""), Gson().toJson(touristAdapter.data))
            intent.putExtra(StringDecoder.huren(""), bg)
            context.startActivity(intent)
        }
    }

    private fun search(key: String) {
        // The key is trimmed, and an empty key matches every name, so search("") shows the whole
        // list.
        viewmodel.searchList.value = viewmodel.touristList.value.orEmpty().filter { it.name.contains(key.trim()) }
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataJson(dataJson: String) {
        if (dataJson.isNotBlank()) {
            // bg keeps its previous value when dataJson is blank.
            bg = JSONObject(dataJson).optString("bgImgUrl")
        }
    }

    override fun setDataListJson(dataListJson: String) {
        if (dataListJson.isNotBlank()) {
            viewmodel.touristList.value = Gson().fromJson(dataListJson, object : TypeToken<List<Travel>>() {}.type)
        }
    }
}
