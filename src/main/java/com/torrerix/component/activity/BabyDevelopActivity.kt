/*
 * Collects a baby's name, expecting flag, gender, blood type and one of two days into a
 * UserProfile, then posts a BabyMainData to JsonViewLiveData.babyLiveData and closes. The
 * UserProfile's LiveData fields only hold values here: the date pickers write straight into them,
 * while the text fields are copied in at save time.
 */
package com.torrerix.component.activity

import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.torrerix.component.R
import com.torrerix.component.data.BabyMainData
import com.torrerix.component.databinding.ActivityBabyDevelopBinding
import com.torrerix.component.dialog.DatePickerDialog
import com.torrerix.component.util.Ding.DateUtils
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.viewmodel.JsonViewLiveData
import com.torrerix.component.viewmodel.UserProfile
import unnamed.StringDecoder

/** The form of a new baby, or of one expected; the baby goes to the development list on JsonViewLiveData.babyLiveData. */
class BabyDevelopActivity : BaseActivity<ActivityBabyDevelopBinding>() {
    private val profile = UserProfile()

    override fun createViewBinding() = ActivityBabyDevelopBinding.inflate(LayoutInflater.from(this))

    override fun onViewInflate() {
        // An optional background image URL; a blank or missing one leaves the layout's background.
        val bg = intent.getStringExtra(StringDecoder.huren("")).orEmpty()
        if (bg.isNotBlank()) {
            GlideUtils.setBackgroundImg(bg, binding.root)
        }
        binding.back.setOnClickListener { finish() }
        binding.outDay.setOnClickListener { pickDay(binding.outDay, profile.outDay) }
        binding.birthDay.setOnClickListener { pickDay(binding.birthDay, profile.birthDay) }
        binding.save.setOnClickListener { save() }
    }

    private fun pickDay(view: TextView, day: MutableLiveData<String>) {
        DatePickerDialog(this) {
            // monthOfYear counts from 0, hence the +1, and numbers are not zero padded, so month
            // index 2, day 5 reads as <year>.3.5.
            day.value = "${it.year}.${it.monthOfYear + 1}.${it.dayOfMonth}"
            view.text = day.value
        }.show()
    }

    private fun save() {
        profile.name.value = binding.name.text.toString().trim()
        profile.isExpecting.value = binding.isSheng.isChecked
        profile.gender.value = binding.gender.text.toString().trim()
        profile.blood.value = binding.blood.text.toString().trim()
        val expecting = profile.isExpecting.value == true
        // Expecting needs the outDay, otherwise the birthDay is needed; the other day may stay
        // empty.
        if ((if (expecting) profile.outDay else profile.birthDay).value.isNullOrBlank()) {
            Toast.makeText(this, R.string.baby_pick_day, Toast.LENGTH_SHORT).show()
            return
        }
        // postValue hands the value to the main thread, so finish() right after does not lose it;
        // startTime is today's date and isSelected carries the expecting flag.
        JsonViewLiveData.babyLiveData.postValue(
            BabyMainData(
                name = profile.name.value, birthDay = profile.birthDay.value, outDay = profile.outDay.value,
                startTime = DateUtils.getDateNow(), blood = profile.blood.value, gender = profile.gender.value,
                isSelected = expecting
            )
        )
        finish()
    }
}
