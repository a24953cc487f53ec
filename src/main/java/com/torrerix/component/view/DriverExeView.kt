package com.torrerix.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.gson.Gson
import com.torrerix.component.data.DriverExeViewData
import com.torrerix.component.data.DriverLessonViewData
import com.torrerix.component.database.DatabaseProvider
import com.torrerix.component.fragment.DriverExeViewFragment
import com.torrerix.component.util.FileReadUtils
import com.torrerix.component.util.SizeUtils
import com.torrerix.component.viewmodel.DriverClassViewModel

class DriverExeView(context: Context, attrs: AttributeSet? = null) : JsonBaseView(context, attrs) {

    private var styleData: DriverExeViewData? = null
    private var data: DriverLessonViewData? = null

    private val viewModel = DriverClassViewModel()

    constructor(context: Context) : this(context, null)

    init {
        id = View.generateViewId()
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataJson(dataJson: String) {
        styleData = Gson().fromJson(dataJson, DriverExeViewData::class.java)
        data = Gson().fromJson(dataJson, DriverLessonViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {
    }

    private fun showPractice() {
        FileReadUtils.context = context.applicationContext
        DatabaseProvider.context = context.applicationContext
        SizeUtils.applicationContext = context.applicationContext
        viewModel.updateCompletedQuestions()
        viewModel.initDatabase(context)
        val fragment = styleData?.let {
            DriverExeViewFragment.newInstance(it.sub, it.type, data)
        }
        if (fragment != null) {
            requireFragment()
                .childFragmentManager
                .beginTransaction()
                .add(id, fragment)
                .commitAllowingStateLoss()
        }
    }

    override fun onCreate() {
        showPractice()
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }
}
