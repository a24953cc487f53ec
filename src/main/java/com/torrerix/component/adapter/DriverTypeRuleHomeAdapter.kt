/*
 * Binds each driving rule to a row with its title and an icon loaded by url through GlideUtils.
 */
package com.torrerix.component.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.R
import com.torrerix.component.data.DriverTypeRuleFetchData
import com.torrerix.component.util.GlideUtils

/** The rows of the driving rules in DriverTypeExamView: icon and title. */
class DriverTypeRuleHomeAdapter :
    BaseQuickAdapter<DriverTypeRuleFetchData, BaseViewHolder>(R.layout.component_item_driver_type_rule) {
    override fun convert(holder: BaseViewHolder, item: DriverTypeRuleFetchData) {
        holder.setText(R.id.ruleTitle, item.title)
        // The icon loads on every bind, so a recycled row shows the new rule's image.
        GlideUtils.load(context, holder.getView(R.id.ruleIcon), item.iconUrl)
    }
}
