package com.torrerix.component.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class BabyPlanViewPageAdapter(
    fragmentActivity: FragmentActivity,
    private var fragmentList: MutableList<Fragment>,
) : FragmentStateAdapter(fragmentActivity) {
    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    // a page's id is its fragment, so a new list's fragments are shown, not the old ones at their positions
    override fun getItemId(position: Int): Long = fragmentList[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean = fragmentList.any { it.hashCode().toLong() == itemId }

    fun setData(fragmentList: MutableList<Fragment>){
        this.fragmentList=fragmentList
        notifyDataSetChanged()
    }
}
