package com.torrerix.component.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.R
import com.torrerix.component.data.NoiseDetectViewData
import com.torrerix.component.data.VoiceRecordInfo
import com.torrerix.component.databinding.ActivityNoiseDetectRecordBinding
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.NoiseDetectRecordView
import com.torrerix.component.view.VerticalSpacingItemDecoration
import com.branevan.game.utils.util.KVUtil
import unnamed.StringDecryptor

class NoiseDetectRecordActivity : BaseActivity<ActivityNoiseDetectRecordBinding>() {
    private val mAdapter = NoiseDetectRecordAdapter()

    class NoiseDetectRecordAdapter : BaseQuickAdapter<VoiceRecordInfo, DetectRecordViewHolder>(
        R.layout.item_noise_detect_record,
        null
    ) {
        override fun convert(holder: DetectRecordViewHolder, item: VoiceRecordInfo) {
            holder.recordView.setData(item)
        }

    }

    class DetectRecordViewHolder(view: View) : BaseViewHolder(view) {
        var recordView: NoiseDetectRecordView

        init {
            recordView = view.findViewById(R.id.record_view)
        }

    }

    override fun onViewInflate() {
        initView()
        getData()
    }

    private fun getData() {
        val json =
            KVUtil.getInstance(this@NoiseDetectRecordActivity)
                .getString(StringDecryptor.huren(""), "")
        if (!json.isNullOrBlank()) {
            val data = Gson().fromJson<MutableList<VoiceRecordInfo>>(
                json,
                object : TypeToken<MutableList<VoiceRecordInfo>>() {}.type
            )
            mAdapter.setNewInstance(data)
        }
    }

    private fun initView() {
        val data = intent.getSerializableExtra(StringDecryptor.huren("")) as? NoiseDetectViewData

        data?.let {
            if (!data.bgImgUrl.isNullOrBlank()) {
                GlideUtils.setBackgroundImg(
                    data.bgImgUrl,
                    binding.root
                )
            } else {
                val start = Color.parseColor(
                    data.bgColorStart
                        ?: StringDecryptor.huren("")
                )
                val end = Color.parseColor(
                    data.bgColorEnd
                        ?: StringDecryptor.huren("")
                )
                val drawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        start,
                        end
                    )
                )
                binding.root.background = drawable
            }
        }
        binding.rcyView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rcyView.addItemDecoration(VerticalSpacingItemDecoration(7, false))
        binding.rcyView.adapter = mAdapter
        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    override fun createViewBinding(): ActivityNoiseDetectRecordBinding {
        return ActivityNoiseDetectRecordBinding.inflate(LayoutInflater.from(this))
    }
}
