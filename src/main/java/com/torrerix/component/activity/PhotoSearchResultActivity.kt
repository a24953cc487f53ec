package com.torrerix.component.activity

import android.graphics.Color
import android.view.View
import com.torrerix.component.data.SearchQuestionsViewData
import com.torrerix.component.databinding.ComponentFragmentPhotoSearchSuccessBinding
import com.torrerix.component.dialog.SearchingDialog
import com.torrerix.component.util.BitmapUtil
import com.torrerix.component.viewmodel.SearchViewModel
import com.branevan.game.utils.util.DateTimeUtil
import com.branevan.game.utils.util.KVUtil
import com.bumptech.glide.Glide
import unnamed.StringDecoder.decode

class PhotoSearchResultActivity : BaseActivity<ComponentFragmentPhotoSearchSuccessBinding>(),
    SearchingDialog.CancelCallback {

    private val viewModel: SearchViewModel by lazy {
        SearchViewModel()
    }
    private var dialog: SearchingDialog? = null
    private var searchQuestionsViewData: SearchQuestionsViewData? = null
    override fun onViewInflate() {
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        initDialog(decode(""), decode(""))
        initView()
    }

    private fun initDialog(title: String, btnContent: String) {
        if (dialog != null && dialog!!.isShowing) dialog?.dismiss()
        dialog = SearchingDialog(this, title, btnContent, this)
        dialog?.show()
    }

    private fun initView() {
        val uri = intent?.getStringExtra(decode(""))

        searchQuestionsViewData =
            intent.getSerializableExtra(decode("")) as SearchQuestionsViewData?
                ?: throw NullPointerException(decode(""))
        if (uri != null) {
            Glide.with(this).load(BitmapUtil.uriToBitmap(this, uri))
                .into(binding.questionIv)
            Glide.with(this).load(BitmapUtil.uriToBitmap(this, uri))
                .into(binding.searchSuccessIv)
        }

        searchQuestionsViewData?.let {
            binding.sure.setBackgroundColor(
                Color.parseColor(
                    it.themeColor ?: decode("")
                )
            )
            searchQuestionsViewData?.takePhotoCount?.toInt()?.let { it1 ->
                // Searches are counted per day; a new day restarts the counter at 1
                if (DateTimeUtil.isToday(
                        KVUtil.getInstance(this)
                            .getLong(decode(""), System.currentTimeMillis())
                    )
                ) {
                    val count =
                        KVUtil.getInstance(this).getInt(decode(""), 0)
                    if (count >= searchQuestionsViewData?.takePhotoCount?.toInt()!!) initDialog(
                        decode(
                            ""
                        ), decode("")
                    ) else if (uri != null) {
                        val bitmap = BitmapUtil.uriToBitmap(this, uri)
                        if (bitmap != null) {
                            viewModel.getPhotoSearchHttpResult(BitmapUtil.bitmapToCleanBase64(bitmap))
                            KVUtil.getInstance(this).putLong(
                                decode(""),
                                System.currentTimeMillis()
                            )
                            KVUtil.getInstance(
                                this
                            ).putInt(
                                decode(""),
                                KVUtil.getInstance(this).getInt(decode(""), 0) + 1
                            )
                        }

                    } else initDialog(decode(""), decode(""))
                } else {
                    if (uri != null) {
                        val bitmap =
                            BitmapUtil.uriToBitmap(this, uri)
                        if (bitmap != null) {
                            viewModel.getPhotoSearchHttpResult(BitmapUtil.bitmapToCleanBase64(bitmap))
                            KVUtil.getInstance(this).putLong(
                                decode(""),
                                System.currentTimeMillis()
                            )
                            KVUtil.getInstance(this)
                                .putInt(decode(""), 1)
                        }
                    } else initDialog(decode(""), decode(""))
                }
            } ?: if (uri != null) { // no daily limit: the search is made
                BitmapUtil.uriToBitmap(this, uri)?.let { viewModel.getPhotoSearchHttpResult(BitmapUtil.bitmapToCleanBase64(it)) }
            } else initDialog(decode(""), decode(""))

        }

        viewModel.searchResultData.observe(this) {
            if (it == null || it.isEmpty()) initDialog(decode(""), decode("")) else {
                dialog?.dismiss()
                binding.questionIv.visibility = View.GONE
            }
        }
        binding.back.setOnClickListener {
            finish()
        }
        binding.sure.setOnClickListener {
            finish()
        }
    }

    override fun createViewBinding(): ComponentFragmentPhotoSearchSuccessBinding {
        return ComponentFragmentPhotoSearchSuccessBinding.inflate(layoutInflater)
    }

    override fun onCancel() {
        finish()
    }
}
