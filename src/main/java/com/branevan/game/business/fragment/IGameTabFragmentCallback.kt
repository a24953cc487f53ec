package com.branevan.game.business.fragment

import org.json.JSONObject

import unnamed.StringDecoder

interface IGameTabFragmentCallback {

    fun handleEvent(tabName: String, data: JSONObject)

    fun buildEvent(event: String): JSONObject {
        return JSONObject().put(StringDecoder.huren(""), event)
    }
}
