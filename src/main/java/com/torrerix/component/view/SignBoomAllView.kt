package com.torrerix.component.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.adapter.SignBoomSecondAdapter
import com.torrerix.component.data.ChouQianBaseData
import com.torrerix.component.data.ItemState
import com.torrerix.component.data.SignBoomStateData
import com.torrerix.component.data.SmallData
import com.torrerix.component.databinding.SignBoomAllViewBinding
import com.torrerix.component.dialog.BoomDialogFirst
import com.torrerix.component.util.Ding.DateUtils
import com.torrerix.component.util.FileReadUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.StringDecoder
import unnamed.TimeUtil

class SignBoomAllView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : JsonBaseView(context, attributeSet) {

    private val binding = SignBoomAllViewBinding.inflate(LayoutInflater.from(context))
    private var data: ChouQianBaseData? = null
    var mThemeColor: Int = 0
    var questionRight: Int = 0
    var datalist: MutableList<SmallData> = mutableListOf()
    var adapter: SignBoomSecondAdapter = SignBoomSecondAdapter()
    var firstPosition: Int = -1
    var secondPosition: Int = -1
    private var timeLeft = 0L
    //开始倒计时
    private fun startTimer(millis: Long = 60000) {
      TimeUtil.countDownTime(millis, 1000, onFinish = {finishGame() },{ value ->
          timeLeft = value
          binding.time.text = DateUtils.formatMillisecondsToMMSS(value)
      })
    }

    init {
        addView(binding.root)
    }


    internal fun createQuestion() {
        val answerList = datalist.shuffled().take(4)
        val boomStateList = mutableListOf<SignBoomStateData>()
        answerList.forEach {
        boomStateList.add(SignBoomStateData(it.url, it.text, 1))
        boomStateList.add(SignBoomStateData(it.url, it.text))
        }
        boomStateList.shuffle()
        adapter.setNewInstance(boomStateList)
    }

    private fun finishGame() {
        TimeUtil.stop()
        binding.time.text = StringDecoder.huren("")
        showDialog(false)
    }

    private fun handleProblem() {
        lifecycleScope.launch {
            if (secondPosition == -1) return@launch
            delay(500)
            val currentData = adapter.getItem(firstPosition)
            val newData = adapter.getItem(secondPosition)
            // 文字相同且类型不同才算配对成功
            if (newData.sort == currentData.sort || newData.text != currentData.text) {
                newData.state = ItemState.ERROR
                currentData.state = ItemState.ERROR
                adapter.notifyItemChanged(firstPosition)
                adapter.notifyItemChanged(secondPosition)
                delay(500)
                newData.state = ItemState.NORMAL
                currentData.state = ItemState.NORMAL
                adapter.notifyItemChanged(firstPosition)
                adapter.notifyItemChanged(secondPosition)
                resetState()
            } else {
                newData.state = ItemState.CORRECT
                currentData.state = ItemState.CORRECT
                adapter.notifyItemChanged(firstPosition)
                adapter.notifyItemChanged(secondPosition)
                delay(500)
                questionRight++
                if (questionRight == 4) {
                    showDialog(true)
                } else {
                    resetState()
                }
            }

        }
    }

    private fun initData() {
        lifecycleScope.launch(Dispatchers.IO) {
            val data = FileReadUtils.readJsonFromAssets(context, StringDecoder.huren(""))
            val type = object : TypeToken<List<SmallData>>() {}.type
            val newData: List<SmallData> = Gson().fromJson<List<SmallData>>(data, type)
            datalist.addAll(newData)
            withContext(Dispatchers.Main) {
                createQuestion()
            }
        }
    }

    private fun initRecycler() {
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(2, 53, 20, false))
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val itemData = adapter.getItem(position)
            if (firstPosition == position) return@setOnItemClickListener
            if (itemData.state != ItemState.NORMAL) return@setOnItemClickListener
            if (firstPosition == -1) {
                firstPosition = position
            } else if (secondPosition == -1) {
                secondPosition = position
            } else {
                return@setOnItemClickListener
            }
            itemData.state = ItemState.SELECTED
            adapter.notifyItemChanged(position)
            handleProblem()
        }
    }

    private fun resetState() {
        firstPosition = -1
        secondPosition = -1
    }

    private fun showDialog(isWin: Boolean) {
        TimeUtil.stop()
        timeLeft = 0
        BoomDialogFirst(context, isWin, mThemeColor) {
            TimeUtil.stop()
            when (it) {
                1 -> {
                    (context as Activity).finish()
                }

                2 -> {
                    resetState()
                    TimeUtil.stop()
                    createQuestion()
                    questionRight = 0
                    startTimer()
                }

                3 -> {
                    TimeUtil.stop()
                    resetState()
                    questionRight = 0
                    adapter.data.forEach {
                        it.state = ItemState.NORMAL
                    }
                    startTimer()
                    adapter.notifyDataSetChanged()
                }
            }
        }.show()
    }

    override fun onCreate() {
        startTimer()
        initRecycler()
        initData()
        data?.apply {
            mThemeColor = Color.parseColor(themeColor)
        }
    }

    override fun setDataJson(dataJson: String) {
        data = Gson().fromJson(dataJson, ChouQianBaseData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {

    }

    override fun setViewJson(viewJson: String) {

    }

    override fun onResume() {
        if (timeLeft > 0) startTimer(timeLeft)
    }

    override fun onPause() {
        TimeUtil.stop()
    }

    override fun onDestroy() {
    }

}
