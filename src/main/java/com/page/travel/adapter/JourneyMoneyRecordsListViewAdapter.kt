/*
 * Feeds an ExpandableListView with day groups (GroupBean), each holding an optional list of
 * ChildBean records. Group rows show the group's time and its money with a yuan sign. Child rows
 * show the record's remark (or its name when the remark is empty), its money and its icon. Rows
 * are recycled through a holder kept in each view's tag: the tag is set once when a row is
 * inflated and read back when the row is reused. Tapping a record's delete image removes it
 * through JourneyRecordUtils and posts true to updateJourneyRecordLiveData so observers can
 * reload, while groupList itself is left unchanged here.
 */
package com.page.travel.adapter

import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import com.torrerix.page_travel.R
import com.torrerix.page_travel.databinding.ItemChildBinding
import com.torrerix.page_travel.databinding.ItemGroupBinding
import com.page.travel.bean.ChildBean
import com.page.travel.bean.GroupBean
import com.page.travel.util.ComputeUtils
import com.page.travel.util.JourneyRecordUtils
import com.page.travel.util.LiveEvent

// 账目
class JourneyMoneyRecordsListViewAdapter(
    val groupList: MutableList<GroupBean>
) : BaseExpandableListAdapter() {

    override fun getGroupCount(): Int {
        return groupList.size
    }

    /**
     * A null childList counts as zero children, so the group shows with no rows under it.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return if (groupList[groupPosition].childList == null) {
            0
        } else {
            groupList[groupPosition].childList!!.size
        }
    }

    override fun getGroup(groupPosition: Int): GroupBean {
        return groupList[groupPosition]
    }

    /**
     * Returns an empty ChildBean rather than null when the list or the entry is null, so callers
     * always get a bean.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): ChildBean {
        return if (groupList[groupPosition].childList == null) {
            ChildBean()
        } else {
            groupList[groupPosition].childList!![childPosition] ?: ChildBean()
        }
    }

    override fun getGroupId(groupPosition: Int): Long {
        // A group's id is its day, so an expanded group stays expanded when the groups before it go.
        return groupList[groupPosition].time.hashCode().toLong()
    }

    /**
     * Child ids are just positions, so a child's id follows its place in the group, not the record
     * it shows.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        val viewHolder: GroupViewHolder
        if (view == null) {
            // The row is inflated against the parent without attaching it, so layout params come
            // from the parent while the list adds the row itself.
            view = LayoutInflater.from(parent?.context).inflate(R.layout.item_group, parent, false)
            viewHolder = GroupViewHolder(view)
            view?.tag = viewHolder
        } else {
            viewHolder = view.tag as GroupViewHolder
        }
        viewHolder.binding.tvName.text = groupList[groupPosition].time
        // A null money is formatted as 0.0 to two decimals.
        viewHolder.binding.tvValue.text = "¥" + ComputeUtils.formatDecimal(groupList[groupPosition].money?.toDouble() ?: 0.0, 2)

        // The arrow image sits at 0 degrees when expanded and 180 when collapsed. The binding
        // field is nullable, so the rotation is skipped when the view is absent.
        if (isExpanded) {
            // 展开
            viewHolder.binding.imageXiala?.rotation = 0f
        } else {
            // 折叠
            viewHolder.binding.imageXiala?.rotation = 180f
        }
        return view!!
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        val viewHolder: ChildViewHolder
        if (view == null) {
            view = LayoutInflater.from(parent?.context).inflate(R.layout.item_child, parent, false)
            viewHolder = ChildViewHolder(view)
            view?.tag = viewHolder
        } else {
            viewHolder = view.tag as ChildViewHolder
        }

        // The row is filled only when both the list and the entry exist.
        if (groupList[groupPosition].childList != null && groupList[groupPosition].childList!![childPosition] != null) {
            val childBean = groupList[groupPosition].childList!![childPosition]!!
            viewHolder.binding.tvChildName.text = if (TextUtils.isEmpty(childBean.recordRemark)) childBean.name else childBean.recordRemark
            viewHolder.binding.tvChildValue.text = "¥" + ComputeUtils.formatDecimal(childBean.money?.toDouble() ?: 0.0, 2)
            viewHolder.binding.imageIcon.setImageResource(childBean.iconId)

            // The listener is replaced on every bind, so a recycled row deletes the record it now
            // shows. Below API 24 the tap does nothing.
            viewHolder.binding.imageDelete.setOnClickListener{
                if (Build.VERSION.SDK_INT>=24){
                    // Missing project or record ids are passed as empty strings, and parent must
                    // be non-null here or the !! throws.
                    JourneyRecordUtils.delete(parent?.context!!, childBean.travelProjectId ?: "", childBean.recordId ?: "")
                    // The delete is written before it returns, so the refresh is posted at once.
                    LiveEvent.updateJourneyRecordLiveData.postValue(true)
                }
            }

        }

        return view!!
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    inner class GroupViewHolder(itemView: View) {
        val binding = ItemGroupBinding.bind(itemView)
    }

    inner class ChildViewHolder(itemView: View) {
        val binding = ItemChildBinding.bind(itemView)
    }
}
