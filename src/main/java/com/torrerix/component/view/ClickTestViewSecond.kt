package com.torrerix.component.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.ComponentApi
import com.torrerix.component.activity.ClickTestConfigActivity
import com.torrerix.component.activity.ClickTestRecordActivity
import com.torrerix.component.data.ClickTestRecordData
import com.torrerix.component.data.ClickTestViewData
import com.torrerix.component.databinding.ComponentViewClickTextNewBinding
import com.torrerix.component.util.AccessibilityUtil
import com.torrerix.component.util.ColorUtil
import com.torrerix.component.util.GlideUtils
import com.branevan.game.utils.util.KVUtil
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class ClickTestViewSecond @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {

    private val binding: ComponentViewClickTextNewBinding = ComponentViewClickTextNewBinding.inflate(LayoutInflater.from(context))

    private var clickTestViewData: ClickTestViewData? = null

    init {
        addView(binding.root)
    }

    private fun getRecord(): List<ClickTestRecordData> {
        val json = KVUtil.getInstance(context).getString(StringDecoder.huren(""), "")
        if (json.isNullOrBlank()) return ArrayList()
        val type = object : TypeToken<List<ClickTestRecordData>>() {}.type
        val recordList: List<ClickTestRecordData> = Gson().fromJson(json, type)
        return recordList
    }

    private fun initView() {
        clickTestViewData?.let { data ->
            Glide.with(context).load(data.configImgUrl).into(binding.btnClickConfig)
            Glide.with(context).load(data.settingImgUrl).into(binding.btnMineSetting)
            Glide.with(context).load(data.tutorialImgUrl).into(binding.btnTutorial)
            binding.btnSwitch.setTrackColor(Color.parseColor(data.themeColor ?: StringDecoder.huren("")))
            binding.btnMask.setBackgroundColor(
                ColorUtil.getAlphaColor(
                    data.themeColor ?: StringDecoder.huren(""), 0.2f
                )
            )
            binding.btnCreate.setBackgroundColor(Color.parseColor(data.themeColor ?: StringDecoder.huren("")))
            data.bottomImgUrl?.let {
                if (it.isNotBlank()) {
                    GlideUtils.setBackgroundImg(it, binding.btnMask)
                }
            }
        }
        val isSwitchOpen = AccessibilityUtil.isAccessibilityServiceEnabled()
        binding.btnSwitch.setCheck(isSwitchOpen)
        binding.tvPermissionState.text = StringDecoder.huren("") + StringDecoder.huren(if (isSwitchOpen) "" else "")
        binding.btnSwitch.setOnClickListener {
            AccessibilityUtil.openAccessibilitySettings(context)
        }
        binding.btnClickConfig.setOnClickListener {
            val intent = Intent(context, ClickTestConfigActivity::class.java)
            intent.putExtra(StringDecoder.huren(""), clickTestViewData)
            context.startActivity(intent)
        }
        binding.btnMineSetting.setOnClickListener {
            val intent = Intent(context, ClickTestRecordActivity::class.java)
            intent.putExtra(StringDecoder.huren(""), clickTestViewData)
            context.startActivity(intent)
        }
        binding.btnTutorial.setOnClickListener {
            val link = (clickTestViewData?.guideUrl ?: StringDecoder.huren("")).ifBlank { StringDecoder.huren("") }
            ComponentApi.jumpToActivity(context, link)
        }
        binding.btnCreate.setOnClickListener {
            if (AccessibilityUtil.isAccessibilityServiceEnabled()) {
                val list = getRecord()
                // Show the config overlay through the accessibility service's context
                ClickTestConfigView.show(
                    AccessibilityUtil.getAccessibilityContext()!!, ClickTestRecordData(
                        StringDecoder.huren("") + (list.size + 1), System.currentTimeMillis(), ArrayList()
                    )
                )
            } else {
                AccessibilityUtil.openAccessibilitySettings(context)
            }
        }
    }

    override fun setDataJson(dataJson: String) {
        clickTestViewData = Gson().fromJson(dataJson, ClickTestViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {}

    override fun setViewJson(viewJson: String) {}

    private var hasViewInit = false

    override fun onCreate() {
        initView()
        hasViewInit = true
    }

    override fun onResume() {
        if (hasViewInit) {
            val isSwitchOpen = AccessibilityUtil.isAccessibilityServiceEnabled()
            binding.btnSwitch.setCheck(isSwitchOpen)
            binding.tvPermissionState.text = StringDecoder.huren("") + StringDecoder.huren(if (isSwitchOpen) "" else "")
        }
    }

    override fun onPause() {}

    override fun onDestroy() {}

}
