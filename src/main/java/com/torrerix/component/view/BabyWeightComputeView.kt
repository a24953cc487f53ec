package com.torrerix.component.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.torrerix.component.adapter.BabyWeightComputeAdapter
import com.torrerix.component.data.BabyWeightComputeData
import com.torrerix.component.data.BabyWeightComputeIntent
import com.torrerix.component.data.BabyWeightComputeViewData
import com.torrerix.component.databinding.ComponentViewBabyWeightComputeBinding
import com.torrerix.component.dialog.DoubleLineDialog
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.util.TorreRixAuditImageUtil
import com.torrerix.component.util.PermissionUtil
import com.torrerix.component.viewmodel.BabyWeightComputeViewModel
import com.google.gson.Gson

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.drop

import com.bumptech.glide.Glide
import unnamed.StringDecoder

class BabyWeightComputeView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    JsonBaseView(context, attributeSet) {

    val binding = ComponentViewBabyWeightComputeBinding.inflate(LayoutInflater.from(context))

    var data =  BabyWeightComputeViewData()

    val adapter = BabyWeightComputeAdapter()
    val viewModel = BabyWeightComputeViewModel()

    init {
        addView(binding.root)
    }


    private fun downLoad() {
        if (PermissionUtil.isGranted(context, StringDecoder.huren(""))) {
            TorreRixAuditImageUtil.saveViewToGallery(
                context, parent as View)
            Toast.makeText(context, StringDecoder.huren(""), Toast.LENGTH_SHORT).show()
        } else {
            PermissionUtil.requestPermission(requireActivity(), StringDecoder.huren(""),
                StringDecoder.huren("")) {
                TorreRixAuditImageUtil.saveViewToGallery(
                    context, binding.root)
                Toast.makeText(context, StringDecoder.huren(""), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun initData() {
        Glide.with(context.applicationContext)
            .load(StringDecoder.huren(""))
            .into(binding.download)
        Glide.with(context.applicationContext)
            .load(StringDecoder.huren(""))
            .into(binding.refresh)

        val bgData = data
        if (bgData.bgImgUrl.isNotBlank()) {
            GlideUtils.setBackgroundImg(bgData.bgImgUrl, binding.topLayout)
        } else if (bgData.bgColorStart.isNotBlank() && bgData.bgColorEnd.isNotBlank()) {
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    Color.parseColor(bgData.bgColorStart),
                    Color.parseColor(bgData.bgColorEnd)
                )
            )
            binding.topLayout.background = gradientDrawable
        }

        if (!bgData.topBgUrl.isNullOrBlank()) {
            Glide.with(context)
                .load(bgData.topBgUrl)
                .into(binding.ivBaby)
        }

        binding.tvWeight.setTextColor(Color.parseColor(bgData.themeColor))
        binding.certain.setBackgroundColor(Color.parseColor(bgData.themeColor))
        viewModel.babyWeightComputeList[0].iv = bgData.yearUrl ?: ""
        viewModel.babyWeightComputeList[1].iv = bgData.waistlineUrl ?: ""
        viewModel.babyWeightComputeList[2].iv = bgData.boneLengthUrl ?: ""
        viewModel.babyWeightComputeList[3].iv = bgData.topNeckUrl ?: ""
        viewModel.babyWeightComputeList[4].iv = bgData.headUrl ?: ""
        adapter.setColor(bgData.themeColor)
        adapter.setList(viewModel.babyWeightComputeList)
    }

    private fun initView() {
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            if (position != 0) return@setOnItemClickListener
            DoubleLineDialog(context, data.themeColor) { firstIndex, secondIndex ->
                adapter.data[0].length =
                    "${firstIndex}周${secondIndex}天"
                adapter.notifyItemChanged(0)
            }.show()
        }

        binding.certain.setOnClickListener {
            adapter.data.forEach {
                if (it.length.startsWith('.')) {
                    Toast.makeText(context, StringDecoder.huren(""), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                } else if (it.length.isBlank()) {
                    Toast.makeText(context, StringDecoder.huren(""), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }
            // Entries that fail validation
            val invalidList = adapter.data.filter {
                !(it.length != StringDecoder.huren("") &&
                        (it.length.contains(StringDecoder.huren("")) ||
                                it.length.toFloat() != 0f))
            }
            Log.d(StringDecoder.huren(""), invalidList.toString())
            if (invalidList.isNotEmpty()) {
                Toast.makeText(context, StringDecoder.huren(""), Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            }
            viewModel.dispatch(BabyWeightComputeIntent.ComputeBabyWeight(adapter.data))
        }

        binding.download.setOnClickListener {
            viewModel.dispatch(BabyWeightComputeIntent.DownLoad)
        }

        binding.refresh.setOnClickListener {
            viewModel.dispatch(BabyWeightComputeIntent.Refresh)
        }

        viewModel.refreshLiveData.observe(this) {
            adapter.setList(it)
            Toast.makeText(context, StringDecoder.huren(""), Toast.LENGTH_SHORT).show()
        }

        viewModel.weightLiveData.observe(this) {
            if (it.contains(StringDecoder.huren(""))) {
                Toast.makeText(context, StringDecoder.huren(""), Toast.LENGTH_SHORT).show()
                binding.tvWeight.text = StringDecoder.huren("")
                return@observe
            }
            binding.tvWeight.text = it
        }

        // Skip the flow's initial value; react only to later download requests
        lifecycleScope.launch {
            viewModel.downLoad.drop(1).collect {
                downLoad()
            }
        }

    }

    override fun onCreate() {
        initView()
        initData()
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {

    }

    override fun setViewJson(viewJson: String) {

    }

    override fun setDataJson(dataJson: String) {
        if (dataJson.isNotBlank()) {
            data = Gson().fromJson(dataJson, BabyWeightComputeViewData::class.java)
        }
    }

    override fun setDataListJson(dataListJson: String) {
    }
}
