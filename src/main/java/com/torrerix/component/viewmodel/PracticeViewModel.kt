package com.torrerix.component.viewmodel

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.activity.DriverTypeResultActivity
import com.torrerix.component.data.DriverOneAndFourData
import com.torrerix.component.data.DriverTypeExamViewData
import com.torrerix.component.view.RoundImageView
import com.branevan.game.utils.util.KVUtil
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class PracticeViewModel : ViewModel() {
    var errorCountAcc: Int = 0 // 本次进入做错的总数量
    var rightCountAcc: Int = 0 // 本次进入做对的总数量
    private var driverTypeExamViewData: DriverTypeExamViewData? = null  // 接收页面过来的数据

    /*------------------------- 页面可能碰到的数据实体 ↓↓↓ -------------------------*/
    /* 若页面中数据更新需要自动更新UI，需定义以下数据实体，才可替换页面上的值 */
    // 当前题目的标题
    private val _questionTitle = MutableLiveData<String>()
    val questionTitle: LiveData<String> = _questionTitle

    // 当前题目的A选项
    private val _answerA = MutableLiveData<String>()
    val answerA: LiveData<String> = _answerA

    // 当前题目的B选项
    private val _answerB = MutableLiveData<String>()
    val answerB: LiveData<String> = _answerB

    // 当前题目的C选项
    private val _answerC = MutableLiveData<String>()
    val answerC: LiveData<String> = _answerC

    // 当前题目的D选项
    private val _answerD = MutableLiveData<String>()
    val answerD: LiveData<String> = _answerD

    // 题目的类型是否为多选
    private val _isChoiceType = MutableLiveData<Boolean>()
    val isChoiceType: LiveData<Boolean> = _isChoiceType

    // 题目类型 - 判断题 or 单选题
    private val _questionType = MutableLiveData<String>()
    val questionType: LiveData<String> = _questionType

    // 题目类型背景 - 判断题 or 单选题
    private val _questionBackground = MutableLiveData<Int>()
    val questionBackground: LiveData<Int> = _questionBackground

    // 是否展示题目解析
    private val _showExplain = MutableLiveData<Boolean>()
    val showExplain: LiveData<Boolean> = _showExplain

    // 题目解析文本
    private val _questionExplain = MutableLiveData<String>()
    val questionExplain: LiveData<String> = _questionExplain

    // 已做题目答案
    private val _doneAnswer = MutableLiveData<String>()
    val doneAnswer: LiveData<String> = _doneAnswer

    // 是否做完所有题目了
    private val _finishAllQuestions = MutableLiveData<Boolean>()
    val finishAllQuestion: LiveData<Boolean> = _finishAllQuestions

    // 已做题 - 答对题目总数
    private val _rightQuestionCount = MutableLiveData<String>()
    val rightQuestionCount: LiveData<String> = _rightQuestionCount

    // 已做题 - 答错题目总数
    private val _errorQuestionCount = MutableLiveData<String>()
    val errorQuestionCount: LiveData<String> = _errorQuestionCount

    // 已做题目的数量
    private val _doneQuestionCount = MutableLiveData<String>()
    val doneQuestionCount: LiveData<String> = _doneQuestionCount

    // 当前题目为第几题
    private val _recordDoneQuestionCount = MutableLiveData<String>()
    val recordDoneQuestionCount: LiveData<String> = _recordDoneQuestionCount
    /*------------------------- 页面可能碰到的数据实体 ↑↑↑ -------------------------*/

    init {
        _rightQuestionCount.setValue(StringDecoder.huren(""))
        _errorQuestionCount.setValue(StringDecoder.huren(""))
        _recordDoneQuestionCount.setValue(StringDecoder.huren(""))
        _questionType.setValue(StringDecoder.huren(""))
        _questionBackground.setValue(Color.parseColor(StringDecoder.huren("")))
    }

    private fun getNotDoneQuestionCount(): String {
        return (500 - errorCountAcc - rightCountAcc).toString()
    }

    /**
     * 展示当前题目的解析
     */
    private fun showQuestionExplain(currentQuestionIndex: Int, questionsList: MutableList<DriverOneAndFourData>) {
        val currentQuestion = questionsList[currentQuestionIndex]
        _questionExplain.value = currentQuestion.explain
        _showExplain.value = true
    }

    /**
     * 选择答案完成后，判断答案是否正确，并记录进度
     */
    fun checkAnswerAndRecord(
        context: Context,
        index: Int,
        selectedAnswer: String,
        isRandom: Boolean,
        isOne: Boolean,
        questionsList: MutableList<DriverOneAndFourData>
    ) {
        var resultMap: MutableMap<String, String> = mutableMapOf()
        _showExplain.value = false
        if (selectedAnswer == questionsList[index].answerTrue) {
            rightCountAcc++
            _rightQuestionCount.value = rightCountAcc.toString()
            questionsList[index].result = 0
        } else {
            errorCountAcc++
            _errorQuestionCount.value = errorCountAcc.toString()
            questionsList[index].result = 1
            showQuestionExplain(index, questionsList)
        }
        questionsList[index].selectAnswer = selectedAnswer

        _doneQuestionCount.value = (rightCountAcc + errorCountAcc).toString()
        _recordDoneQuestionCount.value = doneQuestionCount.value + StringDecoder.huren("")
        if (!isRandom) {
            if (isOne) {
                KVUtil.getInstance(context).putString(StringDecoder.huren(""), rightCountAcc.toString())
                KVUtil.getInstance(context).putString(StringDecoder.huren(""), errorCountAcc.toString())
            } else {
                KVUtil.getInstance(context).putString(StringDecoder.huren(""), rightCountAcc.toString())
                KVUtil.getInstance(context).putString(StringDecoder.huren(""), errorCountAcc.toString())
            }
        } else {
            if (isOne) {
                // 保存随机一背答题对错数量
                KVUtil.getInstance(context).putString(StringDecoder.huren(""), rightCountAcc.toString())
                KVUtil.getInstance(context).putString(StringDecoder.huren(""), errorCountAcc.toString())
            } else {
                // 保存随机四背答题对错数量
                KVUtil.getInstance(context).putString(StringDecoder.huren(""), rightCountAcc.toString())
                KVUtil.getInstance(context).putString(StringDecoder.huren(""), errorCountAcc.toString())
            }
        }
        if (!isRandom) {
            if (isOne) {
                // 如果是一背， 并且顺序练题目
                // 保存已做题目下标,方便进入页面后继续做题
                if (index > KVUtil.getInstance(context).getInt(StringDecoder.huren(""), 0)) {
                    KVUtil.getInstance(context).putInt(StringDecoder.huren(""), index)
                }
                // 保存当前题目数据
                KVUtil.getInstance(context).putString(StringDecoder.huren(""), Gson().toJson(questionsList))

                // 保存已做题目数据
                val doneMapStr = KVUtil.getInstance(context).getString(StringDecoder.huren(""), "")

                if (doneMapStr != "") {
                    resultMap = Gson().fromJson(
                        doneMapStr, object : TypeToken<MutableMap<String, String>?>() {}.type
                    )
                }
                resultMap[index.toString()] = selectedAnswer
                KVUtil.getInstance(context).putString(StringDecoder.huren(""), Gson().toJson(resultMap))
            } else {
                // 如果是四背， 并且顺序练题目
                // 保存已做题目下标,方便进入页面后继续做题
                if (index > KVUtil.getInstance(context).getInt(StringDecoder.huren(""), 0)) {
                    KVUtil.getInstance(context).putInt(StringDecoder.huren(""), index)
                }
                // 保存当前题目数据
                KVUtil.getInstance(context).putString(StringDecoder.huren(""), Gson().toJson(questionsList))

                // 保存已做题目数据
                val doneMapStr = KVUtil.getInstance(context).getString(StringDecoder.huren(""), "")

                if (doneMapStr != "") {
                    resultMap = Gson().fromJson(
                        doneMapStr, object : TypeToken<MutableMap<String, String>?>() {}.type
                    )
                }

                resultMap[index.toString()] = selectedAnswer
                KVUtil.getInstance(context).putString(StringDecoder.huren(""), Gson().toJson(resultMap))
            }
        } else {
            if (isOne) {
                // 如果是一背， 并且是随机练题目
                // 保存已做题目下标,方便进入页面后继续做题
                if (index > KVUtil.getInstance(context).getInt(StringDecoder.huren(""), 0)) {
                    KVUtil.getInstance(context).putInt(StringDecoder.huren(""), index)
                }
                // 保存当前题目数据
                KVUtil.getInstance(context).putString(StringDecoder.huren(""), Gson().toJson(questionsList))

                // 保存已做题目数据
                val scMapStr = KVUtil.getInstance(context).getString(StringDecoder.huren(""), "")
                if (scMapStr != "") {
                    resultMap = Gson().fromJson(
                        scMapStr, object : TypeToken<MutableMap<String, String>?>() {}.type
                    )
                }
                resultMap[index.toString()] = selectedAnswer
                KVUtil.getInstance(context).putString(StringDecoder.huren(""), Gson().toJson(resultMap))
            } else {
                // 如果是四背， 并且是随机做题目
                // 保存已做题目下标,方便进入页面后继续做题
                if (index > KVUtil.getInstance(context).getInt(StringDecoder.huren(""), 0)) {
                    KVUtil.getInstance(context).putInt(StringDecoder.huren(""), index)
                }
                KVUtil.getInstance(context).putString(StringDecoder.huren(""), Gson().toJson(questionsList))

                // 保存已做题目数据
                val doneMapStr = KVUtil.getInstance(context).getString(StringDecoder.huren(""), "")

                if (doneMapStr != "") {
                    resultMap = Gson().fromJson(
                        doneMapStr, object : TypeToken<MutableMap<String, String>?>() {}.type
                    )
                }

                resultMap[index.toString()] = selectedAnswer
                KVUtil.getInstance(context).putString(StringDecoder.huren(""), Gson().toJson(resultMap))
            }
        }
    }

    /*
    *  用来获取已答题目的数量
    * */
    fun getDoneQuestionTotal(): Int {
        _doneQuestionCount.value?.let {
            return it.toInt()
        }
        return 0
    }

    /*
    *   初始化已做题目
    * */
    fun initDoneQuestion(
        context: Context,
        roundImageView: RoundImageView,
        index: Int,
        isRandom: Boolean,
        isOne: Boolean,
        questionsList: MutableList<DriverOneAndFourData>
    ) {
        val doneMapStr = when (isRandom) {
            true -> {
                if (isOne) {
                    KVUtil.getInstance(context).getString(StringDecoder.huren(""), "").toString()
                } else {
                    KVUtil.getInstance(context).getString(StringDecoder.huren(""), "").toString()
                }
            }

            false -> {
                if (isOne) {
                    KVUtil.getInstance(context).getString(StringDecoder.huren(""), "").toString()
                } else {
                    KVUtil.getInstance(context).getString(StringDecoder.huren(""), "").toString()
                }
            }
        }
        val shownQuestion = if (doneMapStr != "") {
            val doMap: Map<String, String> = Gson().fromJson(
                doneMapStr, object : TypeToken<Map<String?, String?>?>() {}.type
            )
            if (!doMap.containsKey(index.toString())) {
                ToastUtils.showShort(StringDecoder.huren(""))
                return
            }

            val doneAn = doMap.getValue(index.toString())
            val currentQuestion = questionsList[index]
            _doneAnswer.value = doneAn
            if (questionsList[index].result == 1) {
                showQuestionExplain(index, questionsList)
            } else {
                _showExplain.value = false
            }
            currentQuestion
        } else {
            questionsList[index]
        }
        _questionTitle.value = shownQuestion.question
        if (shownQuestion.type == StringDecoder.huren("")) {
            _isChoiceType.value = false
            _questionType.value = StringDecoder.huren("")
            _questionBackground.value = Color.parseColor(StringDecoder.huren(""))
        } else {
            _isChoiceType.value = true
            _questionType.value = StringDecoder.huren("")
            _questionBackground.value = Color.parseColor(StringDecoder.huren(""))
            _answerA.value = StringDecoder.huren("") + shownQuestion.an1
            _answerB.value = StringDecoder.huren("") + shownQuestion.an2
            _answerC.value = StringDecoder.huren("") + shownQuestion.an3
            _answerD.value = StringDecoder.huren("") + shownQuestion.an4
        }
        /* 初始图片 */
        if (!questionsList[index].imageUrl.isBlank()) {
            Glide.with(roundImageView).load(questionsList[index].imageUrl).into(roundImageView)
            roundImageView.visibility = View.VISIBLE
        } else {
            roundImageView.visibility = View.GONE
        }
    }

    /*
    *   获取题目
    * */
    fun initQuestion(
        context: Context,
        roundImageView: RoundImageView,
        questionIndex: Int,
        isRandom: Boolean,
        isOne: Boolean,
        questionsList: MutableList<DriverOneAndFourData>
    ) {
        _showExplain.value = false
        if (questionIndex > questionsList.size - 1) {
            if (500 - errorCountAcc - rightCountAcc > 0) {
                ToastUtils.showShort(StringDecoder.huren(""))
            } else {
                _finishAllQuestions.value = true
            }
            return
        }
        if (500 - errorCountAcc - rightCountAcc <= 0) {
            _finishAllQuestions.value = true
            return
        }
        val currentQuestion = questionsList[questionIndex]
        _questionTitle.value = currentQuestion.question
        if (currentQuestion.type == StringDecoder.huren("")) {
            _isChoiceType.value = false
            _questionType.value = StringDecoder.huren("")
            _questionBackground.value = Color.parseColor(StringDecoder.huren(""))
        } else {
            _isChoiceType.value = true
            _questionType.value = StringDecoder.huren("")
            _questionBackground.value = Color.parseColor(StringDecoder.huren(""))
            _answerA.value = StringDecoder.huren("") + currentQuestion.an1
            _answerB.value = StringDecoder.huren("") + currentQuestion.an2
            _answerC.value = StringDecoder.huren("") + currentQuestion.an3
            _answerD.value = StringDecoder.huren("") + currentQuestion.an4
        }

        /* 初始图片 */
        if (!questionsList[questionIndex].imageUrl.isBlank()) {
            Glide.with(roundImageView).load(questionsList[questionIndex].imageUrl).into(roundImageView)
            roundImageView.visibility = View.VISIBLE
        } else {
            roundImageView.visibility = View.GONE
        }

        /*
            * 显示已做题目
            * */
        if (currentQuestion.selectAnswer != StringDecoder.huren("")) {
            initDoneQuestion(context, roundImageView, questionIndex, isRandom, isOne, questionsList)
        }
    }

    /*
    *   跳转完成页
    * */
    fun jumpResultActivity(context: Context, isRandom: Boolean, isOne: Boolean) {
        val notDoneQuestionCount = getNotDoneQuestionCount()
        val intent = Intent(context, DriverTypeResultActivity::class.java);
        intent.putExtra(StringDecoder.huren(""), notDoneQuestionCount);
        intent.putExtra(StringDecoder.huren(""), rightCountAcc.toString());
        intent.putExtra(StringDecoder.huren(""), errorCountAcc.toString());
        intent.putExtra(StringDecoder.huren(""), driverTypeExamViewData);
        intent.putExtra(StringDecoder.huren(""), true);
        intent.putExtra(StringDecoder.huren(""), true);
        intent.putExtra(StringDecoder.huren(""), isRandom);
        intent.putExtra(StringDecoder.huren(""), isOne);
        context.startActivity(intent)
    }

    /*
    *   初始已答的个数
    * */
    fun setRightAndErrorCount(context: Context, isRandom: Boolean, isOne: Boolean) {
        var str_error_count: String?
        var str_right_count: String?
        when (isRandom) {
            true -> {
                if (isOne) {
                    // 如果是一背 ，并且是随机练题
                    str_error_count = KVUtil.getInstance(context).getString(StringDecoder.huren(""), StringDecoder.huren(""))
                    if (str_error_count == null) {
                        str_error_count = StringDecoder.huren("")
                    }
                    str_right_count = KVUtil.getInstance(context).getString(StringDecoder.huren(""), StringDecoder.huren(""))
                    if (str_right_count == null) {
                        str_right_count = StringDecoder.huren("")
                    }
                } else {
                    // 如果是四背 ，并且是随机练题
                    str_error_count = KVUtil.getInstance(context).getString(StringDecoder.huren(""), StringDecoder.huren(""))
                    if (str_error_count == null) {
                        str_error_count = StringDecoder.huren("")
                    }
                    str_right_count = KVUtil.getInstance(context).getString(StringDecoder.huren(""), StringDecoder.huren(""))
                    if (str_right_count == null) {
                        str_right_count = StringDecoder.huren("")
                    }
                }
            }

            false -> {
                if (isOne) {
                    // 如果是一背 ，并且是顺序练题
                    str_error_count = KVUtil.getInstance(context).getString(StringDecoder.huren(""), StringDecoder.huren(""))
                    if (str_error_count == null) {
                        str_error_count = StringDecoder.huren("")
                    }
                    str_right_count = KVUtil.getInstance(context).getString(StringDecoder.huren(""), StringDecoder.huren(""))
                    if (str_right_count == null) {
                        str_right_count = StringDecoder.huren("")
                    }
                } else {
                    // 如果是四背 ，并且是顺序练题
                    str_error_count = KVUtil.getInstance(context).getString(StringDecoder.huren(""), StringDecoder.huren(""))
                    if (str_error_count == null) {
                        str_error_count = StringDecoder.huren("")
                    }
                    str_right_count = KVUtil.getInstance(context).getString(StringDecoder.huren(""), StringDecoder.huren(""))
                    if (str_right_count == null) {
                        str_right_count = StringDecoder.huren("")
                    }
                }
            }
        }
        errorCountAcc = str_error_count.toInt()
        rightCountAcc = str_right_count.toInt()

        _errorQuestionCount.value = str_error_count
        _rightQuestionCount.value = str_right_count

        _recordDoneQuestionCount.value = "${errorCountAcc + rightCountAcc}${StringDecoder.huren("")}"
    }

    fun setViewData(viewData: DriverTypeExamViewData) {
        driverTypeExamViewData = viewData
    }
}
