/*
 * Shows a fixed page of tips from its view binding. Its only behaviour is the back button, which
 * hands navigation back to the hosting activity.
 */
package com.torrerix.component.fragment

import com.torrerix.component.databinding.FragmentDriverSkillBinding

/** Answering skills: a page of tips. */
class DriverSkillFragment : BaseFragment<FragmentDriverSkillBinding>() {

    override fun createViewBinding() = FragmentDriverSkillBinding.inflate(layoutInflater)

    override fun onViewInflate() {
        binding.back.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }
}
