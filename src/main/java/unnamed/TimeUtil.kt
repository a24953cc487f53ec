/*
 * Keeps the live CountDownTimer in a shared field. countDownTime stops any previous timer before
 * starting the new one. A finished timer clears the field itself, so a later stop does nothing.
 */
package unnamed

import android.os.CountDownTimer

/** One countdown at a time: a new one replaces the running one, [stop] cancels it. */
object TimeUtil {
    private var timer: CountDownTimer? = null

    fun countDownTime(millisInFuture: Long, interval: Long, onFinish: () -> Unit, onTick: (Long) -> Unit) {
        stop()
        timer = object : CountDownTimer(millisInFuture, interval) {
            override fun onTick(millisUntilFinished: Long) = onTick(millisUntilFinished)
            override fun onFinish() {
                timer = null
                onFinish()
            }
        }.start()
    }

    fun stop() {
        timer?.cancel()
        timer = null
    }
}
