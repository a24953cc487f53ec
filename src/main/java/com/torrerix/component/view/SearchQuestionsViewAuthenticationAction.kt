package com.torrerix.component.view

import com.torrerix.component.data.SearchQuestionsViewData
import com.torrerix.component.util.AuthenticationUtil
import unnamed.StringDecoder

/**
 * 认证操作
 */
class SearchQuestionsViewAuthenticationAction(
    private val view: SearchQuestionsView,
    private val viewData: SearchQuestionsViewData
) : () -> Unit {
    override fun invoke() {
        AuthenticationUtil.authentication(view.context, viewData.themeColor ?: StringDecoder.huren(""), viewData.authenticationBgImgUrl ?: "", SearchQuestionsViewAuthenticationCallback(view, viewData))
    }
}
