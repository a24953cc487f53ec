/*
 * Decodes the idiom JSON from the intent with Gson and fills in its name, pinyin and meaning. The
 * companion's show is shared with IdiomLearnDetailActivity, which binds the same layout.
 */
package com.torrerix.component.activity

import com.google.gson.Gson
import com.torrerix.component.data.IdiomStoreData
import com.torrerix.component.databinding.IdiomDetailActivityBinding
import unnamed.StringDecoder

/** Shows one idiom of the dictionary, handed over as JSON by the search page. */
class IdiomDetailActivity : BaseActivity<IdiomDetailActivityBinding>() {

    override fun onViewInflate() {
        // With no extra, the fields stay as the layout defines them and only the back button is
        // wired.
        intent.getStringExtra(StringDecoder.huren(""))?.let {
            show(binding, Gson().fromJson(it, IdiomStoreData::class.java))
        }
        binding.back.setOnClickListener { finish() }
    }

    override fun createViewBinding(): IdiomDetailActivityBinding =
        IdiomDetailActivityBinding.inflate(layoutInflater)

    companion object {
        fun show(binding: IdiomDetailActivityBinding, idiom: IdiomStoreData) {
            binding.name.text = idiom.name
            binding.pinyin.text = idiom.pinyin
            binding.mean.text = idiom.mean
        }
    }
}
