package unnamed

import org.greenrobot.eventbus.EventBus

/** greenrobot EventBus under the name its callers use: [instance] is the default bus. */
object MessageBus {
    fun instance(): EventBus = EventBus.getDefault()
}
