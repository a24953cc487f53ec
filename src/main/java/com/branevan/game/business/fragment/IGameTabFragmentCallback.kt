package com.branevan.game.business.fragment

import org.json.JSONObject

import unnamed.StringDecoder

interface IGameTabFragmentCallback {

    fun handleEvent(tabName: String, data: JSONObject)

    fun builtEvent(event: String): JSONObject {
        return JSONObject().put(StringDecoder.huren(""), event)
    }
}
