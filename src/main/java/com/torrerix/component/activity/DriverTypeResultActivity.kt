package com.torrerix.component.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import com.torrerix.component.data.DriverTypeExamViewData
import com.torrerix.component.databinding.ComponentActivityDriverTypeResultBinding
import com.torrerix.component.dialog.DriverPracticeCompleteTipDialog
import com.torrerix.component.util.GlideUtils
import com.branevan.game.utils.util.KVUtil
import unnamed.StringDecoder

class DriverTypeResultActivity : BaseActivity<ComponentActivityDriverTypeResultBinding>() {

    private var isComplete = false

    private lateinit var notDoneCount: String
    private lateinit var errorCount: String
    private lateinit var rightCount: String
    private lateinit var consumeTime: String
    private var isOne: Boolean = false
    private var viewData: DriverTypeExamViewData? = null
    private var isPractice: Boolean = false
    private var isRandom: Boolean = false

    @SuppressLint("")
    private fun initView() {
        consumeTime = intent.getStringExtra(StringDecoder.huren("")).orEmpty()
        notDoneCount = intent.getStringExtra(StringDecoder.huren("")).orEmpty()
        rightCount = intent.getStringExtra(StringDecoder.huren("")).orEmpty()
        errorCount = intent.getStringExtra(StringDecoder.huren("")).orEmpty()
        isComplete = intent.getBooleanExtra(StringDecoder.huren(""), false)
        isOne = intent.getBooleanExtra(StringDecoder.huren(""), false)
        viewData =
            intent.getSerializableExtra(StringDecoder.huren("")) as DriverTypeExamViewData

        isPractice = intent.getBooleanExtra(StringDecoder.huren(""), false)
        isRandom = intent.getBooleanExtra(StringDecoder.huren(""), false)
        with(binding) {

            if (viewData != null) {
                if (isComplete) {
                    DriverPracticeCompleteTipDialog(this@DriverTypeResultActivity, viewData!!).show()
                }
                if (viewData!!.bgImgUrl.isNotBlank()) {
                    GlideUtils.setBackgroundImg(viewData!!.bgImgUrl, root)
                } else {
                    root.setBackgroundColor(Color.parseColor(viewData!!.themeColor))
                }
                dotEx1.setBackgroundColor(Color.parseColor(viewData!!.themeColor))
                dotEx2.setBackgroundColor(Color.parseColor(viewData!!.themeColor))
                dotEx3.setBackgroundColor(Color.parseColor(viewData!!.themeColor))
                progress.setBgColor(Color.parseColor(viewData!!.themeColor))
                progress.setFgColor(Color.parseColor(viewData!!.progressColor))
                if (!isOne) {
                    if (!isPractice) {
                        title.text = StringDecoder.huren("")
                    } else {
                        if (isRandom) {
                            title.text = StringDecoder.huren("")
                        } else {
                            title.text = StringDecoder.huren("")
                        }
                    }
                } else {
                    if (!isPractice) {
                        title.text = StringDecoder.huren("")
                    } else {
                        if (isRandom) {
                            title.text = StringDecoder.huren("")
                        } else {
                            title.text = StringDecoder.huren("")
                        }
                    }
                }
                if (!isOne) {
                    progress.setProgress(rightCount.toFloat() / 50)
                } else {
                    progress.setProgress(rightCount.toFloat() / 100)
                }
                if (!isPractice) {
                    if (isOne) {
                        tvScore.text = rightCount
                    } else {
                        tvScore.text = (rightCount.toInt() * 2).toString()
                    }
                    if (rightCount.toInt() * (if (isOne) 1 else 2) >= 90) {
                        tvLevel.text = StringDecoder.huren("")
                    } else {
                        tvLevel.text = StringDecoder.huren("")
                    }
                    tvConsumeTime.text = consumeTime
                } else {
                    tvScore.text = (rightCount.toFloat() / 500 * 100)
                        .toInt().toString() + "%"
                    tvLevel.visibility = View.GONE
                    tvFullScore.text = StringDecoder.huren("")
                    tvConsumeTime.visibility = View.GONE
                    tvConsumeTimeTip.visibility = View.GONE
                    view1.visibility = View.GONE
                    if (!isRandom) {
                        KVUtil.getInstance(this@DriverTypeResultActivity).putString(StringDecoder.huren(""), "")
                        KVUtil.getInstance(this@DriverTypeResultActivity).putInt(StringDecoder.huren(""), 0)
                        KVUtil.getInstance(this@DriverTypeResultActivity)
                            .putString(StringDecoder.huren(""), StringDecoder.huren(""))
                        KVUtil.getInstance(this@DriverTypeResultActivity).putString(StringDecoder.huren(""), StringDecoder.huren(""))
                    } else {
                        KVUtil.getInstance(this@DriverTypeResultActivity).putString(StringDecoder.huren(""), "")
                        KVUtil.getInstance(this@DriverTypeResultActivity).putInt(StringDecoder.huren(""), 0)
                        KVUtil.getInstance(this@DriverTypeResultActivity)
                            .putString(StringDecoder.huren(""), StringDecoder.huren(""))
                        KVUtil.getInstance(this@DriverTypeResultActivity).putString(StringDecoder.huren(""), StringDecoder.huren(""))
                    }
                }
                tvNotDoneCount.text = notDoneCount
                tvErrorCount.text = errorCount
                back.setOnClickListener {
                    finish()
                }
            }
        }
    }

    override fun onViewInflate() {
        initView()
    }

    override fun createViewBinding(): ComponentActivityDriverTypeResultBinding {
        return ComponentActivityDriverTypeResultBinding.inflate(layoutInflater)
    }
}
