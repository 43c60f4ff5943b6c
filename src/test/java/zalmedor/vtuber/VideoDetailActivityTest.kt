/*
 * Opens VideoDetailActivity for video 3 and checks its title, description, VTubers and related
 * videos. It also checks that opening the video records 3 first in the watch history. Then it
 * checks the intent started by play, share, a VTuber row and a related row.
 */
package zalmedor.vtuber

import android.content.Intent
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

import zalmedor.vtuber.activitys.VTuberDetailActivity
import zalmedor.vtuber.activitys.VideoDetailActivity
import zalmedor.vtuber.utils.Util

class VideoDetailActivityTest : AppTestSupport() {

    @Test
    fun showsVideoAndOpensItsTargets() {
        val a = Robolectric.buildActivity(VideoDetailActivity::class.java,
                Intent().putExtra("INTENT_VIDEO_ID", 3)).setup().get()
        fun text(id: Int) = a.findViewById<TextView>(id).text.toString()
        val vtubers = a.findViewById<RecyclerView>(R.id.vtuber_recycler_view)
        val videos = a.findViewById<RecyclerView>(R.id.video_recycler_view)
        // All three parts must be laid out before any check runs.
        waitFor("video page") {
            text(R.id.video_title) == "Drawing #3" && vtubers.childCount == 2 && videos.childCount > 0
        }
        assertEquals("Drawing with Aoi Sora, part 3", text(R.id.video_description))
        assertEquals(3, Util.getVideoHistoryIdList(a)[0])
        fun rowName(list: RecyclerView, i: Int) =
                list.getChildAt(i).findViewById<TextView>(R.id.vtuber_name).text.toString()
        // The server lists a video's visible VTubers in id order.
        assertEquals("Kuro Neko", rowName(vtubers, 1))
        // Related videos are those sharing a visible VTuber with video 3, newest first.
        assertEquals("Cooking #24", rowName(videos, 0))

        // Each nextStartedActivity removes the intent it returns, so each block sees only the
        // click just before it.
        val started = shadowOf(a)
        a.findViewById<TextView>(R.id.play_button).performClick()
        started.nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://www.youtube.com/watch?v=yt000000003", it.dataString)
        }
        a.findViewById<TextView>(R.id.share_button).performClick()
        started.nextStartedActivity.let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            // The chooser wraps the share intent, whose text is the title, a newline and the watch
            // URL.
            val text = it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
            assertEquals("Drawing #3\nhttps://www.youtube.com/watch?v=yt000000003", text)
        }
        vtubers.getChildAt(1).performClick()
        started.nextStartedActivity.let {
            assertEquals(VTuberDetailActivity::class.java.name, it.component!!.className)
            assertEquals(2, it.getIntExtra("INTENT_VTUBER_ID", 0))
        }
        videos.getChildAt(0).performClick()
        started.nextStartedActivity.let {
            assertEquals(VideoDetailActivity::class.java.name, it.component!!.className)
            assertEquals(24, it.getIntExtra("INTENT_VIDEO_ID", 0))
        }
    }
}
