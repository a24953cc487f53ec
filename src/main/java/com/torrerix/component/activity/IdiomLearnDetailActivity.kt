/*
 * Reads the learned idioms stored as a JSON list in key-value storage and shows the one at the
 * passed position. It uses IdiomDetailActivity.show and that page's layout.
 */
package com.torrerix.component.activity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.IdiomStoreData
import com.torrerix.component.databinding.IdiomDetailActivityBinding
import com.branevan.game.utils.util.KVUtil
import unnamed.StringDecoder

/** Shows one learned idiom: the one at the position the review grid hands over. */
class IdiomLearnDetailActivity : BaseActivity<IdiomDetailActivityBinding>() {

    override fun onViewInflate() {
        val position = intent.getIntExtra(StringDecoder.decode(""), 0)
        val json = KVUtil.getInstance(this).getString(StringDecoder.decode(""), "")
        val learned: List<IdiomStoreData> = if (json.isNullOrEmpty()) listOf()
        else Gson().fromJson(json, object : TypeToken<List<IdiomStoreData>>() {}.type)
        // An empty store or a position past the end gives null here, so the page opens with its
        // fields unfilled instead of failing.
        learned.getOrNull(position)?.let { IdiomDetailActivity.show(binding, it) }
        binding.back.setOnClickListener { finish() }
    }

    override fun createViewBinding(): IdiomDetailActivityBinding =
        IdiomDetailActivityBinding.inflate(layoutInflater)
}
