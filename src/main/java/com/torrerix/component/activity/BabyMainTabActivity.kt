package com.torrerix.component.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.util.Log
import android.view.LayoutInflater
import com.google.gson.Gson
import com.torrerix.component.R
import com.torrerix.component.adapter.BabyDevelopDaysAdapter
import com.torrerix.component.data.BabyMainData
import com.torrerix.component.data.BabyThirdData
import com.torrerix.component.databinding.BabyMainTabLayoutBinding
import com.torrerix.component.dialog.BabyDevelopDaysDialog
import com.torrerix.component.util.Ding.DateUtils
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.VerticalSpacingItemDecoration
import com.tencent.mmkv.MMKV
import kotlin.math.abs
import unnamed.StringDecoder

class BabyMainTabActivity: BaseActivity<BabyMainTabLayoutBinding>() {
    lateinit var adapter: BabyDevelopDaysAdapter
    lateinit var activity: Pair<String, String>
    val datalist: MutableList<BabyThirdData> =
        mutableListOf()
    var birthDay = ""
    var age = 0
    var expecting = false
    var blood: String = StringDecoder.huren("")
    var gender: String = StringDecoder.huren("")
    var startDay = ""
    var bg = ""
    var babyPosition = 0

    private fun initColor() {
        val color = intent.getStringExtra(StringDecoder.huren("")) ?: ""
        if (color.isBlank()) {
            return
        }

        val progress = binding.itemFirst.progress

        progress.progressDrawable = progress.progressDrawable.constantState?.newDrawable()?.mutate()
        val drawable = progress.progressDrawable
        if (drawable is LayerDrawable) {
            val backgroundProgressDrawable = drawable.getDrawable(2)
            backgroundProgressDrawable.setColorFilter(
                PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN))
        } else {
            drawable.setColorFilter(
                PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN))
        }
        progress.invalidate()

        binding.themeLastDays.setTextColor(Color.parseColor(color))
        binding.add.setColorFilter(Color.parseColor(color))

        adapter.setMColor(color)
    }

    override fun onViewInflate() {

        bg = intent.getStringExtra(StringDecoder.huren("")) ?: ""
        if (bg.isNotBlank()) {
            GlideUtils.setBackgroundImg(bg, binding.root)
        }

        val data = intent.getParcelableExtra<BabyMainData>(StringDecoder.huren(""))
        (intent.getIntExtra(StringDecoder.huren(""), 0)).also { babyPosition = it }
        Log.d(StringDecoder.huren(""), StringDecoder.huren("") + data)
        datalist.addAll(getSavedList())
        expecting = data?.isSelected ?: false
        if (expecting) {
            birthDay = "${data?.outDay}"
        } else {
            blood = "${data?.blood}"
            gender = "${data?.gender}"
            age = DateUtils.getAgeFromNow("${data?.birthDay}")
            birthDay = "${data?.birthDay}"
        }
        if (data != null) {
            startDay = "${data.startTime}"
        }
        if (getSavedList().size == 0 && expecting) {
            Log.d(StringDecoder.huren(""), StringDecoder.huren(""))
            val days = DateUtils.getDateFromNow(birthDay)
            val weeks = days / 7
            // one entry per elapsed week, oldest first
            for (i in weeks downTo 1) {
                datalist.add(0, BabyThirdData(DateUtils.formatStartTime(startDay, i * 7),
                    "$i"))
            }
        }
        if (getSavedList().size == 0 && !expecting) {
            Log.d(StringDecoder.huren(""), StringDecoder.huren("") + data)
            datalist.add(0, BabyThirdData(DateUtils.formatStartTime(birthDay, 30000), StringDecoder.huren("")))
            datalist.add(0, BabyThirdData(DateUtils.formatStartTime(birthDay, 2190), StringDecoder.huren("")))
            datalist.add(0, BabyThirdData(DateUtils.formatStartTime(birthDay, 400), StringDecoder.huren("")))
            datalist.add(0, BabyThirdData(DateUtils.formatStartTime(birthDay, 365), StringDecoder.huren("")))
            datalist.add(0, BabyThirdData(DateUtils.formatStartTime(birthDay, 300), StringDecoder.huren("")))
            datalist.add(0, BabyThirdData(DateUtils.formatStartTime(birthDay, 200), StringDecoder.huren("")))
            datalist.add(0, BabyThirdData(DateUtils.formatStartTime(birthDay, 100), StringDecoder.huren("")))
            datalist.add(0, BabyThirdData(DateUtils.formatStartTime(birthDay, 50), StringDecoder.huren("")))
            datalist.add(0, BabyThirdData(DateUtils.formatStartTime(birthDay, 30), StringDecoder.huren("")))
            datalist.add(0, BabyThirdData(DateUtils.formatStartTime(birthDay, 20), StringDecoder.huren("")))
            datalist.add(0, BabyThirdData(DateUtils.formatStartTime(birthDay, 10), StringDecoder.huren("")))
            datalist.add(0, BabyThirdData("${data!!.birthDay}", StringDecoder.huren("")))
        }
        initView()


        binding.itemFirst.nameTextView.text =
            StringDecoder.huren("") + (data?.name?:null) + "   " + (data?.blood?:"")
    }

    private fun washData() {
        datalist.forEach {
            if (DateUtils.getDateFromNow(it.time) <= 0 && it.name != StringDecoder.huren("")) {
                Log.d(StringDecoder.huren(""), StringDecoder.huren("") + it)
            }
        }
        Log.d(StringDecoder.huren(""), StringDecoder.huren("") + datalist)
        saveList()
    }

    override fun onStop() {
        saveList()
        super.onStop()
    }

    fun initView() {
        if (expecting) {
            binding.image.setImageResource(R.mipmap.baby_developer_mom)
            binding.itemFirst.birthDay.text = ""
            binding.itemFirst.text.text = StringDecoder.huren("")
            val age = abs(DateUtils.getDateFromNow(startDay))
            val days = DateUtils.getDateFromNow(birthDay)
            val weeks = days / 7
            val week = days % 7
            if (days <= 0) {
                binding.itemFirst.daysTextView.text = StringDecoder.huren("")
            } else {
                binding.itemFirst.daysTextView.text =
                    "$age" + StringDecoder.huren("") + days + StringDecoder.huren("") + weeks + StringDecoder.huren("") + week
            }
            val r = abs(DateUtils.getDateFromNow(startDay))
            val r2 = DateUtils.getStartTimeAndEndTime(startDay, birthDay)
            if (r2 == 0) {
                binding.itemFirst.progress.progress = 0
            } else {
                val pr = ((r.toFloat() * 100 / r2).toInt())
                binding.itemFirst.progress.progress = pr
            }
            if (days <= 0) {
                binding.itemFirst.progress.progress = 100
            }
            initExpectingTheme()
        } else {
            binding.image.setImageResource(R.mipmap.image_son)
            initBornTheme()
            binding.itemFirst.birthDay.text = "" + birthDay
            binding.itemFirst.text.text = StringDecoder.huren("")
            val date = abs(DateUtils.getDateFromNow(birthDay))
            age = abs(age)
            binding.itemFirst.daysTextView.text =
                StringDecoder.huren("") + date + StringDecoder.huren("") + age
            binding.itemFirst.nameTextView.text =
                binding.itemFirst.nameTextView.text.toString() + gender + blood
            val r = abs(DateUtils.getDateFromNow(startDay))
            val r2 = abs(DateUtils.getStartTimeAndEndTime(startDay, binding.themeDays.text.toString()))
            if (r2 == 0) {
                binding.itemFirst.progress.progress = 0
            } else {
                binding.itemFirst.progress.progress = ((r.toFloat() * 100 / r2).toInt())
            }
            initBornTheme()
        }

        binding.recycler.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
        adapter =
            BabyDevelopDaysAdapter(datalist,
                this)
        binding.recycler.addItemDecoration(VerticalSpacingItemDecoration(10, false))
        binding.recycler.adapter = adapter
        binding.add.setOnClickListener {
            val dialog = BabyDevelopDaysDialog(this) { data ->
                datalist.add(data)
                adapter.refreshShown()
            }

            dialog.show()
        }
        binding.back.setOnClickListener {
            onBackPressed()
        }
        binding.save.setOnClickListener {
            val intent = Intent(this,
                BabyDevelopEndActivity::class.java)
            intent.putExtra(StringDecoder.huren(""), bg)
            startActivity(intent)
        }

        initColor()
    }

    fun initBornTheme() {


        binding.themeText.text = StringDecoder.huren("")
        binding.themeDays.text = birthDay
        if (datalist.size >= 1) {
            // index of the nearest entry that is today or later
            val closestIndex = datalist
                .withIndex()
                .filter { it.value.name != StringDecoder.huren("") }
                .mapNotNull {
                    val dateFromNow = DateUtils.getDateFromNow(it.value.time)
                    if (dateFromNow >= 0) {
                        dateFromNow to it.index
                    } else {
                        null
                    }
                }
                .minByOrNull { it.first }
                ?.second
                ?: -1
            // no entry to come: the birth day stays, with no days left, as for an empty list
            if (closestIndex == -1) {
                binding.themeLastDays.text = StringDecoder.huren("")
                return
            }
            binding.themeDays.text = datalist[closestIndex].time
            val d = DateUtils.getDateFromNow(datalist[closestIndex].time)
            val t = if (d > 0) d else 0
            binding.themeLastDays.text = StringDecoder.huren("") + t
        } else {
            binding.themeLastDays.text = StringDecoder.huren("")
        }

    }

    fun initExpectingTheme() {
        binding.themeText.text = StringDecoder.huren("")
        binding.themeDays.text = birthDay
        val days = DateUtils.getDateFromNow(birthDay)
        val daysInt = if (days <= 0) 0 else days
        binding.themeLastDays.text = StringDecoder.huren("") + daysInt
    }


    fun getSavedList(): MutableList<BabyThirdData> {
        val mmkv = MMKV.defaultMMKV()
        val gson = Gson()
        val json = mmkv.decodeString(StringDecoder.huren("") + babyPosition, StringDecoder.huren(""))
        Log.d(StringDecoder.huren(""), StringDecoder.huren("") + json)
        val stringArray = gson.fromJson(json, Array<BabyThirdData>::class.java)
        return stringArray.toMutableList()
    }

    fun initProgress() {
        val ite = binding.itemFirst
        val startTime = binding.themeDays.text
        val r = abs(DateUtils.getDateFromNow(startDay))
        val r2 = abs(DateUtils.getStartTimeAndEndTime(startDay, startTime.toString()))
        if (r2 == 0) {
            ite.progress.progress = 0
        } else {
            val pr = ((r.toFloat() * 100 / r2).toInt())
            ite.progress.progress = pr
        }

    }


    fun saveList() {
        val mmkv = MMKV.defaultMMKV()
        val json = Gson().toJson(datalist)
        mmkv.encode(StringDecoder.huren("") + babyPosition, json)
    }

    override fun createViewBinding(): BabyMainTabLayoutBinding {
        return BabyMainTabLayoutBinding.inflate(LayoutInflater.from(this))
    }


}
