/*
 * Shows a dialog that collects a name and an ID number, posts them as JSON to an endpoint on
 * ComponentApi.host through NetUtil, and reports the outcome through callback. Only a response
 * with code 0 and data counts as an answer. In that case two flags are stored in KVUtil before the
 * callback runs. The theme colour and background image for the dialog come from the caller.
 */
package com.torrerix.component.util

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import com.branevan.game.utils.util.KVUtil
import com.torrerix.component.ComponentApi
import com.torrerix.component.databinding.ComponentDialogAuthenticationBinding
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.component.net.NetUtil
import org.json.JSONObject
import com.bumptech.glide.Glide
import unnamed.StringDecoder

/**
 * The real-name check: the user gives a name and an ID number, the host checks them. The answer comes back as
 * (passed, audited); no answer counts as not passed. A check that was answered is kept, so it is asked once.
 */
object AuthenticationUtil {

    /**
     * Both flags come straight from the response, and the callback passes them on as (isMinor,
     * isAudit).
     */
    class AuthenticationResult(val isMinor: Boolean, val isAudit: Boolean)

    class AuthenticationResponse(val code: Int, val data: AuthenticationResult?)

    fun authentication(context: Context, themeColor: String, bgImgUrl: String, callback: (Boolean, Boolean) -> Unit) {
        AuthenticationDialog(context, themeColor, bgImgUrl) { name, idNumber ->
            val params = JSONObject()
                .put(StringDecoder.huren(""), name)
                .put(StringDecoder.huren(""), idNumber)
            NetUtil.postRequest(
                ComponentApi.host + StringDecoder.huren(""), params, AuthenticationResponse::class.java
            ) { response ->
                val result = response?.data?.takeIf { response.code == 0 }
                if (result == null) {
                    callback(false, false)
                } else {
                    // The first flag records that a check was answered. The second is true only
                    // when isMinor and isAudit are both true.
                    KVUtil.getInstance(context).putBoolean(StringDecoder.huren(""), true)
                    KVUtil.getInstance(context).putBoolean(StringDecoder.huren(""), result.isMinor && result.isAudit)
                    callback(result.isMinor, result.isAudit)
                }
            }
        }.show()
    }

    private class AuthenticationDialog(
        context: Context,
        private val themeColor: String,
        private val bgImgUrl: String,
        private val onSubmit: (String, String) -> Unit,
    ) : BaseDialog<ComponentDialogAuthenticationBinding>(context) {

        override fun createViewBinding() = ComponentDialogAuthenticationBinding.inflate(LayoutInflater.from(context))

        override fun onViewInflate() {
            Glide.with(context).load(bgImgUrl).into(binding.ivBg)
            // A themeColor that Color.parseColor cannot read throws here, while the dialog is
            // being built.
            binding.btnSubmit.setBackgroundColor(Color.parseColor(themeColor))
            binding.btnSubmit.setOnClickListener {
                val name = binding.etName.text.toString().trim()
                val idNumber = binding.etIdNumber.text.toString().trim()
                // If either field is empty after trimming, the dialog stays open and nothing is
                // sent.
                if (name.isEmpty() || idNumber.isEmpty()) return@setOnClickListener
                // The dialog is dismissed before the request, so its button cannot be tapped again
                // while the request runs.
                dismiss()
                onSubmit(name, idNumber)
            }
        }
    }
}
