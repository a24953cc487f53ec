package com.torrerix.component.fragment

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.torrerix.component.data.SearchQuestionsViewData
import com.torrerix.component.databinding.ComponentFragmentTextSearchResultBinding
import com.torrerix.component.dialog.SearchingDialog
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.util.SearchConvertUtil
import com.torrerix.component.viewmodel.SearchViewModel
import com.branevan.game.utils.util.DateTimeUtil
import com.branevan.game.utils.util.KVUtil
import unnamed.StringDecoder

class TextSearchResultFragment : BaseFragment<ComponentFragmentTextSearchResultBinding>(),
    SearchingDialog.CancelCallback{
    private val searchViewModel by lazy {
        ViewModelProvider(requireActivity())[SearchViewModel::class.java]
    }

    private var dialog: SearchingDialog? = null
    private var searchQuestionsViewData : SearchQuestionsViewData? = null

    override fun createViewBinding(): ComponentFragmentTextSearchResultBinding {
        return ComponentFragmentTextSearchResultBinding.inflate(layoutInflater)
    }

    private var searchContent : String? = null
    private fun initDialog(){
        if (dialog?.isShowing == true){
            dialog?.dismiss()
        }
        dialog = SearchingDialog(requireContext(),
            StringDecoder.huren(""),StringDecoder.huren(""),this)
        dialog?.show()
    }

    override fun onCancel() {
        findNavController().popBackStack()
    }

    override fun onViewInflate() {
        binding.viewModel = searchViewModel
        binding.lifecycleOwner = this
        searchViewModel.viewDataJson.observe(this){
            searchQuestionsViewData = it
            searchQuestionsViewData?.let {
                if (!it.bgImgUrl.isNullOrBlank()){
                    GlideUtils.setBackgroundImg(it.bgImgUrl!!,binding.root)
                }else{
                    val drawable : Drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor(it.bgColorStart?:StringDecoder.huren("")), Color.parseColor(it.bgColorEnd?:StringDecoder.huren(""))))
                    binding.root.background = drawable
                }
                binding.tvSearch.setBackgroundColor(Color.parseColor(it.themeColor?:StringDecoder.huren("")))
                binding.successSure.setBackgroundColor(Color.parseColor(it.themeColor?:StringDecoder.huren("")))
            }
        }
        initDialog()
        searchContent = arguments?.getString(StringDecoder.huren("")) ?: ""

        searchViewModel.searchResultData.observe(this){
            dialog?.dismiss()
        }

        binding.tvSearch.setOnClickListener{
            if (binding.textSearchTv.text != null && binding.textSearchTv.text.toString().isNotEmpty()){
                initDialog()
                val searchText = SearchConvertUtil.convertToLaTeX( binding.textSearchTv.text?.toString()!!)
                if(searchQuestionsViewData?.takePhotoCount != null){
                    // 判断拍照搜题次数是否满足限制条件
                    if(DateTimeUtil.isToday(KVUtil.getInstance(requireContext()).getLong(
                            StringDecoder.huren(""), System.currentTimeMillis()))){
                        if(KVUtil.getInstance(requireContext()).getInt(StringDecoder.huren(""), 0) >= searchQuestionsViewData?.takePhotoCount!!){
                            //notice user
                            dialog?.dismiss()
                            searchViewModel.setFailure()

                        }else{
                            searchViewModel.getTextSearchHttpResult(searchText)
                            KVUtil.getInstance(requireContext()).putLong(StringDecoder.huren(""), System.currentTimeMillis())
                            KVUtil.getInstance(requireContext()).putInt(StringDecoder.huren(""), KVUtil.getInstance(requireContext()).getInt(StringDecoder.huren(""),0)+1)
                        }
                    }else{
                        searchViewModel.getTextSearchHttpResult(searchText)
                        KVUtil.getInstance(requireContext()).putLong(StringDecoder.huren(""), System.currentTimeMillis())
                        KVUtil.getInstance(requireContext()).putInt(StringDecoder.huren(""), 1)
                    }
                }else{
                    searchViewModel.getTextSearchHttpResult(searchText)
                }

            }else{
                ToastUtils.showShort(StringDecoder.huren(""))
            }
        }
        searchViewModel.viewDataJson.observe(this){
            searchQuestionsViewData = it
            searchQuestionsViewData?.let {
                //判断拍照搜题次数
                if(searchQuestionsViewData?.takePhotoCount != null){
                    //判断剩余拍照搜题次数
                    if(DateTimeUtil.isToday(KVUtil.getInstance(requireContext()).getLong(
                            StringDecoder.huren(""), System.currentTimeMillis()))){
                        if(KVUtil.getInstance(requireContext()).getInt(StringDecoder.huren(""), 0) >= searchQuestionsViewData?.takePhotoCount!!){
                            //notice user
                            dialog?.dismiss()
                            searchViewModel.setFailure()
                        }else{
                            searchContent?.let {
                                searchViewModel.getTextSearchHttpResult(SearchConvertUtil.convertToLaTeX( it))
                                KVUtil.getInstance(requireContext()).putLong(StringDecoder.huren(""), System.currentTimeMillis())
                                KVUtil.getInstance(requireContext()).putInt(StringDecoder.huren(""), KVUtil.getInstance(requireContext()).getInt(StringDecoder.huren(""),0)+1)
                            }
                        }
                    }else{
                        searchContent?.let {
                            searchViewModel.getTextSearchHttpResult(SearchConvertUtil.convertToLaTeX( it))
                            KVUtil.getInstance(requireContext()).putLong(StringDecoder.huren(""), System.currentTimeMillis())
                            KVUtil.getInstance(requireContext()).putInt(StringDecoder.huren(""), 1)
                        }
                    }
                }else{
                    searchContent?.let { searchViewModel.getTextSearchHttpResult(SearchConvertUtil.convertToLaTeX( it)) }
                }
            }
        }

        binding.failureCancel.setOnClickListener {
            requireActivity().finish()
        }
        binding.successSure.setOnClickListener {
            requireActivity().finish()
        }

        binding.back.setOnClickListener {
            requireActivity().finish()
        }

    }

}
