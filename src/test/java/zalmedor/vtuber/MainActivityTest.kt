/*
 * Drives MainActivity under Robolectric against the local API server that AppTestSupport starts
 * for each test. It checks each bottom-bar tab's list, its paging, the intent a tapped row starts,
 * and that the tab bar and the pager follow each other. Every test calls controller.setup() first,
 * then tab() to switch pages and get the shown page's RecyclerView. Rows arrive on OkHttp threads,
 * so each row check sits behind waitFor. Started screens are read from Robolectric's shadow, which
 * records intents instead of launching them.
 */
package zalmedor.vtuber

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.bottomnavigation.BottomNavigationView

import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import zalmedor.vtuber.activitys.MainActivity
import zalmedor.vtuber.activitys.VTuberDetailActivity
import zalmedor.vtuber.activitys.VideoDetailActivity
import zalmedor.vtuber.zalmedor.vtuber.activitys.SettingsActivity
import zalmedor.vtuber.zalmedor.vtuber.activitys.VideoHistoryActivity
import zalmedor.vtuber.zalmedor.vtuber.activitys.search.SearchActivity
import zalmedor.vtuber.zalmedor.vtuber.utils.Preferences
import zalmedor.vtuber.zalmedor.vtuber.views.adapters.timelines.TimeLineViewPagerAdapter

class MainActivityTest : AppTestSupport() {
    /**
     * JUnit builds a new instance per test, so each test gets its own activity; nothing is created
     * until the test calls setup().
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    /**
     * A getter, so it reads the controller's activity at each use rather than one captured before
     * setup.
     */
    private val activity: MainActivity get() = controller.get()
    private val pager get() = activity.findViewById<ViewPager>(R.id.viewPager)

    /** Taps the bottom bar item, then returns the list of the page it shows. */
    private fun tab(id: Int): RecyclerView {
        activity.findViewById<View>(id).performClick()
        // After the click the pager is expected to be on the tapped tab, so the fragment at the
        // current item is that tab's page.
        val page = (pager.adapter as TimeLineViewPagerAdapter).findFragmentByPosition(pager, pager.currentItem)
        // requireView throws while the page has no view, so tab() works only after setup.
        return page.requireView().findViewById(R.id.item_list)
    }

    /** The names or titles of the rows on screen. */
    private fun RecyclerView.shown() =
        (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.item_text).text.toString() }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so the !! fails
     * unless the row is on screen. nextStartedActivity removes the intent it returns, so each tap
     * reads only its own.
     */
    private fun RecyclerView.tap(position: Int): Intent {
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Writes the preference key and package-named file that VTuberFavoriteListFragment reads in
     * every onResume.
     */
    private fun storeFavorites(vararg ids: Int) {
        val context = RuntimeEnvironment.getApplication()
        Preferences.saveArrayList(context, context.getString(R.string.preference_key_vtuber_favorite), ids.toList())
    }

    @Test
    fun vtuberTabListsVTubersAndOpensOne() {
        controller.setup()
        val list = tab(R.id.navigation_vtuber)
        // itemCount counts adapter rows, while shown() reads only rows laid out on screen; five
        // VTubers fit in one page of twelve.
        waitFor("vtubers") { list.adapter!!.itemCount == 5 }
        assertEquals("Aoi Sora", list.shown()[0])
        // The server sorts VTubers by id, so the second row is expected to carry id 2.
        val intent = list.tap(1)
        assertEquals(VTuberDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(2, intent.getIntExtra("INTENT_VTUBER_ID", 0))
    }

    @Test
    fun videoTabPagesOnScrollAndOpensAVideo() {
        controller.setup()
        val list = tab(R.id.navigation_video)
        waitFor("page 1") { list.shown().firstOrNull() == "Horror game #25" }
        // Scrolling to the end of a loaded page asks for the next one. At twelve per page that
        // gives 24 rows after page 2 and 25 after page 3, which holds the one video left.
        list.scrollToPosition(11)
        waitFor("page 2") { list.adapter!!.itemCount == 24 }
        list.scrollToPosition(23)
        waitFor("page 3") { list.adapter!!.itemCount == 25 }
        list.scrollToPosition(24)
        waitFor("last video") { list.shown().last() == "Puzzle game #1" }
        val intent = list.tap(24)
        assertEquals(VideoDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getIntExtra("INTENT_VIDEO_ID", 0))
    }

    @Test
    fun liveTabShowsOnAirThenUpcomingAndOpensTheWatchPage() {
        controller.setup()
        val list = tab(R.id.navigation_live)
        // On-air lives (status 1) are expected before upcoming ones (status 0).
        val lives = listOf("Live now: Morning chat", "Live now: Horror game", "Tonight: Singing stream", "Tomorrow: Karaoke")
        waitFor("lives") { list.shown() == lives }
        // Row 2 is the first upcoming live; a live row opens its watch page with ACTION_VIEW, not
        // an app screen.
        val intent = list.tap(2)
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://www.youtube.com/watch?v=lv000000003", intent.dataString)
    }

    @Test
    fun favoriteTabFollowsStoredFavorites() {
        // Stored before setup, so the first onResume already reads one id.
        storeFavorites(2)
        controller.setup()
        val list = tab(R.id.navigation_favorite)
        waitFor("favourite") { list.shown() == listOf("Kuro Neko") }
        storeFavorites(2, 4)
        // The second onResume fetches again and the rows are replaced, so the list holds two rows,
        // not three.
        controller.pause().resume()
        // The vtubers lookup answers in the order of the requested ids, so id 2 comes before id 4.
        waitFor("new favourite") { list.shown() == listOf("Kuro Neko", "Hoshi Yume") }
        val intent = list.tap(1)
        assertEquals(4, intent.getIntExtra("INTENT_VTUBER_ID", 0))
    }

    @Test
    fun bottomBarAndSwipesStayInStep() {
        controller.setup()
        tab(R.id.navigation_live)
        assertEquals(2, pager.currentItem)
        // Setting the item directly, as a swipe would, must move the bottom bar's selection to the
        // video tab.
        pager.currentItem = 1
        assertEquals(R.id.navigation_video, activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId)
    }

    @Test
    fun menuOpensSearchSettingsAndHistory() {
        controller.setup()
        for ((id, screen) in listOf(R.id.search to SearchActivity::class.java,
                R.id.setting to SettingsActivity::class.java, R.id.video_history to VideoHistoryActivity::class.java)) {
            // Each click must start one screen; popping it keeps the next pass of the loop from
            // seeing it.
            shadowOf(activity).clickMenuItem(id)
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }
}
