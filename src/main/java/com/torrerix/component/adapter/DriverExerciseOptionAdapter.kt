/*
 * Lists the options of one practice question, taken from DriverExerciseViewModel by its index.
 * Whenever either question list emits, the adapter reloads that question and redraws. An answer
 * chosen through selectOption therefore shows as soon as the view model publishes it.
 */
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

    /**
     * Set before init runs, so rows can bind before the first emission.
     */
    private var question = current()

    init {
        // Needs the fragment's view to exist when the adapter is built; collection stops when that
        // view is destroyed.
        merge(viewModel.orderQuestions, viewModel.chooseQuestions)
            .onEach { question = current(); notifyDataSetChanged() }
            .launchIn(fragment.viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Type 1 reads the order questions and any other type the chosen ones; index must lie within
     * that list.
     */
    private fun current() = (if (viewModel.type == 1) viewModel.orderQuestions else viewModel.chooseQuestions).value[index]

    override fun getItemCount() = question.optionList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(FragmentDriverExercisePageOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.optionText.text = question.optionList[position]
        holder.binding.optionImage.setImageResource(
            when {
                // answer and myAnswer count from 1, positions from 0. With answer 3, myAnswer 1
                // and firstResult 2, row 2 shows the true icon and row 0 the false one.
                question.firstResult != 0 && position == question.answer - 1 -> R.mipmap.ic_driver_class_exam_selected_true
                question.firstResult == 2 && position == question.myAnswer - 1 -> R.mipmap.ic_driver_class_exam_selected_false
                else -> R.mipmap.ic_driver_class_exam_unselected
            }
        )
        holder.binding.optionImage.setOnClickListener {
            // A tap is passed on only while firstResult is 0, as a 1-based option number.
            if (question.firstResult == 0) viewModel.selectOption(index, position + 1)
        }
    }

    class ViewHolder(val binding: FragmentDriverExercisePageOptionBinding) : RecyclerView.ViewHolder(binding.root)
}
