/*
 * Wraps each observer so it skips the value held when it registers and gets every later set
 * exactly once, counted by a shared version.
 */
package com.page.travel.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** An event: each observer gets each value set after it started observing, once; none is replayed to a new observer. */
class SingleLiveData<T> : MutableLiveData<T>() {
    private var version = 0

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // At version 3 the stored value is withheld; the next set, version 4, is delivered.
        var seen = version
        super.observe(owner) {
            if (seen < version) {
                seen = version
                observer.onChanged(it)
            }
        }
    }

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }
}
