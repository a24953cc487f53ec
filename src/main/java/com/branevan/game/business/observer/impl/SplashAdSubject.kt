package com.branevan.game.business.observer.impl

import com.branevan.game.business.observer.Observer
import com.branevan.game.business.observer.Subject

import org.json.JSONObject

/**
 * 开屏广告被观察者
 */
class SplashAdSubject : Subject {

    companion object {
        private var instance: SplashAdSubject? = null
            get() {
                if (field == null) {
                    field = SplashAdSubject()
                }
                return field
            }
            private set

        @Synchronized
        fun get(): SplashAdSubject {
            return instance!!
        }
    }

    private var mObserver: Observer? = null

    override fun notifyObservers(data: JSONObject) {
        mObserver?.update(data)
    }

    override fun registerObserver(observer: Observer?) {
        mObserver = observer
    }

    override fun unregisterObserver(observer: Observer?) {
        mObserver = null
        instance = null
    }
}
