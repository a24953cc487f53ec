package com.torrerix.component.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.NoiseDetectViewData
import com.torrerix.component.data.VoiceRecordInfo
import com.torrerix.component.databinding.ActivityNoiseDetectBinding
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.util.PermissionUtil
import com.torrerix.component.util.TimeFormatUtils
import com.torrerix.component.util.VoiceDetectUtil
import com.torrerix.component.viewmodel.JsonViewLiveData
import com.branevan.game.utils.util.KVUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.StringDecryptor
import java.io.File

class NoiseDetectActivity : BaseActivity<ActivityNoiseDetectBinding>() {
    private var isDetecting = false
    private var durationS = 0
    private val dbList = mutableListOf<Double>()
    private var countJob: Job? = null
    private var minDb = 0.0
    private var maxDb = 0.0
    private var avgDb: Double = 0.0
    private var detectViewData: NoiseDetectViewData? = null
    private var path = ""

    private fun addRecord(voiceRecordInfo: VoiceRecordInfo) {
        val s = Gson()
        val json =
            KVUtil.getInstance(this@NoiseDetectActivity).getString(StringDecryptor.huren(""), "")

        if (json.isNullOrBlank()) {
            val dataList = mutableListOf<VoiceRecordInfo>()
            dataList.add(voiceRecordInfo)
            KVUtil.getInstance(this)
                .putString(StringDecryptor.huren(""), s.toJson(dataList))
        } else {
            val data =
                s.fromJson<MutableList<VoiceRecordInfo>>(
                    json,
                    object : TypeToken<MutableList<VoiceRecordInfo>>() {}.type
                )
            data.add(voiceRecordInfo)
            KVUtil.getInstance(this)
                .putString(StringDecryptor.huren(""), s.toJson(data))
        }
    }

    override fun onViewInflate() {
        initView()
    }

    private fun initView() {
        detectViewData =
            intent.getSerializableExtra(StringDecryptor.huren("")) as? NoiseDetectViewData
        detectViewData?.let { data ->
            if (!data.bgImgUrl.isNullOrBlank()) {
                GlideUtils.setBackgroundImg(
                    data.bgImgUrl,
                    binding.root
                )
            } else {
                val start = Color.parseColor(
                    data.bgColorStart
                        ?: StringDecryptor.huren("")
                )
                val end = Color.parseColor(
                    data.bgColorEnd
                        ?: StringDecryptor.huren("")
                )
                val drawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        start,
                        end
                    )
                )
                binding.root.background = drawable
            }
        }
        binding.btnDetect.setOnClickListener {
            if (isDetecting) {
                stopDetect()
            } else {
                requestPermission()
            }

        }
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnRecord.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    NoiseDetectRecordActivity::class.java
                ).apply { putExtra(StringDecryptor.huren(""), detectViewData) })
        }
    }

    private fun requestPermission() {
        PermissionUtil.requestPermission(
            this@NoiseDetectActivity,
            StringDecryptor.huren(""),
            StringDecryptor.huren("")
        ) {
            startDetect()
        }
    }

    private fun startCountJob() {
        countJob?.cancel()
        countJob = lifecycleScope.launch {
            delay(1000)
            durationS++
            binding.tvTimeCount.text =
                TimeFormatUtils.secondsFormatTimeToHMS(durationS).toString()
            startCountJob()
            binding.lineChartView.setVoiceList(dbList)
        }
    }

    private fun startDetect() {
        isDetecting = true
        binding.btnDetect.text = StringDecryptor.huren("")
        path =
            File(
                filesDir,
                StringDecryptor.huren("") +
                    System.currentTimeMillis() + StringDecryptor.huren("")
            ).absolutePath
        startCountJob()
        VoiceDetectUtil.startDetection(
            path
        ) {
            val result = it * 1.5
            dbList.add(result)
            maxDb = dbList.maxOrNull() ?: 0.0
            minDb = dbList.minOrNull() ?: 0.0
            avgDb = dbList.average()
            binding.tvCurDb.text = String.format(
                StringDecryptor.huren(""),
                result
            ) + StringDecryptor.huren("")
            binding.tvMaxDb.text =
                String.format(
                    StringDecryptor.huren(""),
                    maxDb
                ) + StringDecryptor.huren("")
            binding.tvMinDb.text =
                String.format(
                    StringDecryptor.huren(""),
                    minDb
                ) + StringDecryptor.huren("")
            binding.dashboardView.value = result.toInt()
        }
    }

    private fun stopCountJob() {
        countJob?.cancel()
    }

    private fun stopDetect() {
        VoiceDetectUtil.stopDetection()
        stopCountJob()
        val voiceRecordInfo = VoiceRecordInfo(
            detectViewData?.iconUrl ?: "",
            maxDb,
            minDb,
            avgDb,
            path,
            System.currentTimeMillis()
        )
        JsonViewLiveData.noiseDetectLiveData.postValue(voiceRecordInfo)
        addRecord(voiceRecordInfo)
        isDetecting = false
        binding.btnDetect.text = StringDecryptor.huren("")
        binding.tvNoiseLevel.text = JsonViewLiveData.getNoiseLevel(avgDb)
        durationS = 0
        dbList.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isDetecting) VoiceDetectUtil.stopDetection()
    }

    override fun createViewBinding(): ActivityNoiseDetectBinding {
        return ActivityNoiseDetectBinding.inflate(LayoutInflater.from(this))
    }
}
