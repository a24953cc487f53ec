/*
 * Reads the project from the intent, then sets up three panels that follow one pattern. Each has
 * an adapter, add buttons that write through a utility store and post a LiveEvent, and an observer
 * of that event that reloads the panel from storage. The tab row switches panels by selection and
 * visibility. In luggage mode the row is hidden and only the luggage panel is shown. The number
 * pad's latest value, amount, is shared by the expense button and the budget button.
 */
package com.page.travel.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.page.travel.adapter.JourneyMoneyRecordsListViewAdapter
import com.page.travel.adapter.LuggageAdapter
import com.page.travel.adapter.ProjectDayAdapter
import com.page.travel.base.ext.setNumberAdapter
import com.page.travel.bean.ChildBean
import com.page.travel.bean.GroupBean
import com.page.travel.bean.JourneyItemBean
import com.page.travel.bean.LuggageItemBean
import com.page.travel.bean.LuggageItemGroupBean
import com.page.travel.bean.ProjectDayItemBean
import com.page.travel.bean.TravelProjectBean
import com.page.travel.data.TravelTemplate
import com.page.travel.util.BackgroundUtils
import com.page.travel.util.ComputeUtils
import com.page.travel.util.JourneyRecordUtils
import com.page.travel.util.LiveEvent
import com.page.travel.util.LuggageUtils
import com.page.travel.util.OtherUtils
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.util.GlideUtils
import com.torrerix.page_travel.R
import com.torrerix.page_travel.databinding.TravelActivityDetailsBinding

/**
 * A travel project: its day plans with their journey items, its money records by day (with the budget) and its
 * luggage by group. With [LUGGAGE] set it shows only the luggage (a luggage list of the travel widget).
 */
class DetailsActivity : BaseActivity<TravelActivityDetailsBinding>() {
    /**
     * Set first in onViewInflate. Every panel reads it, so it must be set before the init calls.
     */
    private lateinit var project: TravelProjectBean
    /**
     * A project with no id reads and writes under the empty key.
     */
    private val projectId get() = project.travelProjectId ?: ""
    private val dayAdapter = ProjectDayAdapter()
    private val moneyAdapter = JourneyMoneyRecordsListViewAdapter(mutableListOf())
    private val luggageAdapter = LuggageAdapter(mutableListOf())
    /**
     * The latest text from the number pad. It is empty until the pad is used, and both money
     * buttons reject it then.
     */
    private var amount = ""

    override fun createViewBinding() = TravelActivityDetailsBinding.inflate(layoutInflater)

    override fun onViewInflate() {
        // The cast allows no null, so starting without the extra throws; launch always puts one.
        project = intent.getSerializableExtra(PROJECT) as TravelProjectBean
        val template = intent.getSerializableExtra(TEMPLATE) as TravelTemplate? ?: TravelTemplate()
        template.bgImgUrl?.takeIf { it.isNotBlank() }?.let { GlideUtils.setBackgroundImg(it, binding.root) }
        binding.tvTitle.text = project.projectName
        binding.tvDate.text = getString(R.string.travel_dates, project.startTime, project.endTime)
        listOf(binding.btnAddJourney, binding.btnAddRecord, binding.btnBudget, binding.btnAddLuggage)
            .forEach { it.background = BackgroundUtils.getBackgroundDrawable() }
        initJourney()
        initMoney()
        initLuggage()
        // In luggage mode the tabs are hidden and no tab listener is set, so the luggage panel
        // stays the only one shown.
        if (intent.getBooleanExtra(LUGGAGE, false)) {
            binding.layoutTabs.visibility = View.GONE
            showTab(binding.tvTabLuggage)
        } else {
            listOf(binding.tvTabJourney, binding.tvTabMoney, binding.tvTabLuggage).forEach { tab ->
                tab.setOnClickListener { showTab(tab) }
            }
            showTab(binding.tvTabJourney)
        }
    }

    private fun showTab(tab: View) {
        // Selection and visibility come from the same tab, so exactly one tab is selected and
        // exactly one panel is shown.
        binding.tvTabJourney.isSelected = tab == binding.tvTabJourney
        binding.tvTabMoney.isSelected = tab == binding.tvTabMoney
        binding.tvTabLuggage.isSelected = tab == binding.tvTabLuggage
        binding.layoutJourney.visibility = if (tab == binding.tvTabJourney) View.VISIBLE else View.GONE
        binding.layoutMoney.visibility = if (tab == binding.tvTabMoney) View.VISIBLE else View.GONE
        binding.layoutLuggage.visibility = if (tab == binding.tvTabLuggage) View.VISIBLE else View.GONE
    }

    private fun initJourney() {
        binding.rvDays.layoutManager = LinearLayoutManager(this)
        binding.rvDays.adapter = dayAdapter
        dayAdapter.setOnItemClickListener { _, _, position ->
            dayAdapter.chosenDay = dayAdapter.getItem(position).day
            dayAdapter.notifyDataSetChanged()
        }
        binding.btnAddJourney.setOnClickListener {
            // Each journey item gets a fresh UUID, so two items with the same text stay apart.
            val item = JourneyItemBean(OtherUtils.getUUID(), binding.etJourney.text.toString())
            val day = ProjectDayItemBean(projectId, dayAdapter.chosenDay, mutableListOf(item))
            OtherUtils.setAddAndEdtProjectDayItemBean(this, day, 0, true)
            binding.etJourney.text = null
            // Posting the event instead of calling showDays makes every observer of it reload from
            // storage.
            LiveEvent.updateDetailLiveData.postValue(true)
        }
        // Observed for the activity's lifetime; LiveData drops the observer when the activity is
        // destroyed.
        LiveEvent.updateDetailLiveData.observe(this) { showDays() }
        showDays()
    }

    private fun showDays() {
        // Days are sorted by number: stored days 3, 1, 2 show as 1, 2, 3.
        dayAdapter.setList(OtherUtils.getProjectDayItemBeanList(this, projectId).sortedBy { it.day })
    }

    private fun initMoney() {
        binding.elvMoney.setAdapter(moneyAdapter)
        // Every pad change replaces both amount and the shown text.
        binding.rvNumber.setNumberAdapter {
            amount = it
            binding.tvAmount.text = it
        }
        binding.btnAddRecord.setOnClickListener {
            // Text that is not a number adds nothing: "12.5" passes, but "" and "." do not.
            if (amount.toDoubleOrNull() == null) return@setOnClickListener
            // Built from the pad's amount kept as text, the remark, the project's icon and today's
            // date.
            val record = ChildBean(
                OtherUtils.getUUID(), projectId, getString(R.string.travel_expense), binding.etRemark.text.toString(),
                amount, project.iconId, OtherUtils.getCurrentDate()
            )
            JourneyRecordUtils.save(this, projectId, null, record)
            binding.etRemark.text = null
            LiveEvent.updateJourneyRecordLiveData.postValue(true)
        }
        binding.btnBudget.setOnClickListener {
            // Same check as the expense button. Nothing is cleared here, so the same amount can be
            // used again.
            if (amount.toDoubleOrNull() == null) return@setOnClickListener
            JourneyRecordUtils.save(this, projectId, amount, null)
            LiveEvent.updateJourneyRecordLiveData.postValue(true)
        }
        LiveEvent.updateJourneyRecordLiveData.observe(this) { showMoney() }
        showMoney()
    }

    /**
     * An empty list gives "0" without summing. Otherwise the money texts are summed, with a null
     * counting as 0, and trailing zeros are dropped: 12.50 and 7.50 give 20, and toPlainString
     * keeps that from printing as 2E+1.
     */
    private fun sum(records: List<ChildBean>): String =
        if (records.isEmpty()) "0" else ComputeUtils.computeDoubleListSum(records.map { it.money?.toDouble() ?: 0.0 })
            .stripTrailingZeros().toPlainString()

    private fun showMoney() {
        val records = JourneyRecordUtils.get(this, projectId)
        // The group list is rebuilt from scratch on each reload, so groups are never doubled.
        moneyAdapter.groupList.clear()
        // Records are grouped by their time text in first-seen order, and a null time forms a
        // group of its own.
        records.journeyMoneyRecordList.groupBy { it.time }.forEach { (time, list) ->
            moneyAdapter.groupList.add(GroupBean(time, sum(list), list.toMutableList<ChildBean?>()))
        }
        moneyAdapter.notifyDataSetChanged()
        binding.tvBudget.text =
            getString(R.string.travel_budget, records.journeyAllBudget ?: "0", sum(records.journeyMoneyRecordList))
    }

    private fun initLuggage() {
        binding.elvLuggage.setAdapter(luggageAdapter)
        binding.btnAddLuggage.setOnClickListener {
            val name = binding.etLuggageName.text.toString()
            // A blank name adds nothing. The type may be empty, and such items then form one group
            // under the empty type.
            if (name.isBlank()) return@setOnClickListener
            LuggageUtils.save(this, projectId, LuggageItemBean(name, 0, projectId, binding.etLuggageType.text.toString()))
            binding.etLuggageName.text = null
            LiveEvent.updateLuggageListLiveData.postValue(true)
        }
        LiveEvent.updateLuggageListLiveData.observe(this) { showLuggage() }
        showLuggage()
    }

    private fun showLuggage() {
        luggageAdapter.groupList.clear()
        // Grouped by type name in first-seen order, with each group carrying its item count.
        LuggageUtils.get(this, projectId).groupBy { it.typeName }.forEach { (type, list) ->
            luggageAdapter.groupList.add(LuggageItemGroupBean(type, list.size, list.toMutableList()))
        }
        luggageAdapter.notifyDataSetChanged()
    }

    companion object {
        private const val PROJECT = "project"
        private const val TEMPLATE = "template"
        private const val LUGGAGE = "luggage"

        /**
         * luggage true opens the luggage-only mode.
         */
        fun launch(context: Context, project: TravelProjectBean, template: TravelTemplate, luggage: Boolean) {
            context.startActivity(
                Intent(context, DetailsActivity::class.java)
                    .putExtra(PROJECT, project).putExtra(TEMPLATE, template).putExtra(LUGGAGE, luggage)
            )
        }
    }
}
