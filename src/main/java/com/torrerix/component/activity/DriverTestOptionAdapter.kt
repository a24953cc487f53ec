package com.torrerix.component.activity

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.torrerix.component.R
import com.torrerix.component.database.driverQuestion.DriverQuestion
import com.torrerix.component.databinding.FragmentDriverExercisePageOptionBinding
import com.torrerix.component.viewmodel.DriverTestExamViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.StringDecoder

@SuppressLint("NotifyDataSetChanged")
class DriverTestOptionAdapter(
    fragment: Fragment,
    private val viewModel: DriverTestExamViewModel,
    private val index: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var question: DriverQuestion = viewModel.chooseQuestions.value[index]

    private var status: Int = viewModel.chooseQuestions.value[index].firstResult


    override fun getItemCount(): Int {
        return question.optionList.size
    }

    init {
        viewModel.chooseQuestions
            .onEach { list ->
                question = list[index]
                status = list[index].firstResult
                notifyDataSetChanged()
            }.launchIn(fragment.viewLifecycleOwner.lifecycleScope)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as ViewHolder) {
            // 0: options can still be chosen; 1: only the right answer is marked;
            // otherwise the right answer and the chosen wrong one are marked
            when (status) {
                0 -> {
                    optionContent.text = question.optionList[position]
                    optionImage.setOnClickListener {
                        viewModel.selectOption(index, position + 1)
                        Log.d(TAG, StringDecoder.huren("") + position)
                    }
                }
                1 -> {
                    optionImage.setOnClickListener {  }
                    optionContent.text = question.optionList[position]
                    if (position == question.answer - 1) {
                        optionImage.setImageResource(trueImage)
                    } else {
                        optionImage.setImageResource(unSelectImage)
                    }
                }

                else -> {
                    optionImage.setOnClickListener {  }
                    optionContent.text = question.optionList[position]
                    if (position == question.answer - 1) {
                        optionImage.setImageResource(trueImage)
                    } else if (position == question.myAnswer - 1) {
                        optionImage.setImageResource(falseImage)
                    } else {
                        optionImage.setImageResource(unSelectImage)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.fragment_driver_exercise_page_option,
                parent,
                false
            )
        )
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = FragmentDriverExercisePageOptionBinding.bind(view)
        val optionContent: TextView = binding.optionText
        val optionImage: ImageView = binding.optionImage
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.huren("")

        val trueImage = R.mipmap.ic_driver_class_exam_selected_true
        val falseImage = R.mipmap.ic_driver_class_exam_selected_false
        val unSelectImage = R.mipmap.ic_driver_class_exam_unselected
    }
}
