package com.torrerix.component.view

import android.content.Context
import android.util.AttributeSet
import com.torrerix.component.R
import com.torrerix.component.data.CivilQuestionData
import com.torrerix.component.viewmodel.CivilTestViewmodel

/** The civil-service quiz: politics, numbers and civil-service banks, kept through CivilTestViewmodel. */
class CivilTestView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    QuizBaseView<CivilQuestionData>(context, attrs, CivilQuestionData::class.java, R.array.driver_server_civil_tabs) {
    private val viewModel = CivilTestViewmodel()

    override fun keptList(bank: Int): List<CivilQuestionData> = when (bank) {
        0 -> viewModel.getPoliticsList(context)
        1 -> viewModel.getNumberList(context)
        else -> viewModel.getCivilList(context)
    }

    override fun keptPosition(bank: Int): Int = when (bank) {
        0 -> viewModel.getPoliticsPosition(context)
        1 -> viewModel.getNumberPosition(context)
        else -> viewModel.getCivilPosition(context)
    }

    override fun keep(bank: Int, list: List<CivilQuestionData>, position: Int) = when (bank) {
        0 -> {
            viewModel.savePoliticsList(context, list)
            viewModel.setPoliticsPosition(context, position)
        }
        1 -> {
            viewModel.saveNumberList(context, list)
            viewModel.setNumberPosition(context, position)
        }
        else -> {
            viewModel.saveCivilList(context, list)
            viewModel.setCivilPosition(context, position)
        }
    }
}
