/*
 * Opens VTuberDetailActivity for VTuber 1 and checks its list: a profile header, banner rows,
 * pages of the VTuber's videos, and the links each row opens. A second test toggles the favourite
 * star and follows the change into the main screen's favourite tab. Rows are bound only when laid
 * out, so every row check goes through row(), which scrolls and waits.
 */
package zalmedor.vtuber

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.recyclerview.widget.RecyclerView

import java.util.concurrent.CountDownLatch

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import zalmedor.vtuber.activitys.MainActivity
import zalmedor.vtuber.activitys.VTuberDetailActivity
import zalmedor.vtuber.activitys.VideoDetailActivity
import zalmedor.vtuber.zalmedor.vtuber.fragments.timelines.VTuberFavoriteListFragment

class VTuberDetailActivityTest : AppTestSupport() {
    /**
     * Set by open(), which must run before any helper reads activity.
     */
    private lateinit var activity: VTuberDetailActivity
    private val list get() = activity.findViewById<RecyclerView>(R.id.vtuber_detail_recycler_view)

    private fun open() {
        val intent = Intent(RuntimeEnvironment.getApplication(), VTuberDetailActivity::class.java)
        // Each call builds a new activity, so a second open() reads the favourite state afresh.
        activity = Robolectric.buildActivity(VTuberDetailActivity::class.java, intent.putExtra("INTENT_VTUBER_ID", 1)).setup().get()
    }

    /** Scrolls the row into view and returns it. */
    private fun row(position: Int): View {
        list.scrollToPosition(position)
        // Layout runs when waitFor idles the main looper, so the holder appears only after the
        // scroll.
        waitFor("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The favourite star in the action bar, tapped as the user would. */
    private val star get() = activity.findViewById<ActionMenuItemView>(R.id.favorite)

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun tap(view: View): Intent {
        view.performClick()
        return shadowOf(activity).nextStartedActivity
    }

    /** Opens the main screen's favourite tab and waits for these names. */
    private fun favoriteTabShows(vararg names: String) {
        // A new MainActivity on each call, so its favourite page fetches the stored ids again.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.navigation_favorite).performClick()
        val page = main.supportFragmentManager.fragments.filterIsInstance<VTuberFavoriteListFragment>().single()
        val tab = page.requireView().findViewById<RecyclerView>(R.id.item_list)
        // With no names the expected list is empty. With no ids stored, the fragment clears its
        // list without a request, so this matches.
        waitFor("favourites ${names.toList()}") {
            (0 until tab.childCount).map { tab.getChildAt(it).text(R.id.item_text) } == names.toList()
        }
    }

    @Test
    fun showsVTuberAndPagesVideos() {
        // The profile answers after page 1 is shown, so the header is bound first without it.
        val profile = CountDownLatch(1)
        // matches() needs the whole path, so only the profile request "vtuber/1" waits;
        // "vtuber/1/video" is answered at once.
        api.hold = Regex("vtuber/1") to profile
        open()
        // header, banner, 12 videos with a banner after the tenth
        waitFor("page 1") { list.adapter!!.itemCount == 15 }
        // Binds the header while the profile is still held.
        row(0)
        // Releases the held profile request.
        profile.countDown()
        waitFor("profile") { list.findViewHolderForAdapterPosition(0)?.itemView?.text(R.id.vtuber_name) == "Aoi Sora" }
        assertEquals("Aoi Sora", activity.title)
        val header = row(0)
        assertEquals("Aoi Sora", header.text(R.id.vtuber_name))
        assertEquals("aoi_sora", header.text(R.id.vtuber_twitter))
        assertEquals("https://twitter.com/aoi_sora", tap(header.findViewById(R.id.vtuber_twitter)).dataString)
        assertEquals("https://www.youtube.com/channel/UCaoisora0000000000000001",
                tap(header.findViewById(R.id.vtuber_icon)).dataString)
        assertNotNull(row(1).findViewById(R.id.relativeLayout))
        // Rows 2 to 11 are the first ten videos, row 12 is the banner, and rows 13 and 14 are the
        // last two of page 1.
        assertEquals("Cooking #14", row(2).text(R.id.video_title))
        assertEquals("Horror game #5", row(11).text(R.id.video_title))
        assertNotNull(row(12).findViewById(R.id.relativeLayout))
        assertEquals("Drawing #3", row(14).text(R.id.video_title))
        // Showing the last rows asks for page 2, which is expected to add two rows.
        waitFor("page 2") { list.adapter!!.itemCount == 17 }
        val intent = tap(row(16))
        assertEquals(VideoDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getIntExtra("INTENT_VIDEO_ID", 0))
        // A banner row scrolled back into view and bound again holds one ad view.
        assertEquals(1, row(12).findViewById<ViewGroup>(R.id.relativeLayout).childCount)
    }

    @Test
    fun favoriteToggleReachesTheFavoriteTab() {
        open()
        // Each test starts with empty preferences, so the star begins unchecked.
        assertFalse(star.itemData.isChecked)
        star.performClick()
        favoriteTabShows("Aoi Sora")
        open()
        // A fresh activity shows the star checked, so the click above was stored.
        assertTrue(star.itemData.isChecked)
        star.performClick()
        favoriteTabShows()
    }
}
