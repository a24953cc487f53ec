package com.torrerix.component.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.torrerix.component.R
import com.torrerix.component.activity.NoiseDetectActivity
import com.torrerix.component.data.NoiseDetectViewData
import com.torrerix.component.data.VoiceRecordInfo
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.viewmodel.JsonViewLiveData
import com.branevan.game.utils.util.DateTimeUtil
import com.branevan.game.utils.util.KVUtil

import com.bumptech.glide.Glide
import unnamed.StringDecryptor

/**
 * @Name: NoiseDetectionView
 * @Description: 噪音检测view
 */
class NoiseDetectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : JsonBaseView(context, attrs) {

    private var detectViewData: NoiseDetectViewData? = null

    /**
     * 获取录音结果数据
     */
    private fun getData() {
        val mmkv = KVUtil.getInstance(context)
        val json = mmkv.getString(StringDecryptor.huren(""), "") ?: ""
        if (json.isBlank()) return
        val type = VoiceRecordListType().type
        val result = Gson().fromJson<List<VoiceRecordInfo>>(json, type)
        if (result.isEmpty()) return
        val dbLiveData = JsonViewLiveData.noiseDetectLiveData
        dbLiveData.postValue(result.last())
    }

    private fun initView() {
        val viewId = when (detectViewData?.style ?: 0) {
            1 -> R.layout.view_noise_detect_style2
            2 -> R.layout.view_noise_detect_style3
            else -> R.layout.view_noise_detect_style1
        }
        val iconUrl = detectViewData?.iconUrl ?: ""
        LayoutInflater.from(context).inflate(viewId, this)
        findViewById<View>(R.id.root)?.let { GlideUtils.setBackgroundImg(iconUrl, it) }
        findViewById<ImageView>(R.id.iv_bg)?.let {
            Glide.with(it.context.applicationContext).load(iconUrl).into(it)
        }
        setOnClickListener {
            val intent = Intent(context, NoiseDetectActivity::class.java)
            intent.putExtra(StringDecryptor.huren(""), detectViewData)
            context.startActivity(intent)
        }
        JsonViewLiveData.noiseDetectLiveData.observe(this) { result ->
            findViewById<View>(R.id.db_view)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_date)?.let {
                it.visibility = View.VISIBLE
                it.text = DateTimeUtil.format(
                    result.time,
                    DateTimeUtil.FormatTimeType.yyyyMMdd_zh
                ).toString()
            }
            findViewById<TextView>(R.id.tv_avg_db_title)?.text =
                String.format(StringDecryptor.huren(""), result.aveDb) + StringDecryptor.huren("")
            //设置噪音值对应的级别
            findViewById<TextView>(R.id.tv_noise_level)?.text = JsonViewLiveData.getNoiseLevel(result.aveDb)
            findViewById<TextView>(R.id.tv_max_db)?.text =
                String.format(StringDecryptor.huren(""), result.maxDb) + StringDecryptor.huren("")
            findViewById<TextView>(R.id.tv_avg_db)?.text =
                String.format(StringDecryptor.huren(""), result.aveDb) + StringDecryptor.huren("")
            findViewById<TextView>(R.id.tv_min_db)?.text =
                String.format(StringDecryptor.huren(""), result.minDb) + StringDecryptor.huren("")
        }
    }

    override fun onCreate() {
        initView()
        getData()
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {

    }

    override fun setViewJson(viewJson: String) {

    }

    override fun setDataJson(dataJson: String) {
        this.detectViewData = Gson().fromJson(dataJson, NoiseDetectViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {

    }
}
