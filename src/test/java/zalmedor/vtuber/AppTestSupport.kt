package zalmedor.vtuber

import android.os.Looper

import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import zalmedor.vtuber.api.apiBaseUrl
import zalmedor.vtuber.stub.ApiStandIn

/**
 * Base of the app's Robolectric tests: each test gets its own API stand-in on 127.0.0.1, and the
 * app's base URL points at it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestSupport {
    /**
     * JUnit makes a new instance for each test, so every test gets its own server, ping flag and
     * hold.
     */
    val api = ApiStandIn()

    @Before
    fun pointAtStandIn() {
        apiBaseUrl = api.start()
    }

    @After
    fun stopStandIn() {
        api.stop()
    }

    /**
     * Runs the main looper until the condition holds: answers arrive on OkHttp's threads and are
     * handed to the main thread.
     */
    fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            // Runs the callbacks posted to the main thread so far, then checks the condition. A
            // condition met on the last pass before the 10 s deadline still passes.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }
}
