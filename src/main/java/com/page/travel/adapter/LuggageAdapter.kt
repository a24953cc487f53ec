/*
 * Feeds an ExpandableListView with luggage categories (LuggageItemGroupBean), each holding an
 * optional list of LuggageItemBean items. Group rows show the category name with its allNum count
 * and an expand or collapse icon. Child rows show the item name and a checkbox mirroring its
 * organized flag. A hand-made check writes the flag into the bean, saves it through
 * LuggageUtils.save, and posts true to updateLuggageListLiveData so observers reload. Views are
 * recycled through holders kept in the view tags.
 */
package com.page.travel.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import com.torrerix.page_travel.R
import com.torrerix.page_travel.databinding.ItemLuggageChildBinding
import com.torrerix.page_travel.databinding.ItemLuggageGroupBinding
import com.page.travel.bean.LuggageItemBean
import com.page.travel.bean.LuggageItemGroupBean
import com.page.travel.util.LiveEvent
import com.page.travel.util.LuggageUtils

// 生活用品
class LuggageAdapter(val groupList: MutableList<LuggageItemGroupBean>) : BaseExpandableListAdapter() {

    override fun getGroupCount(): Int {
        return groupList.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return if (groupList[groupPosition].childList == null) {
            0
        } else {
            groupList[groupPosition].childList!!.size
        }
    }

    override fun getGroup(groupPosition: Int): LuggageItemGroupBean {
        return groupList[groupPosition]
    }

    /**
     * Returns null for a missing list or entry, so every caller below reaches into the result with
     * ?. or !!.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): LuggageItemBean? {
        return if (groupList[groupPosition].childList == null) {
            null
        } else {
            groupList[groupPosition].childList!![childPosition]
        }
    }

    /**
     * Group ids are positions, so they follow order rather than content.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        var viewHolder: LuggageItemGroupViewHolder? = null
        if (view == null) {
            // Inflating with a null root means the row's own XML layout params are not resolved
            // against the list.
            view = LayoutInflater.from(parent?.context).inflate(R.layout.item_luggage_group, null)
            viewHolder = LuggageItemGroupViewHolder(view)
            view?.tag = viewHolder
        } else {
            // A tag of another type leaves viewHolder null, and every ?. call below then skips,
            // leaving the recycled row's old content.
            val tag = view.tag
            viewHolder = if (tag is LuggageItemGroupViewHolder) {
                tag
            } else {
                null
            }
        }
        // For example, typeName "Clothes" with allNum 3 shows "Clothes（3）", with full-width
        // parentheses.
        viewHolder?.binding?.tvName?.text = "${groupList[groupPosition].typeName}（${getGroup(groupPosition).allNum}）"
        if (isExpanded) {
            viewHolder?.binding?.imageXiala?.setImageResource(R.mipmap.ic_zhankai)
        } else {
            viewHolder?.binding?.imageXiala?.setImageResource(R.mipmap.ic_xiala)
        }
        return view!!
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        var viewHolder: LuggageItemChildViewHolder? = null
        if (view == null) {
            view = LayoutInflater.from(parent?.context).inflate(R.layout.item_luggage_child, null)
            viewHolder = LuggageItemChildViewHolder(view)
            view.tag = viewHolder
        } else {
            val tag = view.tag
            viewHolder = if (tag is LuggageItemChildViewHolder) {
                tag
            } else {
                null
            }
        }

        viewHolder?.binding?.tvName?.text = getChild(groupPosition, childPosition)?.luggageName
        // Only organized == 1 checks the box; 0, null or any other value leaves it unchecked.
        viewHolder?.binding?.btnCheckbox?.isChecked = getChild(groupPosition, childPosition)?.organized == 1

        viewHolder?.binding?.btnCheckbox?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                // The bean inside groupList is changed in place, so the adapter's data already
                // matches the box before any reload.
                getChild(groupPosition, childPosition)!!.organized = if (isChecked) 1 else 0
                // A null travelProjectId is saved under an empty string, and parent must be
                // non-null or the !! throws.
                LuggageUtils.save(parent?.context!!, getChild(groupPosition, childPosition)!!.travelProjectId
                        ?: "", getChild(groupPosition, childPosition)!!)

                // Pauses the listener's thread for 200 ms before the reload is posted.
                Thread.sleep(200)
                // 更新
                LiveEvent.updateLuggageListLiveData.postValue(true)
            }
        }

        return view!!
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    inner class LuggageItemGroupViewHolder(view: View) {
        val binding = ItemLuggageGroupBinding.bind(view)
    }

    inner class LuggageItemChildViewHolder(view: View) {
        val binding = ItemLuggageChildBinding.bind(view)
    }
}
