/*
 * Types a word into SearchActivity, submits it with the keyboard's search action, and starts
 * SearchResultActivity with the intent this produces. Its video and VTuber tabs must each list the
 * matches. Tapping a row in each tab must open that item's detail screen.
 */
package zalmedor.vtuber

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

import zalmedor.vtuber.activitys.VTuberDetailActivity
import zalmedor.vtuber.activitys.VideoDetailActivity
import zalmedor.vtuber.activitys.search.SearchResultActivity
import zalmedor.vtuber.fragments.searchresult.VTuberSearchFragment
import zalmedor.vtuber.fragments.searchresult.VideoSearchFragment
import zalmedor.vtuber.zalmedor.vtuber.activitys.search.SearchActivity

class SearchTest : AppTestSupport() {
    /** The titles a tab's list shows, once its first page has arrived. */
    private fun rows(fragment: Fragment, count: Int): RecyclerView {
        val list: RecyclerView = fragment.requireView().findViewById(R.id.item_list)
        // childCount counts rows that are laid out, so the count must equal the whole result; a
        // wrong count waits until waitFor times out.
        waitFor("$count rows") { list.childCount == count }
        return list
    }

    private fun RecyclerView.titles() =
        (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.item_text).text.toString() }

    @Test
    fun wordListsMatchingVideosAndVTubersAndOpensThem() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val field: EditText = search.findViewById(R.id.search_word)
        field.setText("kuro")
        // IME_ACTION_SEARCH is what the keyboard's search key sends, so no button is pressed.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val intent = shadowOf(search).nextStartedActivity
        assertEquals("kuro", intent.getStringExtra(SearchResultActivity.INTENT_SERACH_KEY_WORD))
        // android.R.id.home is the up arrow, and the search screen is expected to finish on it.
        shadowOf(search).clickMenuItem(android.R.id.home)
        assertTrue(search.isFinishing)

        val result = Robolectric.buildActivity(SearchResultActivity::class.java, intent).setup().get()
        val fragments = result.supportFragmentManager.fragments
        // The server matches the word in a title or description, ignoring case, and keeps videos
        // newest first.
        val videos = rows(fragments.filterIsInstance<VideoSearchFragment>().single(), 3)
        assertEquals(listOf("Cooking #24", "Morning chat #20", "Q&A #16"), videos.titles())
        // VTuber search matches only the name, ignoring case.
        val vtubers = rows(fragments.filterIsInstance<VTuberSearchFragment>().single(), 1)
        assertEquals(listOf("Kuro Neko"), vtubers.titles())

        // A search row carries the video's id, so the first row opens video 24.
        videos.getChildAt(0).performClick()
        val video = shadowOf(result).nextStartedActivity
        assertEquals(VideoDetailActivity::class.java.name, video.component?.className)
        assertEquals(24, video.getIntExtra("INTENT_VIDEO_ID", 0))
        vtubers.getChildAt(0).performClick()
        val vtuber = shadowOf(result).nextStartedActivity
        assertEquals(VTuberDetailActivity::class.java.name, vtuber.component?.className)
        assertEquals(2, vtuber.getIntExtra("INTENT_VTUBER_ID", 0))
    }
}
