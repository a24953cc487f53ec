package com.torrerix.component.driver

import android.content.Intent
import android.os.Looper
import com.torrerix.component.activity.DriverPredictActivity
import com.torrerix.component.database.DatabaseProvider
import com.torrerix.component.database.driverTest.DriverTest
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.StringDecoder

/** Waits for the store's background work, running the main looper meanwhile. */
fun waitFor(what: String, check: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (check()) return
        Thread.sleep(10)
    }
    fail("timed out waiting for $what")
}

@RunWith(RobolectricTestRunner::class)
class DriverExamTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun analysisSummarisesTheStoredExamsOfItsSubject() {
        listOf(DriverTest(sub = 1, score = 95), DriverTest(sub = 1, score = 80), DriverTest(sub = 2, score = 100))
            .forEach { DatabaseProvider.driverTestDao.insert(it) }
        val intent = Intent(app, DriverPredictActivity::class.java).putExtra(StringDecoder.huren(""), 1)
        val binding = Robolectric.buildActivity(DriverPredictActivity::class.java, intent).setup().get().binding
        waitFor("the records") { binding.times.text == "2" }
        assertEquals(listOf("87", "1", "50%"), listOf(binding.average.text, binding.pass.text, binding.passRate.text).map { it.toString() })
    }
}
