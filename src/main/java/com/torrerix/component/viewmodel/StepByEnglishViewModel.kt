package com.torrerix.component.viewmodel

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torrerix.component.R
import com.torrerix.component.activity.EnglishFinishAllActivity
import com.torrerix.component.data.DisruptiveModel
import com.torrerix.component.data.EnglishQuestionsModel
import com.torrerix.component.data.StepByEnglishViewData
import com.torrerix.component.util.LoadUtils
import unnamed.StringDecoder

class StepByEnglishViewModel : ViewModel() {
    private var disruptiveModel : DisruptiveModel? = null
    private var englishQuestModel :EnglishQuestionsModel ? = null
    private var questionsIndex = 0
    private var canSelectWords :List<String> = emptyList()
    private var questionsCount :Int ? = 0
    var requiredWords: List<String> = emptyList()


    private val _beSelectedWords = ArrayList<String>()
    val beSelectedWords : List<String> =_beSelectedWords

    fun addBeSelectedWord(word :String){
        _beSelectedWords.add(word)
    }

    fun clearBeSelectedWords(){
        _beSelectedWords.clear()
    }


    private val _spliceText = MutableLiveData<String>()
    val spliceText : LiveData<String> = _spliceText

    init {
        _spliceText.value = ""
    }

    /**
     * 当前显示的文字数据
     */
    private val _answerText = MutableLiveData<String>()
    val answerText : LiveData<String> = _answerText

    /**
     * 当前显示的问题文字数据
     */
    private val _questionTip = MutableLiveData<String>()
    val questionTip : LiveData<String> = _questionTip

    private val _resultTv = MutableLiveData<String>()
    val resultTv : LiveData<String> = _resultTv

    private val _tipTv = MutableLiveData<String>()
    val tipTv : LiveData<String> = _tipTv


    private val _resultTvColor = MutableLiveData<Int>()
    val resultTvColor : LiveData<Int> = _resultTvColor

    private val _setNextVis = MutableLiveData<Boolean>()
    val setNextVis : LiveData<Boolean> = _setNextVis

    private val _setNextContent = MutableLiveData<String>()
    val setNextContent : LiveData<String> = _setNextContent




    fun loadAssetData(context: Context){
        disruptiveModel = LoadUtils.loadJSONFromAsset(context,StringDecoder.huren(""),DisruptiveModel::class.java)

        englishQuestModel = LoadUtils.loadJSONFromAsset(context,StringDecoder.huren(""),EnglishQuestionsModel::class.java)
        canSelectWords = disruptiveModel?.disruptive_words  ?: emptyList()

        questionsCount = englishQuestModel?.englishSentences?.size


    }

    fun selectWordsSplice(isClear :Boolean,beSelectedWord :String){
        if (isClear){
            _spliceText.value =""
        }else{
            _spliceText.value = _spliceText.value +""+ beSelectedWord +" "
        }
    }

    fun generateSelectWords(): List<String> {
        requiredWords =  englishQuestModel?.englishSentences?.get(questionsIndex)?.words ?: emptyList()
        val filteredWords =  canSelectWords.minus(requiredWords.toSet()).shuffled().take(6)
        return (requiredWords + filteredWords).shuffled()
    }

    fun showQuestionTip(){
        _questionTip.value = englishQuestModel?.englishSentences?.get(questionsIndex)?.translation
    }

    /**
     * 切换下一题
     */
    fun nextQuestion(context : Context,data : StepByEnglishViewData) : Boolean{
        if (questionsIndex+1>=questionsCount!!){
            context.startActivity(Intent(context, EnglishFinishAllActivity::class.java).putExtra(StringDecoder.huren(""),data))
            return false
        }else{
            _resultTv.value = ""
            _tipTv.value = ""
            _setNextVis.value = false
            questionsIndex++
            return true
        }
    }

    /**
     * 展示结果
     */
    fun showAnswer(context: Context,isWrong : Boolean){
        if (isWrong){
            //回答错误
            _resultTv.value = StringDecoder.huren("")
            _resultTvColor.value = ContextCompat.getColor(context, R.color.english_error)
            _setNextVis.value = true
            _setNextContent.value = StringDecoder.huren("")
            _tipTv.value = StringDecoder.huren("")+englishQuestModel?.englishSentences?.get(questionsIndex)?.sentence

        }else{
            //回答正确
            _resultTv.value = StringDecoder.huren("")
            _resultTvColor.value = ContextCompat.getColor(context, R.color.english_correct)
            _tipTv.value = StringDecoder.huren("")
            _setNextVis.value = true
            _setNextContent.value = StringDecoder.huren("")

        }
    }


}
