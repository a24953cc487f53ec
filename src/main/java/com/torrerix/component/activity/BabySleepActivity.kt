/*
 * Edits or appends one sleep entry of the stored care log. The whole list is loaded through
 * BabyRecordViewmodel, changed in place and saved back, then posted to
 * JsonViewLiveData.babyListLiveData so listening views refresh.
 */
package com.torrerix.component.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.Toast
import com.google.gson.Gson
import com.torrerix.component.R
import com.torrerix.component.data.BabyAdapterData
import com.torrerix.component.data.BabyData
import com.torrerix.component.databinding.ComponentActivityBabySleepBinding
import com.torrerix.component.dialog.HMSPickerDialog
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.viewmodel.BabyRecordViewmodel
import com.torrerix.component.viewmodel.JsonViewLiveData
import unnamed.StringDecoder

/** Adds a sleep entry to the care log, or edits the one at the given position: when the baby fell asleep, woke, and a note. */
class BabySleepActivity : BaseActivity<ComponentActivityBabySleepBinding>() {
    private val viewmodel = BabyRecordViewmodel()
    private var position = -1

    override fun createViewBinding() = ComponentActivityBabySleepBinding.inflate(LayoutInflater.from(this))

    override fun onViewInflate() {
        // An optional BabyData JSON for styling: the background image and the save button's
        // colour, each applied only when non-blank.
        val style = intent.getStringExtra(StringDecoder.huren("")).orEmpty()
        if (style.isNotBlank()) {
            val data = Gson().fromJson(style, BabyData::class.java)
            if (!data.bgImgUrl.isNullOrBlank()) {
                GlideUtils.setBackgroundImg(data.bgImgUrl, binding.root)
            }
            if (!data.themeColor.isNullOrBlank()) {
                binding.babySave.setBackgroundColor(Color.parseColor(data.themeColor))
            }
        }
        val record = intent.getStringExtra(StringDecoder.huren("")).orEmpty()
        // When an existing entry is passed as JSON, its start time, end time and note fill the
        // form; babyEditName holds the start time and babyDate the end time.
        if (record.isNotBlank()) {
            val data = Gson().fromJson(record, BabyAdapterData::class.java)
            binding.babyEditName.text = data.startTime
            binding.babyDate.text = data.endTime
            binding.babyLess.setText(data.ohter)
        }
        // -1 means a new entry; any other value is used directly as an index into the stored list,
        // so it must lie inside it.
        position = intent.getIntExtra(StringDecoder.huren(""), -1)

        binding.babyBack.setOnClickListener { finish() }
        binding.babyEditName.setOnClickListener { HMSPickerDialog(this, BabySleepEditNameTimeListener(this)).show() }
        binding.babyDate.setOnClickListener { HMSPickerDialog(this, BabySleepDateTimeListener(this)).show() }
        binding.babySave.setOnClickListener { save() }
    }

    private fun save() {
        val start = binding.babyEditName.text.toString().trim()
        val end = binding.babyDate.text.toString().trim()
        // Both times are required; the note may be empty.
        if (start.isBlank() || end.isBlank()) {
            Toast.makeText(this, R.string.baby_pick_time, Toast.LENGTH_SHORT).show()
            return
        }
        // The entry's label is the sleep string, and its second field is left empty.
        val record = BabyAdapterData(getString(R.string.baby_sleep), "", start, end, binding.babyLess.text.toString().trim())
        val list = viewmodel.getBabyList(this)
        if (position != -1) list[position] = record else list.add(record)
        viewmodel.saveBabyList(list, this)
        JsonViewLiveData.babyListLiveData.postValue(list)
        finish()
    }
}
