// The README's start command: Robolectric stands in for the Android device that hosts the app.
// It starts the API stand-in, launches the app as the launcher intent would (MainApplication, then
// MainActivity), lets the lists load and prints what each of the four tabs shows.
package zalmedor.vtuber.host

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.bottomnavigation.BottomNavigationView

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import zalmedor.vtuber.R
import zalmedor.vtuber.activitys.MainActivity
import zalmedor.vtuber.api.apiBaseUrl
import zalmedor.vtuber.stub.ApiStandIn
import zalmedor.vtuber.zalmedor.vtuber.views.adapters.timelines.TimeLineViewPagerAdapter

@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val api = ApiStandIn()
        apiBaseUrl = api.start()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation)
        for (page in 0 until navigation.menu.size()) {
            val item = navigation.menu.getItem(page)
            navigation.selectedItemId = item.itemId
            val fragment = (pager.adapter as TimeLineViewPagerAdapter).findFragmentByPosition(pager, page)
            val list = findList(fragment.requireView())
            // Answers come on OkHttp's threads; give them a few seconds to reach the screen.
            val deadline = System.currentTimeMillis() + 5_000
            do {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            } while (list.adapter!!.itemCount == 0 && System.currentTimeMillis() < deadline)
            println("== ${item.title}: ${list.adapter!!.itemCount} rows")
            for (i in 0 until list.childCount) {
                println("   " + texts(list.getChildAt(i)).joinToString(" | "))
            }
        }
        api.stop()
    }

    private fun findList(view: View): RecyclerView =
        view as? RecyclerView ?: (0 until (view as ViewGroup).childCount).map { view.getChildAt(it) }
            .filter { it is ViewGroup }.map { findList(it) }.first()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
