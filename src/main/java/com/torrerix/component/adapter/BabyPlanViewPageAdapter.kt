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

    fun setData(fragmentList: MutableList<Fragment>){
        this.fragmentList=fragmentList
        notifyDataSetChanged()
    }
}
