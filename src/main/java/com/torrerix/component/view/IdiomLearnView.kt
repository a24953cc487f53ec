/*
 * Data flows in before attach: setDataJson fills viewData for the review button, and
 * setDataListJson fills learnList. onCreate then hands learnList to a two-column grid adapter. A
 * tap rereads the learned list from KVUtil and passes it, together with the list to learn and the
 * position, to the view model. The view model's learnIdiomList is what later redraws the grid.
 */
package com.torrerix.component.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.R
import com.torrerix.component.activity.IdiomLearnReviewActivity
import com.torrerix.component.adapter.IdiomLearnAdapter
import com.torrerix.component.data.IdiomLearnViewData
import com.torrerix.component.data.IdiomStoreData
import com.torrerix.component.databinding.IdiomLearnViewBinding
import com.torrerix.component.viewmodel.IdiomLearnViewModel
import com.branevan.game.utils.util.KVUtil
import unnamed.StringDecoder

/** The idioms to learn: tapping one moves it to the learned list, the button opens the learned grid. */
class IdiomLearnView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    JsonBaseView(context, attrs) {

    private val binding = IdiomLearnViewBinding.inflate(LayoutInflater.from(context))
    private val adapter = IdiomLearnAdapter()
    private val viewModel = IdiomLearnViewModel()
    private var viewData: IdiomLearnViewData? = null
    private var learnList: MutableList<IdiomStoreData> = mutableListOf()

    init {
        addView(binding.root)
    }

    override fun onCreate() {
        binding.learnRv.layoutManager = GridLayoutManager(context, 2)
        binding.learnRv.adapter = adapter
        // The adapter gets whatever list setDataListJson left. A list set after onCreate is not
        // shown.
        adapter.setList(learnList)
        // Child clicks fire only for ids registered here, so only the idiom text in a cell reacts,
        // not the whole cell.
        adapter.addChildClickViewIds(R.id.idiom)
        adapter.setOnItemChildClickListener { _, _, position ->
            val kvUtil = KVUtil.getInstance(context)
            // The learned list is read from the store on every tap, so it reflects the latest
            // saved state. Missing or empty JSON becomes an empty list instead of being parsed.
            val json = kvUtil.getString(StringDecoder.decode(""), "")
            val learned: MutableList<IdiomStoreData> = if (json.isNullOrEmpty()) mutableListOf()
            else Gson().fromJson(json, object : TypeToken<MutableList<IdiomStoreData>>() {}.type)
            viewModel.addLearnedWords(learned, learnList, position, kvUtil)
        }
        // The view is its own LifecycleOwner, so new lists arrive only while the host is at least
        // started.
        viewModel.learnIdiomList.observe(this) { adapter.setList(it) }
        binding.review.setOnClickListener {
            context.startActivity(Intent(context, IdiomLearnReviewActivity::class.java)
                .putExtra(StringDecoder.decode(""), viewData))
        }
    }

    override fun setViewJson(viewJson: String) {}

    override fun setDataJson(dataJson: String) {
        viewData = Gson().fromJson(dataJson, IdiomLearnViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {
        // Replaces the field instead of updating the adapter, so it matters only before onCreate.
        learnList = Gson().fromJson(dataListJson, object : TypeToken<MutableList<IdiomStoreData>>() {}.type)
    }

    override fun onResume() {}

    override fun onPause() {}
}
