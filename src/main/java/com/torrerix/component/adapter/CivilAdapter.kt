package com.torrerix.component.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.R
import com.torrerix.component.databinding.FragmentDriverExercisePageOptionBinding
import unnamed.StringDecoder

class CivilAdapter :
    BaseQuickAdapter<String, CivilAdapter.CivilViewHolder>(R.layout.fragment_driver_exercise_page_option) {

    class CivilViewHolder(view: View) : BaseViewHolder(view) {
        val binding = FragmentDriverExercisePageOptionBinding.bind(view)
    }

    private var isCorrect: Boolean = false
    private var selectPosition: Int = -1

    fun setAnswer(isCorrect: Boolean, selectPosition: Int) {
        this.isCorrect = isCorrect
        this.selectPosition = selectPosition
        notifyDataSetChanged()
    }

    override fun convert(holder: CivilViewHolder, item: String) {
        holder.binding.let {
            it.optionImage.setImageResource(R.mipmap.ic_driver_class_exam_unselected)

            if (selectPosition == holder.layoutPosition) {
                if (isCorrect) {
                    it.optionImage.setImageResource(R.mipmap.ic_driver_class_exam_selected_true)
                } else {
                    it.optionImage.setImageResource(R.mipmap.ic_driver_class_exam_selected_false)
                }
            }

            if (selectPosition != -1) {
                // 设置为不可点击
                it.root.isEnabled = false
            } else {
                it.root.isEnabled = true
            }

            when (holder.layoutPosition) {
                0 -> {
                    it.optionText.text = StringDecoder.huren("") + item
                }
                1 -> {
                    it.optionText.text = StringDecoder.huren("") + item
                }
                2 -> {
                    it.optionText.text = StringDecoder.huren("") + item
                }
                3 -> {
                    it.optionText.text = StringDecoder.huren("") + item
                }
                else -> {
                    // nothing
                }
            }
        }
    }
}
