package com.torrerix.component.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.torrerix.component.activity.CaptureSearchActivity
import com.torrerix.component.activity.TextSearchOperateActivity
import com.torrerix.component.data.SearchQuestionsViewData
import com.torrerix.component.databinding.ComponentViewSearchQuestionsBinding
import com.torrerix.component.dialog.AuthenticationResultDialog
import com.torrerix.component.dialog.StartAuthenticationDialog
import com.torrerix.component.util.AuthenticationUtil
import com.torrerix.component.util.PermissionUtil
import com.branevan.game.utils.util.KVUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import com.bumptech.glide.Glide
import unnamed.StringDecoder

/**
 *  搜题View
 */
class SearchQuestionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : JsonBaseView(context, attrs) {

    private val binding = ComponentViewSearchQuestionsBinding.inflate(LayoutInflater.from(context))
    private var searchQuestionsViewData: SearchQuestionsViewData? = null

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

    private fun initView() {
        searchQuestionsViewData?.let { data ->
            Glide.with(context).load(data.photoSearchImgUrl).into(binding.captureSearchRoot)
            Glide.with(context).load(data.textSearchImgUrl).into(binding.textSearchRoot)
            binding.captureSearchRoot.setOnClickListener {
                if (KVUtil.getInstance(context).getBoolean(StringDecoder.huren(""), false)) {
                    if (KVUtil.getInstance(context)
                            .getBoolean(StringDecoder.huren(""), false)
                    ) {
                        jumpPhotoSearch()
                    } else {
                        ToastUtils.showShort(StringDecoder.huren(""))
                    }
                } else {
                    StartAuthenticationDialog(
                        context,
                        data.themeColor ?: StringDecoder.huren(""),
                        data.authenticationBgImgUrl ?: "",
                    ) {
                        AuthenticationUtil.authentication(
                            context,
                            data.themeColor ?: StringDecoder.huren(""),
                            data.authenticationBgImgUrl ?: ""
                        ) { isMinor, isAudit ->
                            if (!isMinor) {
                                AuthenticationResultDialog(context, StringDecoder.huren(""), StringDecoder.huren(""),
                                    data.authenticationFailureImgUrl ?: "",
                                    (data.themeColor ?: StringDecoder.huren(""))
                                ) {}.show()
                            } else if (!isAudit) {
                                AuthenticationResultDialog(context, StringDecoder.huren(""), StringDecoder.huren(""),
                                    data.authenticationIsNotAuditImgUrl ?: "",
                                    (data.themeColor ?: StringDecoder.huren(""))
                                ) {}.show()
                            } else {
                                AuthenticationResultDialog(context, StringDecoder.huren(""), StringDecoder.huren(""),
                                    data.authenticationSuccessImgUrl ?: "",
                                    (data.themeColor ?: StringDecoder.huren(""))
                                ) {
                                    jumpPhotoSearch()
                                }.show()
                            }
                        }
                    }.show()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            binding.textSearchRoot.setOnClickListener {
                if (KVUtil.getInstance(context).getBoolean(StringDecoder.huren(""), false)) {
                    if (KVUtil.getInstance(context)
                            .getBoolean(StringDecoder.huren(""), false)
                    ) {
                        jumpTextSearch()
                    } else {
                        ToastUtils.showShort(StringDecoder.huren(""))
                    }
                } else {
                    StartAuthenticationDialog(
                        context,
                        data.themeColor ?: StringDecoder.huren(""),
                        data.authenticationBgImgUrl ?: ""
                    ) {
                        AuthenticationUtil.authentication(
                            context,
                            data.themeColor ?: StringDecoder.huren(""),
                            data.authenticationBgImgUrl ?: ""
                        ) { isMinor, isAudit ->
                            if (!isMinor) {
                                AuthenticationResultDialog(context, StringDecoder.huren(""), StringDecoder.huren(""),
                                    data.authenticationFailureImgUrl ?: "",
                                    (data.themeColor ?: StringDecoder.huren(""))
                                ) {}.show()
                            } else if (!isAudit) {
                                AuthenticationResultDialog(context, StringDecoder.huren(""), StringDecoder.huren(""),
                                    data.authenticationIsNotAuditImgUrl ?: "",
                                    (data.themeColor ?: StringDecoder.huren(""))
                                ) {}.show()
                            } else {
                                AuthenticationResultDialog(context, StringDecoder.huren(""), StringDecoder.huren(""),
                                    data.authenticationSuccessImgUrl ?: "",
                                    (data.themeColor ?: StringDecoder.huren(""))
                                ) {
                                    jumpTextSearch()
                                }.show()
                            }
                        }
                    }.show()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }


    private fun jumpPhotoSearch() {
        //拍照搜题
        PermissionUtil.requestPermission(
            requireActivity(),
            StringDecoder.huren(""),
            StringDecoder.huren("")
        ) {
            val intent = Intent(context, CaptureSearchActivity::class.java)
            intent.putExtra(StringDecoder.huren(""), searchQuestionsViewData)
            context.startActivity(intent)
        }
    }

    private fun jumpTextSearch() {
        //文字搜题
        val intent = Intent(context, TextSearchOperateActivity::class.java)
        intent.putExtra(StringDecoder.huren(""), false)
        intent.putExtra(StringDecoder.huren(""), searchQuestionsViewData)
        context.startActivity(intent)
    }

    override fun setDataJson(dataJson: String) {
        searchQuestionsViewData = Gson().fromJson(dataJson, SearchQuestionsViewData::class.java)
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataListJson(dataListJson: String) {
    }
}
