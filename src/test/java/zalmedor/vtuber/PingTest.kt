/*
 * Starts MainActivity twice, with the server's ping answer set true and then false. True must
 * start VTuberPingActivity; false must start nothing.
 */
package zalmedor.vtuber

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

import zalmedor.vtuber.activitys.MainActivity
import zalmedor.vtuber.activitys.VTuberPingActivity

class PingTest : AppTestSupport() {

    /**
     * Each call builds a fresh activity, so its start sees the ping value set just before.
     */
    private fun startMain() = shadowOf(Robolectric.buildActivity(MainActivity::class.java).setup().get())

    @Test
    fun pingTrueOpensNoticeFalseOpensNothing() {
        api.ping = true
        val main = startMain()
        waitFor("ping screen") { main.peekNextStartedActivity() != null }
        // The peek in the wait leaves the intent queued, so this still finds it.
        assertEquals(VTuberPingActivity::class.java.name, main.nextStartedActivity.component!!.className)

        api.ping = false
        val quiet = startMain()
        // No signal marks a false answer, so give the local stand-in a second to send it.
        val end = System.currentTimeMillis() + 1000
        waitFor("ping answer") { System.currentTimeMillis() > end }
        assertNull(quiet.nextStartedActivity)
    }
}
