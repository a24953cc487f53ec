package com.torrerix.component.fragment

import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.R
import com.torrerix.component.data.DriverExam
import com.torrerix.component.database.driverTest.DriverTest
import com.torrerix.component.databinding.DialogDriverTestBinding
import com.torrerix.component.util.TimeFormatUtils
import com.branevan.game.utils.util.KVUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.StringDecoder

class DriverTestDialogBinder(private val page: DriverTestPageFragment1) : (View, DialogFragment) -> Unit {

    override fun invoke(view: View, fragment: DialogFragment) {

        val binding = DialogDriverTestBinding.bind(view)
        binding.think.setImageResource(R.mipmap.btn_driver_think)
        binding.confirm.setImageResource(R.mipmap.btn_driver_confirm)
        binding.confirmLong.setImageResource(R.mipmap.btn_drivier_long_confirm)

        binding.unDone.text = page.viewModel.chooseQuestions.value.filter { it.firstResult == 0 }.size.toString()
        binding.wrong.text = page.viewModel.chooseQuestions.value.filter { it.firstResult == 2 }.size.toString()
        binding.score.text = page.viewModel.chooseQuestions.value.filter { it.firstResult == 1 }.size.toString()



        if (binding.unDone.text.toString().toInt() == 0) {
            binding.think.visibility = View.GONE
            binding.confirm.visibility = View.GONE
            binding.confirmLong.visibility = View.VISIBLE

            binding.confirmLong.setOnClickListener {
                page.viewModel.submit(DriverTest(sub = page.viewModel.sub, score = page.viewModel.chooseQuestions.value.filter { it.firstResult == 1 }.size * if (page.viewModel.sub == 1) 1 else 2))
                page.sub = page.viewModel.sub

                if (page.sub == 1) {
                    val jsonStr = KVUtil.getInstance(page.requireContext()).getString(StringDecoder.huren(""), "")
                    if (jsonStr != null && jsonStr.isNotBlank()) {
                        page.driverList = Gson().fromJson(jsonStr, object : TypeToken<ArrayList<DriverExam>>() {}.type)
                    }
                    page.driverList.add(DriverExam(binding.unDone.text.toString(), binding.wrong.text.toString(), binding.score.text.toString(), TimeFormatUtils.getFormatDate(System.currentTimeMillis())))
                    KVUtil.getInstance(page.requireContext()).putString(StringDecoder.huren(""), Gson().toJson(page.driverList))
                } else if (page.sub == 2) {
                    val jsonStr = KVUtil.getInstance(page.requireContext()).getString(StringDecoder.huren(""), "")
                    if (jsonStr != null && jsonStr.isNotBlank()) {
                        page.driverList = Gson().fromJson(jsonStr, object : TypeToken<ArrayList<DriverExam>>() {}.type)
                    }
                    page.driverList.add(DriverExam(binding.unDone.text.toString(), binding.wrong.text.toString(), binding.score.text.toString(), TimeFormatUtils.getFormatDate(System.currentTimeMillis())))
                    KVUtil.getInstance(page.requireContext()).putString(StringDecoder.huren(""), Gson().toJson(page.driverList))
                }

                fragment.dismiss()
                page.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        binding.think.setOnClickListener {
            fragment.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.confirm.setOnClickListener {
            page.viewModel.submit(DriverTest(sub = page.viewModel.sub, score = page.viewModel.chooseQuestions.value.filter { it.firstResult == 1 }.size * if (page.viewModel.sub == 1) 1 else 2))
            page.sub = page.viewModel.sub

            if (page.sub == 1) {
                val jsonStr = KVUtil.getInstance(page.requireContext()).getString(StringDecoder.huren(""), "")
                if (jsonStr != null && jsonStr.isNotBlank()) {
                    page.driverList = Gson().fromJson(jsonStr, object : TypeToken<ArrayList<DriverExam>>() {}.type)
                }
                page.driverList.add(DriverExam(binding.unDone.text.toString(), binding.wrong.text.toString(), binding.score.text.toString(), TimeFormatUtils.getFormatDate(System.currentTimeMillis())))
                KVUtil.getInstance(page.requireContext()).putString(StringDecoder.huren(""), Gson().toJson(page.driverList))
            } else if (page.sub == 2) {
                val jsonStr = KVUtil.getInstance(page.requireContext()).getString(StringDecoder.huren(""), "")
                if (jsonStr != null && jsonStr.isNotBlank()) {
                    page.driverList = Gson().fromJson(jsonStr, object : TypeToken<ArrayList<DriverExam>>() {}.type)
                }
                page.driverList.add(DriverExam(binding.unDone.text.toString(), binding.wrong.text.toString(), binding.score.text.toString(), TimeFormatUtils.getFormatDate(System.currentTimeMillis())))
                KVUtil.getInstance(page.requireContext()).putString(StringDecoder.huren(""), Gson().toJson(page.driverList))
            }

            fragment.dismiss()
            page.activity?.onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
