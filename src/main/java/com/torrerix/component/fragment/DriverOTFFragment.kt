package com.torrerix.component.fragment

import android.content.Intent
import androidx.core.os.bundleOf
import com.torrerix.component.activity.DriverTypePracticeActivity
import com.torrerix.component.activity.DriverVoiceBroadcastActivity
import com.torrerix.component.data.DriverTypeExamViewData
import com.torrerix.component.databinding.ComponentFragmentDriverOtfBinding
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.component.dialog.DriverPracticeContinueDialog
import com.torrerix.component.util.GlideUtils
import com.branevan.game.utils.util.KVUtil
import unnamed.StringDecoder

/**
 * 驾考练习入口页，按 pageType 显示两个入口
 */
class DriverOTFFragment() : BaseFragment<ComponentFragmentDriverOtfBinding>() {
    constructor(viewData: DriverTypeExamViewData, pageType: Int) : this() {
        arguments = bundleOf("viewData" to viewData, "pageType" to pageType)
    }

    internal val viewData get() = requireArguments().getSerializable("viewData") as DriverTypeExamViewData
    private val pageType get() = requireArguments().getInt("pageType")

    override fun onViewInflate() {
        when(pageType){
            1->{//顺序与乱序
                GlideUtils.setBackgroundImg(viewData.newOrderOneImg,binding.iv1)
                GlideUtils.setBackgroundImg(viewData.newRandomOneImg,binding.iv2)
                binding.iv1.setOnClickListener {
                    if (KVUtil.getInstance(requireContext())
                            .getString(StringDecoder.huren(""), "") == ""
                    ){
                        //没有任何记录
                        requireContext().startActivity(Intent(requireContext(), DriverTypePracticeActivity::class.java).apply {
                            putExtra(StringDecoder.huren(""), viewData)
                            putExtra(StringDecoder.huren(""), false)
                            putExtra(StringDecoder.huren(""), -1)
                            putExtra(StringDecoder.huren(""), true)
                        })
                    }else{
                        DriverPracticeContinueDialog(requireContext(), false, true,viewData,
                            object :BaseDialog.DialogCallback{

                                override fun onCancel() {
                                    //清除练习记录
                                    KVUtil.getInstance(requireContext()).putInt(StringDecoder.huren(""),0)
                                    KVUtil.getInstance(requireContext()).putString(StringDecoder.huren(""),"")
                                    KVUtil.getInstance(requireContext()).putString(StringDecoder.huren(""),StringDecoder.huren(""))
                                    KVUtil.getInstance(requireContext()).putString(StringDecoder.huren(""),StringDecoder.huren(""))
                                    requireContext().startActivity(Intent(requireContext(), DriverTypePracticeActivity::class.java).apply {
                                        putExtra(StringDecoder.huren(""), viewData)
                                        putExtra(StringDecoder.huren(""), false)
                                        putExtra(StringDecoder.huren(""), -1)
                                        putExtra(StringDecoder.huren(""), true)
                                    })

                                }

                                override fun onConfirm() {
                                    val questionCurrentIndex =   KVUtil.getInstance(requireContext()).getInt(StringDecoder.huren(""),-1)
                                    requireContext().startActivity(Intent(requireContext(), DriverTypePracticeActivity::class.java).apply {
                                        putExtra(StringDecoder.huren(""), viewData)
                                        putExtra(StringDecoder.huren(""), false)
                                        putExtra(StringDecoder.huren(""), questionCurrentIndex)
                                        putExtra(StringDecoder.huren(""), true)
                                    })
                                }

                            }).show()
                    }

                }
                binding.iv2.setOnClickListener {
                    if (KVUtil.getInstance(requireContext())
                            .getString(StringDecoder.huren(""), "") == ""
                    ) {
                        //没有记录
                        requireContext().startActivity(Intent(context, DriverTypePracticeActivity::class.java).apply {
                            putExtra(StringDecoder.huren(""), viewData)
                            putExtra(StringDecoder.huren(""), true)
                            putExtra(StringDecoder.huren(""), -1)
                            putExtra(StringDecoder.huren(""), true)
                        })
                    } else {
                        DriverPracticeContinueDialog(requireContext(),
                            true,
                            true,
                            viewData,object :BaseDialog.DialogCallback{
                                override fun onCancel() {
                                    //清除练习记录
                                    KVUtil.getInstance(requireContext()).putInt(StringDecoder.huren(""),0)
                                    KVUtil.getInstance(requireContext()).putString(StringDecoder.huren(""),"")
                                    KVUtil.getInstance(requireContext()).putString(StringDecoder.huren(""),StringDecoder.huren(""))
                                    KVUtil.getInstance(requireContext()).putString(StringDecoder.huren(""),StringDecoder.huren(""))
                                    requireContext().startActivity(Intent(requireContext(), DriverTypePracticeActivity::class.java).apply {
                                        putExtra(StringDecoder.huren(""), viewData)
                                        putExtra(StringDecoder.huren(""), true)
                                        putExtra(StringDecoder.huren(""), -1)
                                        putExtra(StringDecoder.huren(""), true)
                                    })
                                }

                                override fun onConfirm() {
                                    val questionCurrentIndex =   KVUtil.getInstance(requireContext()).getInt(StringDecoder.huren(""),-1)
                                    requireContext().startActivity(Intent(requireContext(), DriverTypePracticeActivity::class.java).apply {
                                        putExtra(StringDecoder.huren(""), viewData)
                                        putExtra(StringDecoder.huren(""), true)
                                        putExtra(StringDecoder.huren(""), questionCurrentIndex)
                                        putExtra(StringDecoder.huren(""), true)
                                    })
                                }

                            }).show()
                    }
                }
            }
            2->{//灯光播报与语音模拟
               GlideUtils.setBackgroundImg(viewData.lightBroadCastImg, binding.iv1)
                GlideUtils.setBackgroundImg(viewData.voiceSimulateImg, binding.iv2)
                binding.iv1.setOnClickListener {
                       requireContext().startActivity(Intent(requireContext(),DriverVoiceBroadcastActivity::class.java))
                }
                binding.iv2.setOnClickListener {
                    requireContext().startActivity(Intent(requireContext(),DriverVoiceBroadcastActivity::class.java))
                }
            }
            3->{//顺序与乱序
                GlideUtils.setBackgroundImg(viewData.newOrderFourImg, binding.iv1)
                GlideUtils.setBackgroundImg(viewData.newRandomFourImg, binding.iv2)
                binding.iv1.setOnClickListener {
                    if (KVUtil.getInstance(requireContext())
                            .getString(StringDecoder.huren(""), "") == ""
                    ) {
                        //没有记录
                        requireContext().startActivity(Intent(requireContext(), DriverTypePracticeActivity::class.java).apply {
                            putExtra(StringDecoder.huren(""), viewData)
                            putExtra(StringDecoder.huren(""), false)
                            putExtra(StringDecoder.huren(""), -1)
                            putExtra(StringDecoder.huren(""), false)
                        })
                    } else {
                        DriverPracticeContinueDialog(requireContext(),
                            false,
                            false,
                            viewData,object :BaseDialog.DialogCallback{
                                override fun onCancel() {
                                    //清除练习记录
                                    KVUtil.getInstance(requireContext()).putInt(StringDecoder.huren(""),0)
                                    KVUtil.getInstance(requireContext()).putString(StringDecoder.huren(""),"")
                                    KVUtil.getInstance(requireContext()).putString(StringDecoder.huren(""),StringDecoder.huren(""))
                                    KVUtil.getInstance(requireContext()).putString(StringDecoder.huren(""),StringDecoder.huren(""))
                                    requireContext().startActivity(Intent(requireContext(), DriverTypePracticeActivity::class.java).apply {
                                        putExtra(StringDecoder.huren(""), viewData)
                                        putExtra(StringDecoder.huren(""), false)
                                        putExtra(StringDecoder.huren(""), -1)
                                        putExtra(StringDecoder.huren(""), false)
                                    })
                                }

                                override fun onConfirm() {
                                    val questionCurrentIndex =   KVUtil.getInstance(requireContext()).getInt(StringDecoder.huren(""),-1)
                                    requireContext().startActivity(Intent(requireContext(), DriverTypePracticeActivity::class.java).apply {
                                        putExtra(StringDecoder.huren(""), viewData)
                                        putExtra(StringDecoder.huren(""), false)
                                        putExtra(StringDecoder.huren(""), questionCurrentIndex)
                                        putExtra(StringDecoder.huren(""), false)
                                    })
                                }

                            }).show()
                    }
                }
                binding.iv2.setOnClickListener {
                    if (KVUtil.getInstance(requireContext())
                            .getString(StringDecoder.huren(""), "") == ""
                    ) {
                        //没有记录
                        requireContext().startActivity(Intent(requireContext(), DriverTypePracticeActivity::class.java).apply {
                            putExtra(StringDecoder.huren(""), viewData)
                            putExtra(StringDecoder.huren(""), true)
                            putExtra(StringDecoder.huren(""), -1)
                            putExtra(StringDecoder.huren(""), false)
                        })
                    } else {
                        DriverPracticeContinueDialog(requireContext(),
                            true,
                            false,
                            viewData,object :BaseDialog.DialogCallback{
                                override fun onCancel() {
                                    //清除练习记录
                                    KVUtil.getInstance(requireContext()).putInt(StringDecoder.huren(""),0)
                                    KVUtil.getInstance(requireContext()).putString(StringDecoder.huren(""),"")
                                    KVUtil.getInstance(requireContext()).putString(StringDecoder.huren(""),StringDecoder.huren(""))
                                    KVUtil.getInstance(requireContext()).putString(StringDecoder.huren(""),StringDecoder.huren(""))
                                    requireContext().startActivity(Intent(requireContext(), DriverTypePracticeActivity::class.java).apply {
                                        putExtra(StringDecoder.huren(""), viewData)
                                        putExtra(StringDecoder.huren(""), true)
                                        putExtra(StringDecoder.huren(""), -1)
                                        putExtra(StringDecoder.huren(""), false)
                                    })
                                }

                                override fun onConfirm() {
                                    val questionCurrentIndex =   KVUtil.getInstance(requireContext()).getInt(StringDecoder.huren(""),-1)
                                    requireContext().startActivity(Intent(requireContext(), DriverTypePracticeActivity::class.java).apply {
                                        putExtra(StringDecoder.huren(""), viewData)
                                        putExtra(StringDecoder.huren(""), true)
                                        putExtra(StringDecoder.huren(""), questionCurrentIndex)
                                        putExtra(StringDecoder.huren(""), false)
                                    })
                                }

                            }).show()
                    }
                }
            }
        }
    }

    override fun createViewBinding(): ComponentFragmentDriverOtfBinding {
        return ComponentFragmentDriverOtfBinding.inflate(layoutInflater)
    }

}
