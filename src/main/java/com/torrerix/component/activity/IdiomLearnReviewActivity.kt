package com.torrerix.component.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.R
import com.torrerix.component.adapter.IdiomLearnAdapter
import com.torrerix.component.data.IdiomLearnViewData
import com.torrerix.component.data.IdiomStoreData
import com.torrerix.component.databinding.ComponentActivityIdiomLearnReviewBinding
import com.torrerix.component.util.GlideUtils
import com.branevan.game.utils.util.KVUtil
import unnamed.StringDecoder

class IdiomLearnReviewActivity : BaseActivity<ComponentActivityIdiomLearnReviewBinding>() {

    private var viewData: IdiomLearnViewData? = null
    private val idiomAdapter: IdiomLearnAdapter by lazy { IdiomLearnAdapter() }
    private var haveBeenLearnList: List<IdiomStoreData> = mutableListOf()

    private fun initAdapter() {
        with(binding) {
            learnedRv.layoutManager = GridLayoutManager(this@IdiomLearnReviewActivity, 2)
            learnedRv.adapter = idiomAdapter
        }
        idiomAdapter.addChildClickViewIds(R.id.idiom)
        idiomAdapter.setOnItemChildClickListener { _, _, position ->
            startActivity(Intent(this, IdiomLearnDetailActivity::class.java).apply {
                putExtra(StringDecoder.decode(""), viewData)
                putExtra(StringDecoder.decode(""), false)
                putExtra(StringDecoder.decode(""), position)
            })
        }
        idiomAdapter.setList(haveBeenLearnList)
    }

    private fun initView() {

        val data= intent.getSerializableExtra(StringDecoder.decode(""))?: throw NullPointerException(StringDecoder.decode(""))
        viewData = data as IdiomLearnViewData

        val learnedIdiomString = KVUtil.getInstance(this)
            .getString(StringDecoder.decode(""), "")
        if (!learnedIdiomString.isNullOrEmpty() && learnedIdiomString.isNotEmpty()) {
            haveBeenLearnList = Gson().fromJson<List<IdiomStoreData>>(
                learnedIdiomString,
                object :
                    TypeToken<List<IdiomStoreData>>() {}.type
            )
        }
        with(binding) {
            viewData?.let { viewData ->
                if (viewData.bgImgUrl.isNotBlank()){
                    GlideUtils.setBackgroundImg(viewData.bgImgUrl,root)
                }
                else{
                    root.setBackgroundColor(Color.parseColor(viewData.themeColor))
                }
                val start = Color.parseColor(viewData.bgColorStart)
                val end = Color.parseColor(viewData.bgColorEnd)
                val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(start, end))
                container.background = gradientDrawable

                back.setOnClickListener {
                    finish()

                }

                initAdapter()

            }
        }
    }

    override fun createViewBinding(): ComponentActivityIdiomLearnReviewBinding {
        return ComponentActivityIdiomLearnReviewBinding.inflate(layoutInflater)
    }

    override fun onViewInflate() {
        initView()
    }
}
