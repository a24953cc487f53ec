/*
 * Lists auto-click records stored as one JSON array in KVUtil and reloads them on every resume, so
 * records saved while away show up on return. Tapping a record opens ClickTestConfigView with it
 * in the accessibility service's context, or opens the accessibility settings when there is no
 * such context.
 */
package com.torrerix.component.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.branevan.game.utils.util.KVUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.adapter.ClickTestRecordAdapter
import com.torrerix.component.data.ClickTestRecordData
import com.torrerix.component.databinding.ComponentActivityClickTestRecordBinding
import com.torrerix.component.util.AccessibilityUtil
import com.torrerix.component.view.ClickTestConfigView
import unnamed.StringDecoder

/** The saved auto-clicks; one opens in the overlay to run again, once the accessibility service is on. */
class ClickTestRecordActivity : BaseActivity<ComponentActivityClickTestRecordBinding>() {
    private val adapter = ClickTestRecordAdapter()

    override fun createViewBinding() = ComponentActivityClickTestRecordBinding.inflate(layoutInflater)

    override fun onViewInflate() {
        binding.back.setOnClickListener { finish() }
        binding.recordRv.layoutManager = LinearLayoutManager(this)
        binding.recordRv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val context = AccessibilityUtil.getAccessibilityContext()
            if (context == null) AccessibilityUtil.openAccessibilitySettings(this)
            else ClickTestConfigView.show(context, adapter.getItem(position))
        }
    }

    override fun onResume() {
        super.onResume()
        val json = KVUtil.getInstance(this).getString(StringDecoder.huren(""), "")
        // A missing or blank value gives an empty list; the TypeToken keeps the generic element
        // type for Gson.
        val list: List<ClickTestRecordData> =
            if (json.isNullOrBlank()) emptyList()
            else Gson().fromJson(json, object : TypeToken<List<ClickTestRecordData>>() {}.type)
        adapter.setList(list)
        // The empty-state text shows only when there are no records.
        binding.tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }
}
