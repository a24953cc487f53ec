package com.torrerix.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.torrerix.component.data.LuckyCalendarData
import com.torrerix.component.data.LuckyRemoveCalendarViewData
import com.torrerix.component.databinding.ComponentLuckyRemoveViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import java.io.IOException

class LuckyCalendarRemoveView @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {

    private val binding: ComponentLuckyRemoveViewBinding

    private var luckyRemoveCalendarViewData: LuckyRemoveCalendarViewData? = null

    private var luckyCalendarData: LuckyCalendarData?=null


    init {
        binding = ComponentLuckyRemoveViewBinding.inflate(LayoutInflater.from(context)).also {
            addView(it.root)
        }


    }

    @SuppressLint("")
    private fun initView() {
        // Fetch the calendar data off the main thread, then bind it on the main thread
        lifecycleScope.launch (Dispatchers.IO){
            val url = StringDecoder.decode("")
            val request = Request.Builder()
                .url(url)
                .build()
            val client = OkHttpClient()
            val execute = try { client.newCall(request).execute() } catch (e: IOException) { return@launch }
            if (execute.isSuccessful){
                val body = try { execute.body?.string() } catch (e: IOException) { return@launch }
                withContext(Dispatchers.Main){
                    luckyCalendarData = Gson().fromJson(body, LuckyCalendarData::class.java)
                    binding.apply {
                        luckyRemoveCalendarViewData?.let {

                            Glide.with(context).load(it.unselectSpringUrl).into(ivSpring)
                            Glide.with(context).load(it.unselectSummerUrl).into(ivSummer)
                            Glide.with(context).load(it.unselectAutumnUrl).into(ivAutumn)
                            Glide.with(context).load(it.unselectWinterUrl).into(ivWinter)

                            luckyCalendarData?.let { data ->
                                binding.tvDate.text = "${StringDecoder.decode("")}${data.year}${data.month}${data.day}"
                                binding.tvDay.text = data.day
                                binding.tvOldDate.text = "${data.animal}${StringDecoder.decode("")}${data.lMonth}${data.lDate}"
                                binding.tvGzDate.text = "${data.gzYear} ${data.gzMonth} ${data.gzDate}"
                                binding.tvSuitContent.text = data.suit
                                binding.tvAvoidContent.text = data.avoid

                                // Highlight the season of the current month
                                if (data.month.toInt() in 3..5) {
                                    Glide.with(context).load(it.selectSpringUrl).into(binding.ivSpring)
                                    binding.tvSpring.visibility = VISIBLE
                                } else if (data.month.toInt() in 6..8) {
                                    Glide.with(context).load(it.selectSummerUrl).into(binding.ivSummer)
                                    binding.tvSummer.visibility = VISIBLE
                                } else if (data.month.toInt() in 9..11) {
                                    Glide.with(context).load(it.selectAutumnUrl).into(binding.ivAutumn)
                                    binding.tvAutumn.visibility = VISIBLE
                                } else {
                                    Glide.with(context).load(it.selectWinterUrl).into(binding.ivWinter)
                                    binding.tvWinter.visibility = VISIBLE
                                }
                            }
                        }
                    }

                }
            }
        }
    }


    override fun onCreate() {
        initView()

    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {

    }

    override fun setDataJson(dataJson: String) {
        luckyRemoveCalendarViewData = Gson().fromJson(dataJson, LuckyRemoveCalendarViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {

    }

    override fun setViewJson(viewJson: String) {

    }
}
