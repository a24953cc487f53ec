package com.torrerix.component.data

import java.io.Serializable

/** The question-search widget's data JSON: its images, colours and the searches allowed a day. */
data class SearchQuestionsViewData(
    val photoSearchImgUrl: String? = null,
    val textSearchImgUrl: String? = null,
    val themeColor: String? = null,
    val bgImgUrl: String? = null,
    val bgColorStart: String? = null,
    val bgColorEnd: String? = null,
    val authenticationBgImgUrl: String? = null,
    val authenticationFailureImgUrl: String? = null,
    val authenticationIsNotAuditImgUrl: String? = null,
    val authenticationSuccessImgUrl: String? = null,
    val takePhotoCount: Int? = null,
) : Serializable
