package com.torrerix.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.R
import com.torrerix.component.activity.CountDownAddActivity
import com.torrerix.component.activity.CountDownDetailActivity
import com.torrerix.component.adapter.CountDownAdapter
import com.torrerix.component.data.BaseEventData
import com.torrerix.component.data.CountDownData
import com.torrerix.component.data.CountDownViewData
import com.torrerix.component.databinding.ComponentViewCountDownBinding
import com.branevan.game.utils.util.KVUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import unnamed.StringDecoder
import java.util.Calendar
import java.util.Collections

class CountDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JsonBaseView(context, attrs) {

    private val binding: ComponentViewCountDownBinding =
        ComponentViewCountDownBinding.inflate(LayoutInflater.from(context))

    private var nowDate: String = ""
    private var isFirst: Boolean = false

    private lateinit var countDownAdapter: CountDownAdapter

    private var countDownViewData: CountDownViewData? = null
    private var beSavedCountDownData = mutableListOf<CountDownData>()

    init {
        addView(binding.root)
    }

    override fun onCreate() {
        EventBus.getDefault().register(this)
        initView()
        initData()
    }

    override fun onResume() {}
    override fun onPause() {}

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
    }

    override fun setViewJson(viewJson: String) {}
    override fun setDataJson(dataJson: String) {
        countDownViewData = Gson().fromJson(dataJson, CountDownViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {
        // Only on the very first launch is the supplied list stored as the initial saved data
        isFirst = KVUtil.getInstance(context).getBoolean(StringDecoder.decode(""), true)
        if (isFirst) {
            KVUtil.getInstance(context).putBoolean(StringDecoder.decode(""), false)
            KVUtil.getInstance(context).putString(StringDecoder.decode(""), dataListJson)
            beSavedCountDownData = Gson().fromJson(dataListJson, object : TypeToken<MutableList<CountDownData>>() {}.type)
        } else {
            beSavedCountDownData = mutableListOf()
        }
    }

    private fun initData() {
        countDownViewData?.let {
            if (it.themeColor.isNotBlank()) {
                binding.tvTipDate.setTextColor(Color.parseColor(it.themeColor))
                binding.ivCalendar.setColorFilter(Color.parseColor(it.themeColor))
            }
        }
    }

    private fun initView() {
        initDate()
        binding.tvTipDate.text = nowDate

        countDownViewData?.let {

            binding.countDownIvAdd.setOnClickListener { v ->
                context.startActivity(
                    Intent(context, CountDownAddActivity::class.java)
                        .putExtra(StringDecoder.decode(""), countDownViewData)
                )
            }

            if (it.themeColor.isNotBlank()) {
                binding.tvTipDate.setTextColor(Color.parseColor(it.themeColor))
                binding.countDownIvAdd.setFgColor(Color.parseColor(it.themeColor))
            }

            countDownAdapter = CountDownAdapter(it)
        }

        initAdapter()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initAdapter() {
        KVUtil.getInstance(context).getString(StringDecoder.decode(""), "").apply {
            if (this != "") {
                beSavedCountDownData = Gson().fromJson(
                    this,
                    object : TypeToken<List<CountDownData>>() {}.type
                )
            }
        }

        when {
            isFirst && beSavedCountDownData.size <= 0 -> {
                countDownAdapter.setList(beSavedCountDownData)
            }
            !isFirst && beSavedCountDownData.size <= 0 -> {
                binding.empty.visibility = View.VISIBLE
                binding.countDownRv.visibility = View.GONE
            }
            else -> {
                countDownAdapter.setList(beSavedCountDownData)
                binding.empty.visibility = View.GONE
                binding.countDownRv.visibility = View.VISIBLE
            }
        }

        binding.countDownRv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.countDownRv.adapter = countDownAdapter
        countDownAdapter.addChildClickViewIds(R.id.countDownRoot)
        countDownAdapter.setOnItemChildClickListener { _, _, position ->
            context.startActivity(
                Intent(context, CountDownDetailActivity::class.java)
                    .putExtra(StringDecoder.decode(""), beSavedCountDownData[position])
                    .putExtra(StringDecoder.decode(""), position)
                    .putExtra(StringDecoder.decode(""), countDownViewData)
            )
        }

        // Drag up/down to reorder; the new order is persisted right away
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            0
        ) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val oldPosition = viewHolder.layoutPosition
                val targetPosition = target.layoutPosition
                Collections.swap(beSavedCountDownData, oldPosition, targetPosition)
                KVUtil.getInstance(context)
                    .putString(StringDecoder.decode(""), Gson().toJson(beSavedCountDownData))
                countDownAdapter.notifyItemMoved(oldPosition, targetPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        }).attachToRecyclerView(binding.countDownRv)
    }

    private fun initDate() {
        val c = Calendar.getInstance()
        val year = c[Calendar.YEAR]
        val month = c[Calendar.MONTH] + 1
        val day = c[Calendar.DAY_OF_MONTH]
        val str = when (c[Calendar.DAY_OF_WEEK]) {
            Calendar.SUNDAY -> StringDecoder.decode("")
            Calendar.MONDAY -> StringDecoder.decode("")
            Calendar.TUESDAY -> StringDecoder.decode("")
            Calendar.WEDNESDAY -> StringDecoder.decode("")
            Calendar.THURSDAY -> StringDecoder.decode("")
            Calendar.FRIDAY -> StringDecoder.decode("")
            Calendar.SATURDAY -> StringDecoder.decode("")
            else -> ""
        }
        nowDate = "$year" + "" + "$month" + "" + "$day" + StringDecoder.decode("") + str
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEventData?) {
        if (event?.event == StringDecoder.decode("")) {
            KVUtil.getInstance(context).getString(StringDecoder.decode(""), "").apply {
                beSavedCountDownData = Gson().fromJson(
                    this,
                    object : TypeToken<List<CountDownData>>() {}.type
                )
                if (beSavedCountDownData.size <= 0) {
                    binding.empty.visibility = View.VISIBLE
                    binding.countDownRv.visibility = View.GONE
                } else {
                    countDownAdapter.setList(beSavedCountDownData)
                    binding.empty.visibility = View.GONE
                    binding.countDownRv.visibility = View.VISIBLE
                }
            }
        }
    }
}
