/*
 * Reads the saved plan list once, when the view is filled. In edit mode it fills the fields from
 * the plan at position. Save and delete let this dialog's own StudyPlanViewModel change the stored
 * list, and either path then goes through changed, which posts the event and closes the dialog.
 * Cancel only closes it.
 */
package com.torrerix.component.dialog

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.branevan.game.utils.util.KVUtil
import com.torrerix.component.data.BaseEventData
import com.torrerix.component.data.StudyPlanViewData
import com.torrerix.component.databinding.ComponentDialogStudyPlanAddBinding
import com.torrerix.component.view.StudyPlanView
import com.torrerix.component.viewmodel.StudyPlanViewModel
import org.greenrobot.eventbus.EventBus
import unnamed.StringDecoder

/**
 * Adds a study plan, or edits or deletes the one at [position]; the saved list is in the key-value store, and a
 * BaseEventData tells the plan lists to read it again.
 */
class StudyPlanAddDialog(
    private val activity: Activity,
    private val isEdit: Boolean,
    private val position: Int,
    private val viewData: StudyPlanViewData
) : BaseDialog<ComponentDialogStudyPlanAddBinding>(activity) {
    /**
     * Created directly rather than through a ViewModelProvider, so this model belongs to this
     * dialog alone and nothing else shares it.
     */
    private val viewModel = StudyPlanViewModel()

    override fun createViewBinding() = ComponentDialogStudyPlanAddBinding.inflate(LayoutInflater.from(context))

    override fun onViewInflate() {
        val plans = StudyPlanView.readPlans(activity)
        if (viewData.themeColor.isNotBlank()) binding.planSure.setBackgroundColor(Color.parseColor(viewData.themeColor))
        if (isEdit) {
            // In edit mode, position must index the list just read; outside that range this throws
            // IndexOutOfBoundsException.
            val plan = plans[position]
            binding.planTitle.setText(plan.title)
            binding.planDate.setText(plan.date)
            binding.planState.setText(plan.completeState)
            binding.planDelete.visibility = View.VISIBLE
        }
        binding.planSure.setOnClickListener {
            val title = binding.planTitle.text.toString().trim()
            // An empty title ignores the press. Date and state may be empty.
            if (title.isEmpty()) return@setOnClickListener
            val date = binding.planDate.text.toString().trim()
            val state = binding.planState.text.toString().trim()
            if (isEdit) viewModel.editStudyPlanData(activity, title, date, state, position, plans)
            else viewModel.saveStudyPlanData(activity, title, date, state, plans)
            changed()
        }
        binding.planDelete.setOnClickListener {
            viewModel.deleteStudyPlanData(activity, position)
            // Reads deleteStudyPlanString after deleteStudyPlanData has run and writes that value
            // through KVUtil.
            KVUtil.getInstance(activity).putString(StringDecoder.huren(""), viewModel.deleteStudyPlanString.value)
            changed()
        }
        binding.planCancel.setOnClickListener { dismiss() }
    }

    private fun changed() {
        EventBus.getDefault().post(BaseEventData(StringDecoder.huren("")))
        dismiss()
    }
}
