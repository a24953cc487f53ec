/*
 * Receives each JSON message that a Subject it is registered with pushes.
 */
package com.branevan.game.business.observer

import org.json.JSONObject

interface Observer {
    fun update(data: JSONObject)
}
