/*
 * Starts the exam on DriverTestExamViewModel and pages through it with ViewPager2, one
 * DriverTestPageFragment1 per question index. The page count follows the size of chooseQuestions,
 * and the class is open so DriverTestActivity1 can add styling.
 */
package com.torrerix.component.activity

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torrerix.component.databinding.ActivityDriverTestBinding
import com.torrerix.component.fragment.DriverTestPageFragment1
import com.torrerix.component.viewmodel.DriverTestExamViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.StringDecoder

/** The timed mock exam of subject sub (Int extra: 1 or 2), one question a page. */
open class DriverTestActivity : BaseActivity<ActivityDriverTestBinding>() {

    override fun createViewBinding() = ActivityDriverTestBinding.inflate(layoutInflater)

    override fun onViewInflate() {
        val viewModel = ViewModelProvider(this)[DriverTestExamViewModel::class.java]
        viewModel.start(intent.getIntExtra(StringDecoder.huren(""), 1))
        // Starts at 0, so the pager stays empty until the first question list arrives; the adapter
        // reads this captured variable.
        var count = 0
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = count

            override fun createFragment(position: Int): Fragment = DriverTestPageFragment1.newInstance(position)
        }
        lifecycleScope.launch {
            // Only a change in size rebuilds the pages; a new list of the same size leaves them as
            // they are.
            viewModel.chooseQuestions.map { it.size }.distinctUntilChanged().collect {
                count = it
                binding.viewPager.adapter?.notifyDataSetChanged()
            }
        }
    }
}
