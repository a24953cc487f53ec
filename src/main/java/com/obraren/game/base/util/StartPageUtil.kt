package com.obraren.game.base.util

import android.content.Context
import android.content.Intent

import unnamed.StringDecoder

object StartPageUtil {

    private fun findStartPageSdk(callback: (Class<*>) -> Unit) {
        try {
            callback(Class.forName(StringDecoder.huren("")))
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    fun getInstance(clazz: Class<*>): Any? {
        try {
            val method = clazz.getMethod(StringDecoder.huren(""))
            return method.invoke(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun hasStartSdk() = try {
        Class.forName(StringDecoder.huren(""))
        true
    } catch (e: ClassNotFoundException) {
        e.printStackTrace()
        false
    }

    fun initStartPageSdk(context: Context) {
        findStartPageSdk { startPage ->
            try {
                val instance = getInstance(startPage)
                startPage.getMethod(StringDecoder.huren(""), Context::class.java)
                    .invoke(instance, context)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun startActivity(intent: Intent) {
        findStartPageSdk { startPage ->
            try {
                val instance = getInstance(startPage)
                startPage.getMethod(StringDecoder.huren(""), Intent::class.java)
                    .invoke(instance, intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
