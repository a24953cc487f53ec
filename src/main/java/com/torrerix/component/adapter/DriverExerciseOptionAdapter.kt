package com.torrerix.component.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.torrerix.component.R
import com.torrerix.component.databinding.FragmentDriverExercisePageOptionBinding
import com.torrerix.component.viewmodel.DriverExerciseViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

/** The options of practice question [index]: choosable until answered, then the right one (and a wrong choice) marked. */
@SuppressLint("NotifyDataSetChanged")
class DriverExerciseOptionAdapter(
    fragment: Fragment,
    private val viewModel: DriverExerciseViewModel,
    private val index: Int
) : RecyclerView.Adapter<DriverExerciseOptionAdapter.ViewHolder>() {

    private var options = listOf<String>()
    private var answer = 0
    private var myAnswer = 0
    private var status = 0

    init {
        read()
        merge(viewModel.orderQuestions, viewModel.chooseQuestions)
            .onEach { read(); notifyDataSetChanged() }
            .launchIn(fragment.viewLifecycleOwner.lifecycleScope)
    }

    private fun read() {
        if (viewModel.type == 1) {
            viewModel.orderQuestions.value[index].let { options = it.optionList; answer = it.answer; myAnswer = it.myAnswer; status = it.firstResult }
        } else {
            viewModel.chooseQuestions.value[index].let { options = it.optionList; answer = it.answer; myAnswer = it.myAnswer; status = it.firstResult }
        }
    }

    override fun getItemCount() = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(FragmentDriverExercisePageOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.optionText.text = options[position]
        holder.binding.optionImage.setImageResource(
            when {
                status != 0 && position == answer - 1 -> R.mipmap.ic_driver_class_exam_selected_true
                status == 2 && position == myAnswer - 1 -> R.mipmap.ic_driver_class_exam_selected_false
                else -> R.mipmap.ic_driver_class_exam_unselected
            }
        )
        holder.binding.optionImage.setOnClickListener {
            if (status == 0) viewModel.selectOption(index, position + 1)
        }
    }

    class ViewHolder(val binding: FragmentDriverExercisePageOptionBinding) : RecyclerView.ViewHolder(binding.root)
}
