package com.torrerix.component.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.ToastUtils
import com.torrerix.component.R
import com.torrerix.component.activity.EnglishFinishAllActivity
import com.torrerix.component.data.EnglishQuestionsModel
import com.torrerix.component.data.StepByEnglishViewData
import com.torrerix.component.util.LoadUtils

import unnamed.StringDecoder

class TranslateViewModel : ViewModel(){

    private var englishQuestModel: EnglishQuestionsModel?=null

    private var questionIndex=0

   private val _questionSentence=MutableLiveData<String>()
    val questionSentence: LiveData<String> =_questionSentence

    private val _resultTv=MutableLiveData<String>()
    val resultTv: LiveData<String> =_resultTv

    private val _tipTv = MutableLiveData<String>()
    val tipTv: LiveData<String> = _tipTv

    private val _resultTvColor=MutableLiveData<Int>()
    val resultTvColor: LiveData<Int> =_resultTvColor

    private val _setNextVis=MutableLiveData<Boolean>()
    val setNextVis:LiveData<Boolean> =_setNextVis


    private val _setNextContent=MutableLiveData<String>()
    val setNextContent:LiveData<String> =_setNextContent

    fun loadAssetData(context: Context){
        englishQuestModel = LoadUtils.loadJSONFromAsset(
            context,
            StringDecoder.huren(""),
            EnglishQuestionsModel::class.java
        )
    }
  fun addIndex(){
      questionIndex++
 }

    fun checkAnswer(context: Context,answer:String){
    if(answer.isNotEmpty()){
        if( answer== englishQuestModel?.englishSentences?.get(questionIndex)?.translation){
            _resultTv.value=StringDecoder.huren("")
            _resultTvColor.value=ContextCompat.getColor(context,R.color.english_correct)
            _tipTv.value=StringDecoder.huren("")

            _setNextVis.value=true
            _setNextContent.value=StringDecoder.huren("")
        }else{
            _resultTv.value=StringDecoder.huren("")
            _resultTvColor.value=ContextCompat.getColor(context,R.color.english_error)
            // Show the expected translation as a hint
            _tipTv.value="${StringDecoder.huren("")}${englishQuestModel?.englishSentences?.get(questionIndex)?.translation}"

            _setNextVis.value=true
            _setNextContent.value=StringDecoder.huren("")
        }

    }else{
        ToastUtils.showShort(StringDecoder.huren(""))
    }
     }

   fun setQuestionSentence(context: Context, data: StepByEnglishViewData){
        // All questions answered: open the finish screen and close this one
        if(questionIndex>=(englishQuestModel?.englishSentences?.size ?: 0)){
            context.startActivity(Intent(context, EnglishFinishAllActivity::class.java).putExtra(
                StringDecoder.huren("")
                , data
            ))
            (context as Activity).finish()
            return
        }

      _resultTv.value=""

      _tipTv.value=""
      _setNextVis.value=false

      _questionSentence.value=englishQuestModel?.englishSentences?.get(questionIndex)?.sentence

     }
}
