package com.torrerix.component.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrerix.component.R
import com.torrerix.component.data.ReactionTrainAdapterViewData
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.math.BigDecimal
import java.math.RoundingMode
import unnamed.StringDecoder

class ReactionTrainAdapter(
    val list: List<ReactionTrainAdapterViewData>,
    val callback: (reactTime: Double, handSpeed: Double, wrongTimes: Int) -> Unit
) :
    RecyclerView.Adapter<ReactionTrainAdapter.ViewHolder>() {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val number: TextView = view.findViewById(R.id.reaction_train_recycler_text)
    }

    private var currentTarget = 1
    private lateinit var numberPositions: Map<Int, Int>
    val wrongPositionList = mutableListOf<Int>()
    private var clickCount = 0
    private var correctCount = 0
    private var lastClickTime: Long? = null
    private var totalHandSpeedTime = 0L
    private var lastCorrectTime: Long? = null
    private var totalReactTime = 0L
    private var reactTime = 0.0
    private var handSpeed = 0.0
    private var wrongTimes = 0

    private fun formatDouble(value: Double): Double {
        val bigDecimal = BigDecimal(value).setScale(2, RoundingMode.HALF_UP)
        return bigDecimal.toDouble()
    }

    private fun handleClick(viewHolder: ViewHolder, currentTime: Long) {
        val number = list[viewHolder.layoutPosition].number
        if (number == currentTarget) {
            handleCorrect(viewHolder, currentTime)
        } else {
            handleWrong(viewHolder)
        }
    }

    private fun handleCorrect(viewHolder: ViewHolder, currentTime: Long) {
        correctCount++
        if (lastCorrectTime != null) {
            totalReactTime += (currentTime - lastCorrectTime!!)
        }
        lastCorrectTime = currentTime
        val position = viewHolder.layoutPosition
        if (currentTarget == 25) {
            success()
        } else {
            if (wrongPositionList.size != 0) {
                for (i in wrongPositionList) {
                    list[i].state = 0
                    notifyItemChanged(i)
                }
                wrongPositionList.clear()
            }
            list[position].state = 1
            currentTarget++
            notifyItemChanged(position)
        }
    }

    private fun handleWrong(viewHolder: ViewHolder) {
        val position = viewHolder.layoutPosition
        if (currentTarget < list[position].number) {
            list[position].state = 2
            val location = numberPositions[currentTarget]!!
            list[location].state = 1
            notifyItemChanged(position)
            val nextTargetPosition = numberPositions[currentTarget]!!
            notifyItemChanged(nextTargetPosition)
            wrongPositionList.add(position)
            wrongTimes++
        }
    }

    private fun success() {
        reactTime = if (correctCount > 1) {
            formatDouble(totalReactTime.toDouble() / (25 - 1)) / 1000
        } else {
            0.0
        }
        handSpeed = if (clickCount > 1) {
            formatDouble(totalHandSpeedTime.toDouble() / (clickCount - 1)) / 1000
        } else {
            0.0
        }
        callback.invoke(reactTime, handSpeed, wrongTimes)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setNumberPositions(numberPositions: Map<Int, Int>) {
        this.numberPositions = numberPositions
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.number.text = item.number.toString()
        when (item.state) {
            1 -> {
                // Correct
                holder.number.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
                holder.number.setTextColor(Color.parseColor(StringDecoder.decode("")))
            }
            2 -> {
                // Wrong
                holder.number.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
                holder.number.setTextColor(Color.parseColor(StringDecoder.decode("")))
            }
            else -> {
                // Default
                holder.number.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
                holder.number.setTextColor(Color.parseColor(StringDecoder.decode("")))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.reaction_train_recycler_item, parent, false)
        val holder = ViewHolder(view)
        holder.itemView.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            clickCount++
            // 首次点击，不计算时间
            if (lastClickTime != null) {
                totalHandSpeedTime += (currentTime - lastClickTime!!)
            }
            lastClickTime = currentTime
            handleClick(holder, currentTime)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        return holder
    }

}
