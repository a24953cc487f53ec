/*
 * Keeps a set of Observers and pushes each JSON message to all of them.
 */
package com.branevan.game.business.observer

import org.json.JSONObject

interface Subject {
    fun notifyObservers(data: JSONObject)

    fun registerObserver(observer: Observer?)

    fun unregisterObserver(observer: Observer?)
}
