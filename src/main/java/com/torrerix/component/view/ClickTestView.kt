package com.torrerix.component.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.gson.Gson
import com.torrerix.component.R
import com.torrerix.component.data.ClickTestViewData
import com.torrerix.component.databinding.ComponentViewClickTestBinding
import com.torrerix.component.util.AccessibilityUtil

/** The one-point auto-clicker: shows whether its accessibility service is on, and starts ClickOneConfigView. */
class ClickTestView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {

    val binding = ComponentViewClickTestBinding.inflate(LayoutInflater.from(context))
    private var data: ClickTestViewData? = null

    init {
        addView(binding.root)
    }

    private fun showState() {
        val on = AccessibilityUtil.isAccessibilityServiceEnabled()
        binding.btnSwitch.setCheck(on)
        binding.tvPermissionState.setText(if (on) R.string.reading_service_on else R.string.reading_service_off)
    }

    override fun onCreate() {
        data?.themeColor?.takeIf { it.isNotBlank() }?.let {
            binding.btnSwitch.setTrackColor(Color.parseColor(it))
            binding.btnStart.setBackgroundColor(Color.parseColor(it))
        }
        binding.btnSwitch.setOnClickListener { AccessibilityUtil.openAccessibilitySettings(context) }
        binding.btnStart.setOnClickListener {
            val service = AccessibilityUtil.getAccessibilityContext()
            if (service == null) AccessibilityUtil.openAccessibilitySettings(context) else ClickOneConfigView.show(service)
        }
        showState()
    }

    override fun onResume() {
        showState()
    }

    override fun onPause() {
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataJson(dataJson: String) {
        data = Gson().fromJson(dataJson, ClickTestViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {
    }
}
