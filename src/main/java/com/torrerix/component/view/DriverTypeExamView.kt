package com.torrerix.component.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.torrerix.component.R
import com.torrerix.component.activity.DriverTypePracticeActivity
import com.torrerix.component.activity.DriverTypeRuleActivity
import com.torrerix.component.activity.DriverTypeSimulateExamActivity
import com.torrerix.component.adapter.DriverTypeRuleHomeAdapter
import com.torrerix.component.data.DriverTypeExamViewData
import com.torrerix.component.data.DriverTypeRuleFetchData
import com.torrerix.component.databinding.ComponentViewDriverTypeExamBinding
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.component.dialog.DriverPracticeContinueDialog
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.viewmodel.JsonViewModel
import com.branevan.game.utils.util.KVUtil

import unnamed.StringDecoder

/*
驾考：测试前
 */
class DriverTypeExamView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): JsonBaseView(context, attrs) {
    private val binding = ComponentViewDriverTypeExamBinding.inflate(LayoutInflater.from(context))
    private var viewData: DriverTypeExamViewData? = null
    private val jsonViewModel by lazy { JsonViewModel() }
    private val ruleAdapter by lazy { DriverTypeRuleHomeAdapter() }
    private var ruleList: MutableList<DriverTypeRuleFetchData> = mutableListOf()

    init {
        addView(binding.root)
    }

    override fun onCreate() {
        initView()
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {

    }

    override fun setDataJson(dataJson: String) {
        viewData = Gson().fromJson(dataJson, DriverTypeExamViewData::class.java)
    }

    override fun setViewJson(viewJson: String) {

    }

    override fun setDataListJson(dataListJson: String) {

    }

    private fun initAdapter() {
        binding.ruleRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.ruleRv.adapter = ruleAdapter
        ruleAdapter.addChildClickViewIds(R.id.ruleRoot)
        ruleAdapter.setOnItemChildClickListener { adapter, view, position ->
            val rule: DriverTypeRuleFetchData = adapter.getItem(position) as DriverTypeRuleFetchData
            val intent = Intent(context, DriverTypeRuleActivity::class.java)
            intent.putExtra(StringDecoder.huren(""), rule)
            intent.putExtra(StringDecoder.huren(""), viewData)
            context.startActivity(intent)
        }
        ruleAdapter.setList(ruleList)
    }

    private fun initView() {
        viewData?.let { data ->
            //模拟实战考试
            GlideUtils.setBackgroundImg(data.simulateExamUrl, binding.ivSimulateExamOne)
            GlideUtils.setBackgroundImg(data.simulateExamUrl, binding.ivSimulateExamFour)
            //顺序刷题
            GlideUtils.setBackgroundImg(data.orderPracticeUrl, binding.ivOrderExamOne)
            GlideUtils.setBackgroundImg(data.orderPracticeUrl, binding.ivOrderExamFour)
            //随机刷题
            GlideUtils.setBackgroundImg(data.randomPracticeUrl, binding.ivRandomExamOne)
            GlideUtils.setBackgroundImg(data.randomPracticeUrl, binding.ivRandomExamFour)
            //模拟实战考试
            binding.ivSimulateExamOne.setOnClickListener {
                val intent = Intent(context, DriverTypeSimulateExamActivity::class.java)
                intent.putExtra(StringDecoder.huren(""), data)
                intent.putExtra(StringDecoder.huren(""), true)
                context.startActivity(intent)
            }
            //模拟实战考试
            binding.ivSimulateExamFour.setOnClickListener {
                val intent = Intent(context, DriverTypeSimulateExamActivity::class.java)
                intent.putExtra(StringDecoder.huren(""), data)
                intent.putExtra(StringDecoder.huren(""), false)
                context.startActivity(intent)
            }
            //顺序刷题s
            binding.ivOrderExamOne.setOnClickListener {
                //判断是否存在继续刷题的记录,有则弹窗
                if (KVUtil.getInstance(context).getString(StringDecoder.huren(""), "") != "") {
                    DriverPracticeContinueDialog(context, false, true, data, object : BaseDialog.DialogCallback {
                        override fun onConfirm() {
                            val continueNum = KVUtil.getInstance(context).getInt(StringDecoder.huren(""), -1)
                            val intent = Intent(context, DriverTypePracticeActivity::class.java)
                            intent.putExtra(StringDecoder.huren(""), data)
                            intent.putExtra(StringDecoder.huren(""), false)
                            intent.putExtra(StringDecoder.huren(""), continueNum)
                            intent.putExtra(StringDecoder.huren(""), true)
                            context.startActivity(intent)
                        }
                        override fun onCancel() {
                            KVUtil.getInstance(context).putInt(StringDecoder.huren(""), 0)
                            KVUtil.getInstance(context).putString(StringDecoder.huren(""), "")
                            KVUtil.getInstance(context).putString(StringDecoder.huren(""), StringDecoder.huren(""))
                            KVUtil.getInstance(context).putString(StringDecoder.huren(""), StringDecoder.huren(""))
                            val intent = Intent(context, DriverTypePracticeActivity::class.java)
                            intent.putExtra(StringDecoder.huren(""), data)
                            intent.putExtra(StringDecoder.huren(""), false)
                            intent.putExtra(StringDecoder.huren(""), -1)
                            intent.putExtra(StringDecoder.huren(""), true)
                            context.startActivity(intent)
                        }
                    }).show()
                }else {
                    val intent = Intent(context, DriverTypePracticeActivity::class.java)
                    intent.putExtra(StringDecoder.huren(""), data)
                    intent.putExtra(StringDecoder.huren(""), false)
                    intent.putExtra(StringDecoder.huren(""), -1)
                    intent.putExtra(StringDecoder.huren(""), true)
                    context.startActivity(intent)
                }

            }
            //随机刷题s
            binding.ivRandomExamOne.setOnClickListener {
                //判断是否存在继续刷题的记录,有则弹窗
                if (KVUtil.getInstance(context).getString(StringDecoder.huren(""), "") != "") {
                    DriverPracticeContinueDialog(context, true, true, data, object : BaseDialog.DialogCallback {
                        override fun onConfirm() {
                            val continueNum = KVUtil.getInstance(context).getInt(StringDecoder.huren(""), -1)
                            val intent = Intent(context, DriverTypePracticeActivity::class.java)
                            intent.putExtra(StringDecoder.huren(""), data)
                            intent.putExtra(StringDecoder.huren(""), true)
                            intent.putExtra(StringDecoder.huren(""), continueNum)
                            intent.putExtra(StringDecoder.huren(""), true)
                            context.startActivity(intent)
                        }
                        override fun onCancel() {
                            KVUtil.getInstance(context).putInt(StringDecoder.huren(""), 0)
                            KVUtil.getInstance(context).putString(StringDecoder.huren(""), "")
                            KVUtil.getInstance(context).putString(StringDecoder.huren(""), StringDecoder.huren(""))
                            KVUtil.getInstance(context).putString(StringDecoder.huren(""), StringDecoder.huren(""))
                            val intent = Intent(context, DriverTypePracticeActivity::class.java)
                            intent.putExtra(StringDecoder.huren(""), data)
                            intent.putExtra(StringDecoder.huren(""), true)
                            intent.putExtra(StringDecoder.huren(""), -1)
                            intent.putExtra(StringDecoder.huren(""), true)
                            context.startActivity(intent)
                        }
                    }).show()
                }else {
                    val intent = Intent(context, DriverTypePracticeActivity::class.java)
                    intent.putExtra(StringDecoder.huren(""), data)
                    intent.putExtra(StringDecoder.huren(""), true)
                    intent.putExtra(StringDecoder.huren(""), -1)
                    intent.putExtra(StringDecoder.huren(""), true)
                    context.startActivity(intent)
                }

            }
            //顺序刷题c
            binding.ivOrderExamFour.setOnClickListener {
                //判断是否存在继续刷题的记录,有则弹窗
                if (KVUtil.getInstance(context).getString(StringDecoder.huren(""), "") != "") {
                    DriverPracticeContinueDialog(context, false, false, data, object : BaseDialog.DialogCallback {
                        override fun onConfirm() {
                            val continueNum = KVUtil.getInstance(context).getInt(StringDecoder.huren(""), -1)
                            val intent = Intent(context, DriverTypePracticeActivity::class.java)
                            intent.putExtra(StringDecoder.huren(""), data)
                            intent.putExtra(StringDecoder.huren(""), false)
                            intent.putExtra(StringDecoder.huren(""), continueNum)
                            intent.putExtra(StringDecoder.huren(""), false)
                            context.startActivity(intent)
                        }
                        override fun onCancel() {
                            KVUtil.getInstance(context).putInt(StringDecoder.huren(""), 0)
                            KVUtil.getInstance(context).putString(StringDecoder.huren(""), "")
                            KVUtil.getInstance(context).putString(StringDecoder.huren(""), StringDecoder.huren(""))
                            KVUtil.getInstance(context).putString(StringDecoder.huren(""), StringDecoder.huren(""))
                            val intent = Intent(context, DriverTypePracticeActivity::class.java)
                            intent.putExtra(StringDecoder.huren(""), data)
                            intent.putExtra(StringDecoder.huren(""), false)
                            intent.putExtra(StringDecoder.huren(""), -1)
                            intent.putExtra(StringDecoder.huren(""), false)
                            context.startActivity(intent)
                        }
                    }).show()
                }else {
                    val intent = Intent(context, DriverTypePracticeActivity::class.java)
                    intent.putExtra(StringDecoder.huren(""), data)
                    intent.putExtra(StringDecoder.huren(""), false)
                    intent.putExtra(StringDecoder.huren(""), -1)
                    intent.putExtra(StringDecoder.huren(""), false)
                    context.startActivity(intent)
                }

            }
            //随机刷题c
            binding.ivRandomExamFour.setOnClickListener {
                //判断是否存在继续刷题的记录,有则弹窗
                if (KVUtil.getInstance(context).getString(StringDecoder.huren(""), "") != "") {
                    DriverPracticeContinueDialog(context, true, false, data, object : BaseDialog.DialogCallback {
                        override fun onConfirm() {
                            val continueNum = KVUtil.getInstance(context).getInt(StringDecoder.huren(""), -1)
                            val intent = Intent(context, DriverTypePracticeActivity::class.java)
                            intent.putExtra(StringDecoder.huren(""), data)
                            intent.putExtra(StringDecoder.huren(""), true)
                            intent.putExtra(StringDecoder.huren(""), continueNum)
                            intent.putExtra(StringDecoder.huren(""), false)
                            context.startActivity(intent)
                        }
                        override fun onCancel() {
                            KVUtil.getInstance(context).putInt(StringDecoder.huren(""), 0)
                            KVUtil.getInstance(context).putString(StringDecoder.huren(""), "")
                            KVUtil.getInstance(context).putString(StringDecoder.huren(""), StringDecoder.huren(""))
                            KVUtil.getInstance(context).putString(StringDecoder.huren(""), StringDecoder.huren(""))
                            val intent = Intent(context, DriverTypePracticeActivity::class.java)
                            intent.putExtra(StringDecoder.huren(""), data)
                            intent.putExtra(StringDecoder.huren(""), true)
                            intent.putExtra(StringDecoder.huren(""), -1)
                            intent.putExtra(StringDecoder.huren(""), false)
                            context.startActivity(intent)

                        }
                    }).show()
                }else {
                    val intent = Intent(context, DriverTypePracticeActivity::class.java)
                    intent.putExtra(StringDecoder.huren(""), data)
                    intent.putExtra(StringDecoder.huren(""), true)
                    intent.putExtra(StringDecoder.huren(""), -1)
                    intent.putExtra(StringDecoder.huren(""), false)
                    context.startActivity(intent)
                }

            }

            jsonViewModel.requestSplitData(data.ruleDataCode, 1, 500,
                DriverTypeRuleFetchData::class.java, jsonViewModel.driverRuleLiveData)
            jsonViewModel.driverRuleLiveData.observe(this) {
                ruleList = it
                initAdapter()
            }

        }
    }
}
