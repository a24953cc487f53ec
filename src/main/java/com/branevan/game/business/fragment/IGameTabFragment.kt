package com.branevan.game.business.fragment

import org.json.JSONObject

import unnamed.StringDecoder

/**
 * 游戏页面的TabFragment
 */
interface IGameTabFragment {

    fun onSetCallback(callback: IGameTabFragmentCallback)

    fun onSendData(data: JSONObject)

    fun getTabName(): String

    fun getTabSelectIcon(): Int

    fun getTabUnSelectIcon(): Int

    fun reload()

    fun analysisDataEvent(data: JSONObject): String {
        return data.optString(StringDecoder.huren(""))
    }
}
