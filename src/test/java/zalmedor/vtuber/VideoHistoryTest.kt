/*
 * Drives the watch history stored through Util. VideoHistoryActivity lists the stored ids as
 * videos, deletes a row together with its id, reloads on pull-down, and opens a row's video.
 * historyRules checks the stored list's own rules: newest first, one entry per id, and a cap on
 * its length.
 */
package zalmedor.vtuber

import android.app.Activity
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

import zalmedor.vtuber.activitys.VideoDetailActivity
import zalmedor.vtuber.utils.Util
import zalmedor.vtuber.zalmedor.vtuber.activitys.VideoHistoryActivity

class VideoHistoryTest : AppTestSupport() {
    /**
     * Used only as a Context for Util's stored list; it is built but never driven through its
     * lifecycle.
     */
    private val plain: Activity by lazy { Robolectric.buildActivity(Activity::class.java).get() }

    private fun titles(list: RecyclerView) =
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.video_title).text.toString() }

    @Test
    fun listsDeletesAndOpensHistory() {
        // 999 is unknown to the server.
        listOf(1, 999, 2, 3).forEach { Util.setVideoHistoryId(plain, it) }
        // Leaving before the answer arrives: the answer still drops the unknown id.
        Robolectric.buildActivity(VideoHistoryActivity::class.java).create().start().stop().destroy()
        // The answer comes off the main thread after the activity is gone, so the test waits for
        // the stored list to change: 999 gone, the rest newest first.
        waitFor("answer after leaving") { Util.getVideoHistoryIdList(plain) == listOf(3, 2, 1) }
        val a = Robolectric.buildActivity(VideoHistoryActivity::class.java).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.video_history_recycler_view)
        waitFor("history rows") { list.childCount == 3 }
        assertEquals(listOf("Drawing #3", "Singing stream #2", "Puzzle game #1"), titles(list))
        assertEquals(listOf(3, 2, 1), Util.getVideoHistoryIdList(plain))

        list.getChildAt(0).findViewById<TextView>(R.id.delete_button).performClick()
        waitFor("row deleted") { list.childCount == 2 }
        assertEquals(listOf("Singing stream #2", "Puzzle game #1"), titles(list))
        assertEquals(listOf(2, 1), Util.getVideoHistoryIdList(plain))

        // Pulling down reloads, with an id stored meanwhile, and the spinner stops.
        Util.setVideoHistoryId(plain, 5)
        // Set by hand so the test can see the fragment turn the spinner off after the reload.
        val swipe = a.findViewById<SwipeRefreshLayout>(R.id.swipelayout).apply { isRefreshing = true }
        (a.supportFragmentManager.fragments[0] as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor("reloaded") { list.childCount == 3 }
        assertFalse(swipe.isRefreshing)

        // Id 5 was stored last, so it heads the list.
        list.getChildAt(0).performClick()
        shadowOf(a).nextStartedActivity.let {
            assertEquals(VideoDetailActivity::class.java.name, it.component!!.className)
            assertEquals(5, it.getIntExtra("INTENT_VIDEO_ID", 0))
        }
    }

    @Test
    fun historyRules() {
        listOf(1, 1, 2, 3, 1).forEach { Util.setVideoHistoryId(plain, it) }
        // Storing an id already present moves it to the front, so 1, 1, 2, 3, 1 leaves 1, 3, 2.
        assertEquals(listOf(1, 3, 2), Util.getVideoHistoryIdList(plain))
        Util.deleteVideoHistoryId(plain, 3)
        assertEquals(listOf(1, 2), Util.getVideoHistoryIdList(plain))
        (100..140).forEach { Util.setVideoHistoryId(plain, it) }
        // Of the 43 ids now stored, only the newest 29 stay, 140 down to 112, so 1 and 2 drop out
        // as well.
        assertEquals((140 downTo 112).toList(), Util.getVideoHistoryIdList(plain))
    }
}
