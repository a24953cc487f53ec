package com.torrerix.component.activity

import androidx.lifecycle.ViewModelProvider
import com.torrerix.component.data.SearchQuestionsViewData
import com.torrerix.component.databinding.ComponentActivitySearchBinding
import com.torrerix.component.viewmodel.SearchViewModel
import unnamed.StringDecoder

/**
 * 文字搜题页面
 */
class TextSearchOperateActivity : BaseActivity<ComponentActivitySearchBinding>() {

    private val viewModel: SearchViewModel by lazy {
        ViewModelProvider(this).get(SearchViewModel::class.java)
    }

    override fun onViewInflate() {
        val viewData = intent.getSerializableExtra(StringDecoder.huren("")) as SearchQuestionsViewData
        viewModel.setViewDataJson(viewData)
    }

    override fun createViewBinding(): ComponentActivitySearchBinding {
        return ComponentActivitySearchBinding.inflate(layoutInflater)
    }
}
