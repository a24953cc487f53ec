package com.torrerix.component.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.StudyPlanData
import com.branevan.game.utils.util.KVUtil
import unnamed.StringDecoder

class StudyPlanViewModel : ViewModel() {
    private val _saveStudyPlanString = MutableLiveData<String>()
    val saveStudyPlanString : LiveData<String> = _saveStudyPlanString

    private val _editStudyPlanString = MutableLiveData<String>()
    val editStudyPlanString: LiveData<String> = _editStudyPlanString

    private val _deleteStudyPlanString = MutableLiveData<String>()
    val deleteStudyPlanString: LiveData<String> = _deleteStudyPlanString


    /**
     * 删除学习计划
     *
     * @param context 获取kv所需的上下文
     * @param position 删除的位置
     */
    fun deleteStudyPlanData(context: Context, position: Int) {
        val beforeData =
            KVUtil.getInstance(context).getString(StringDecoder.huren(""),"").toString()
        val planList: MutableList<StudyPlanData> = Gson().fromJson(
            beforeData,
            object : TypeToken<List<StudyPlanData>>() {}.type
        )
        planList.removeAt(position)
        val saveString = Gson().toJson(planList)
        _deleteStudyPlanString.value = saveString
    }


    /**
     * 保存编辑学习计划
     *
     * @param context 获取kv所需的上下文
     * @param title 任务名称
     * @param date 执行日期
     * @param completeState 完成度
     * @param position 编辑的行
     * @param savedPlans 原数据列表
     */
    fun editStudyPlanData(
        context: Context, title: String,
        date: String, completeState: String,
        position: Int, savedPlans: MutableList<StudyPlanData>
    )
    {
        savedPlans[position] = StudyPlanData(title,date,completeState)
        val dataString =
            Gson().toJson(savedPlans)
        KVUtil.getInstance(context).putString(StringDecoder.huren(""),dataString)
    }

    /**
     * 保存新建学习计划
     *
     * @param context 获取kv所需的上下文
     * @param title 任务名称
     * @param date 执行日期
     * @param completeState 完成度
     * @param savedPlans 原学习计划列表
     */
    fun saveStudyPlanData(
        context: Context, title: String, date: String,
        completeState: String, savedPlans: MutableList<StudyPlanData>
    ){
        savedPlans.add(StudyPlanData(title,date,completeState))
        val dataString =
            Gson().toJson(savedPlans)
        KVUtil.getInstance(context).putString(StringDecoder.huren(""),dataString)
    }

}
