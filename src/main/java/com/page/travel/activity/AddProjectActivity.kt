/*
 * The template from the intent sets only the background. Both dates start at today, and each date
 * label opens a picker that writes the chosen day back into it. On save, the form is read and a
 * new id is taken from LuggageUtils. The luggage title, the project and one day bean per day are
 * then written, the three refresh events are posted, and the screen closes.
 */
package com.page.travel.activity

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.page.travel.bean.ProjectDayItemBean
import com.page.travel.bean.TravelProjectBean
import com.page.travel.data.TravelTemplate
import com.page.travel.util.BackgroundUtils
import com.page.travel.util.LiveEvent
import com.page.travel.util.LuggageUtils
import com.page.travel.util.OtherUtils
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.util.GlideUtils
import com.torrerix.page_travel.R
import com.torrerix.page_travel.databinding.TravelActivityAddProjectBinding
import java.util.Calendar

/**
 * A new travel project: name, start and end date (yyyy.MM.dd), icon. Saving stores it with one empty day plan a day
 * and a luggage list of its own (the project's id is the list's id, its name the list's title), and tells the
 * travel widgets to refresh.
 */
class AddProjectActivity : BaseActivity<TravelActivityAddProjectBinding>() {
    /**
     * The chosen icon's resource id. It starts at the first icon and is saved with the project.
     */
    private var iconId = R.mipmap.ic_item_pic_icon1

    override fun createViewBinding() = TravelActivityAddProjectBinding.inflate(layoutInflater)

    override fun onViewInflate() {
        // A launch without a template gets a default TravelTemplate instead of failing.
        val template = intent.getSerializableExtra(TEMPLATE) as TravelTemplate? ?: TravelTemplate()
        template.bgImgUrl?.takeIf { it.isNotBlank() }?.let { GlideUtils.setBackgroundImg(it, binding.root) }
        binding.tvStartDate.text = OtherUtils.getCurrentDate()
        binding.tvEndDate.text = OtherUtils.getCurrentDate()
        binding.tvStartDate.setOnClickListener { pickDate(binding.tvStartDate) }
        binding.tvEndDate.setOnClickListener { pickDate(binding.tvEndDate) }
        binding.ivIcon1.setOnClickListener { chooseIcon(R.mipmap.ic_item_pic_icon1) }
        binding.ivIcon2.setOnClickListener { chooseIcon(R.mipmap.ic_item_pic_icon2) }
        // Called once at start so that the first icon shows as selected before any tap.
        chooseIcon(iconId)
        binding.btnSave.background = BackgroundUtils.getBackgroundDrawable()
        binding.btnSave.setOnClickListener { save() }
    }

    private fun chooseIcon(id: Int) {
        iconId = id
        binding.ivIcon1.isSelected = id == R.mipmap.ic_item_pic_icon1
        binding.ivIcon2.isSelected = id == R.mipmap.ic_item_pic_icon2
    }

    private fun pickDate(target: TextView) {
        val calendar = Calendar.getInstance()
        // The picker opens on today, not on the date already in the label.
        DatePickerDialog(this, { _, year, month, day ->
            calendar.set(year, month, day)
            // calendar keeps today's time of day, and only the date is replaced. Its millisecond
            // value is passed to the formatter as text.
            target.text = OtherUtils.getFormatDate(calendar.timeInMillis.toString())
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun save() {
        val name = binding.etName.text.toString()
        val start = binding.tvStartDate.text.toString()
        val end = binding.tvEndDate.text.toString()
        // Taken before anything is written, so the project and every day bean below share the same
        // id.
        val id = LuggageUtils.getNewId(this).toString()
        LuggageUtils.saveTitleList(this, name)
        OtherUtils.saveTravelProjectBeanDataToList(this, TravelProjectBean(name, iconId, id, start, end))
        // One bean per day, from 1 up to the count: a count of 3 writes days 1, 2 and 3. A count
        // of 0 or less gives an empty range, and no day is written.
        for (day in 1..OtherUtils.calculateDaysBetween(start, end)) {
            OtherUtils.setProjectDayItemBean(this, ProjectDayItemBean(id, day, mutableListOf()))
        }
        // Posted after all the writes, so an observer that reloads finds the new project.
        LiveEvent.updateHome.postValue(true)
        LiveEvent.updateProjectListLiveData.postValue(true)
        LiveEvent.updateBaggageListLiveData.postValue(true)
        finish()
    }

    companion object {
        private const val TEMPLATE = "template"

        /**
         * The template travels as a Serializable extra and is read back in onViewInflate.
         */
        fun launch(context: Context, template: TravelTemplate) {
            context.startActivity(Intent(context, AddProjectActivity::class.java).putExtra(TEMPLATE, template))
        }
    }
}
