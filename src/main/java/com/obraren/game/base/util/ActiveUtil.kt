package com.obraren.game.base.util

import android.content.Context

import me.weishu.reflection.Reflection

import unnamed.StringDecoder

object ActiveUtil {

    private fun findActiveSdk(): Class<*>? {
        try {
            return Class.forName(StringDecoder.huren(""))
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        return null
    }

    private fun getInstance(clazz: Class<*>): Any? {
        try {
            val method = clazz.getMethod(StringDecoder.huren(""))
            return method.invoke(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    fun unseal(context: Context?) {
        Reflection.unseal(context)
    }

    /**
     * 是否存在激活SDK
     */
    fun hasActiveSdk() = try {
        findActiveSdk() != null
    } catch (e: ClassNotFoundException) {
        e.printStackTrace()
        false
    }

    fun initActiveSdk(context: Context, isNatureUser: Boolean) {
        findActiveSdk()?.let { clazz ->
            try {
                val instance = getInstance(clazz)
                if (isNatureUser) {
                    clazz.getMethod(StringDecoder.huren(""))
                        .invoke(instance)
                } else {
                    clazz.getMethod(StringDecoder.huren(""), Context::class.java)
                        .invoke(instance, context)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 是否已激活
     */
    fun isActiveBySdk(): Boolean {
        findActiveSdk()?.let { clazz ->
            try {
                val instance = getInstance(clazz)
                val invoke = clazz.getMethod(StringDecoder.huren(""))
                    .invoke(instance)
                return invoke as Boolean
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }
}
