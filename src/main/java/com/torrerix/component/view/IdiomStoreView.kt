/*
 * The style and list JSON are kept as raw strings and never parsed here. The search button
 * forwards them with the query to IdiomSearchActivity, so that screen does the parsing and
 * matching. A setter that never ran leaves its string empty.
 */
package com.torrerix.component.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import com.torrerix.component.activity.IdiomSearchActivity
import com.torrerix.component.databinding.IdiomStoreViewBinding
import unnamed.StringDecoder

/** A search box over the idiom dictionary: hands its style, its idioms and the query to IdiomSearchActivity. */
class IdiomStoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    JsonBaseView(context, attrs) {

    private val binding = IdiomStoreViewBinding.inflate(LayoutInflater.from(context))
    private var configJson = ""
    private var listJson = ""

    init {
        addView(binding.root)
    }

    override fun onCreate() {
        binding.searchBt.setOnClickListener {
            context.startActivity(Intent(context, IdiomSearchActivity::class.java).apply {
                putExtra(StringDecoder.huren(""), configJson)
                putExtra(StringDecoder.huren(""), listJson)
                // The query is read at click time, untrimmed, and may be empty; nothing checks it
                // before the launch.
                putExtra(StringDecoder.huren(""), binding.search.text.toString())
            })
        }
    }

    override fun setViewJson(viewJson: String) {}

    override fun setDataJson(dataJson: String) {
        configJson = dataJson
    }

    override fun setDataListJson(dataListJson: String) {
        listJson = dataListJson
    }

    override fun onResume() {}

    override fun onPause() {}
}
