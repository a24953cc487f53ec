/*
 * Works in one of two modes chosen by date. A nonzero date fills the plan view from info. A zero
 * date hides that view and shows a form whose kind spinner lists viewmodel.urlMap's keys. addPlan
 * builds a BabyPlanInfo for viewmodel.currentDate, stores it through the viewmodel and then
 * dispatches PlanAdd.
 */
package com.torrerix.component.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import com.torrerix.component.data.BabyPlanData
import com.torrerix.component.data.BabyPlanInfo
import com.torrerix.component.data.BabyPlanIntent
import com.torrerix.component.databinding.FragmentBabyPlanBinding
import com.torrerix.component.util.TimeFormatUtils
import com.torrerix.component.viewmodel.BabyPlanViewmodel
import com.bumptech.glide.Glide

/**
 * One plan page of the pregnancy day chosen in the calendar. The page without a day (date 0) adds a plan of one of
 * the plan kinds to that day.
 */
class BabyPlanFragment(
    private val info: BabyPlanInfo,
    private val date: Long,
    private val viewmodel: BabyPlanViewmodel
) : Fragment() {
    lateinit var binding: FragmentBabyPlanBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBabyPlanBinding.inflate(inflater, container, false)
        if (date != 0L) {
            binding.addPlan.visibility = View.GONE
            binding.title.text = info.title
            binding.content.text = info.content
            binding.time.text = info.time
            Glide.with(requireContext()).load(info.url).into(binding.image)
        } else {
            binding.plan.visibility = View.GONE
            binding.kind.adapter =
                ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, viewmodel.urlMap.keys.toList())
            binding.add.setOnClickListener { addPlan() }
        }
        return binding.root
    }

    private fun addPlan() {
        val context = requireContext()
        // The selected kind's label serves as both the plan title and the key into urlMap. A
        // missing entry gives an empty url, and no selection gives an empty title.
        val title = binding.kind.selectedItem?.toString().orEmpty()
        val plan = BabyPlanInfo(
            title, binding.note.text.toString().trim(),
            TimeFormatUtils.getFormatDateYMD(viewmodel.currentDate), viewmodel.urlMap[title].orEmpty()
        )
        val list = viewmodel.getBabyPlan(context)
        // Plans are grouped by day. If a day with currentDate already exists, the plan is appended
        // to it, so adding the same kind twice gives two entries. Otherwise a new BabyPlanData is
        // created with false and that date.
        val day = list.firstOrNull { it.date == viewmodel.currentDate }
        if (day != null) day.planList.add(plan) else list.add(BabyPlanData(arrayListOf(plan), false, viewmodel.currentDate))
        // Saved before PlanAdd is dispatched, so the stored list already holds the new plan at
        // that point.
        viewmodel.saveBabyPlan(context, list)
        viewmodel.dispatch(BabyPlanIntent.PlanAdd(context))
    }
}
