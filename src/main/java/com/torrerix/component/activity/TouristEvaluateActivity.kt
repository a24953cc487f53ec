/*
 * Decodes the search list from the intent and fills the page from the spot at the given index. The
 * star is set from whether the stored collect list holds a spot of the same name. Saving replaces
 * the spot with an edited copy and rebuilds the collect list around it.
 */
package com.torrerix.component.activity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.Travel
import com.torrerix.component.databinding.ComponentActivityTouristRatingBinding
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.viewmodel.JsonViewLiveData
import com.torrerix.component.viewmodel.TouristViewmodel
import com.bumptech.glide.Glide
import unnamed.StringDecoder

/**
 * A tourist spot of the search list (the list JSON and the spot's index, as its callers put them): photo, name, rank,
 * route, rating, evaluation and notes; the star collects it. Save keeps the rating and texts in the search list and,
 * for a collected spot, in the collect list, and hands both on through JsonViewLiveData.
 */
class TouristEvaluateActivity : BaseActivity<ComponentActivityTouristRatingBinding>() {
    private val viewmodel = TouristViewmodel()
    private var searchList: MutableList<Travel> = mutableListOf()

    override fun createViewBinding() = ComponentActivityTouristRatingBinding.inflate(layoutInflater)

    override fun onViewInflate() {
        val listJson = intent.getStringExtra(StringDecoder.huren("")) ?: ""
        // A missing index defaults to -1, which getOrNull turns into null. The page then shows
        // only its back button and background.
        val index = intent.getIntExtra(StringDecoder.huren(""), -1)
        val bg = intent.getStringExtra(StringDecoder.huren("")) ?: ""
        binding.touristBack.setOnClickListener { finish() }
        if (bg.isNotBlank()) {
            GlideUtils.setBackgroundImg(bg, binding.root)
        }
        if (listJson.isNotBlank()) {
            searchList = Gson().fromJson(listJson, object : TypeToken<MutableList<Travel>>() {}.type)
        }
        val spot = searchList.getOrNull(index) ?: return
        Glide.with(this).load(spot.photos).into(binding.touristBg)
        binding.touristName.text = spot.name
        binding.touristRank.text = spot.rank
        binding.touristRoute.text = spot.bar
        binding.touristRating.rating = spot.rating
        binding.touristEvaluate.setText(spot.evaluate)
        binding.touristRecord.setText(spot.record)
        // Spots are matched by name alone, both here and when the collect list is rebuilt.
        binding.touristCollect.isSelected = viewmodel.getCollectList(this).any { it.name == spot.name }
        // The star only flips its own state; nothing is stored until save.
        binding.touristCollect.setOnClickListener { it.isSelected = !it.isSelected }
        binding.touristSave.setOnClickListener {
            val saved = spot.copy(
                rating = binding.touristRating.rating,
                evaluate = binding.touristEvaluate.text.toString(),
                record = binding.touristRecord.text.toString()
            )
            searchList[index] = saved
            // Filtering by name first means a spot is never listed twice, and turning the star off
            // removes it.
            val collectList = viewmodel.getCollectList(this).filter { it.name != spot.name }.toMutableList()
            if (binding.touristCollect.isSelected) collectList.add(saved)
            viewmodel.saveCollectList(collectList, this)
            JsonViewLiveData.collectLiveData.value = collectList
            JsonViewLiveData.searchLiveData.value = searchList
            finish()
        }
    }
}
