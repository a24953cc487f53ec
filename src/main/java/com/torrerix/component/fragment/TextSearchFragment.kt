package com.torrerix.component.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.blankj.utilcode.util.ToastUtils
import com.torrerix.component.activity.TextSearchRoute
import com.torrerix.component.data.SearchQuestionsViewData
import com.torrerix.component.databinding.ComponentFragmentTextSearchBinding
import com.torrerix.component.util.Animation
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.viewmodel.SearchViewModel

import unnamed.StringDecoder

class TextSearchFragment : BaseFragment<ComponentFragmentTextSearchBinding>() {
    private var searchQuestionsViewData: SearchQuestionsViewData? = null
    private val viewModel: SearchViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
        )[SearchViewModel::class.java]
    }

    private fun initView() {
        viewModel.viewDataJson.observe(this) { data ->
            this.searchQuestionsViewData = data
            data?.let {
                if (!it.bgImgUrl.isNullOrBlank()) {
                    GlideUtils.setBackgroundImg(it.bgImgUrl!!, binding.root)
                } else {
                    val gradientDrawable = GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(
                            Color.parseColor(it.bgColorStart ?: StringDecoder.huren("")),
                            Color.parseColor(it.bgColorEnd ?: StringDecoder.huren(""))
                        )
                    )
                    binding.root.background = gradientDrawable
                }

                binding.tvSearch.setBackgroundColor(
                    Color.parseColor(it.themeColor ?: StringDecoder.huren(""))
                )
            }

        }
        binding.tvSearch.setOnClickListener {
            if (binding.textSearchTv.text?.toString().isNullOrEmpty()) {
                ToastUtils.showShort(StringDecoder.huren(""))
                return@setOnClickListener
            }
            findNavController().navigate(
                TextSearchRoute.SearchResult.destination, bundleOf(
                    StringDecoder.huren("") to binding.textSearchTv.text?.toString(),
                    StringDecoder.huren("") to searchQuestionsViewData
                ), Animation.navOptions
            )
        }
    }

    override fun onViewInflate() {
        initView()
    }

    override fun createViewBinding(): ComponentFragmentTextSearchBinding =
        ComponentFragmentTextSearchBinding.inflate(layoutInflater)
}
