/*
 * Reads a rule and the exam page's view data from the intent. It tints the three dots with the
 * theme colour, puts the rule's title in the toolbar and lists each content string as one row of
 * the platform's simple one-line item layout.
 */
package com.torrerix.component.activity

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.data.DriverTypeExamViewData
import com.torrerix.component.data.DriverTypeRuleFetchData
import com.torrerix.component.databinding.ComponentActivityDriverTypeRuleBinding
import unnamed.StringDecoder

/** The page of a driving rule from DriverTypeExamView's list: its title and its items. */
class DriverTypeRuleActivity : BaseActivity<ComponentActivityDriverTypeRuleBinding>() {

    override fun createViewBinding(): ComponentActivityDriverTypeRuleBinding {
        return ComponentActivityDriverTypeRuleBinding.inflate(layoutInflater)
    }

    override fun onViewInflate() {
        // Both extras are cast with as?, so a missing or wrong-typed extra gives null. The lines
        // below then skip the tint and leave the title empty instead of throwing.
        val rule = intent.getSerializableExtra(StringDecoder.huren("")) as? DriverTypeRuleFetchData
        val viewData = intent.getSerializableExtra(StringDecoder.huren("")) as? DriverTypeExamViewData
        binding.lifecycleOwner = this
        binding.back.setOnClickListener { finish() }
        viewData?.let { data ->
            listOf(binding.dotEx1, binding.dotEx2, binding.dotEx3)
                .forEach { it.setBackgroundColor(Color.parseColor(data.themeColor)) }
        }
        binding.toolbarTitle.text = rule?.title
        binding.rvRule.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(
            android.R.layout.simple_list_item_1, rule?.contents
        ) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(android.R.id.text1, item)
            }
        }
    }
}
