/*
 * Shows the app's timeline pages in a ViewPager kept in step with a bottom navigation bar, and
 * sends list taps and toolbar actions to other screens. onCreate attaches the bar listener, sets
 * the bar icons, registers this activity for page changes and then installs the pager adapter. A
 * bar tap either switches the page or scrolls the visible list to the top. A swipe reaches
 * onPageSelected, which checks the bar item with the same index, so both controls always agree.
 * Each list fragment reports a tapped row through its own listener interface, handled by the
 * overloaded onListFragmentInteraction methods.
 */
package zalmedor.vtuber.activitys

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.viewpager.widget.ViewPager

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.joanzapata.iconify.IconDrawable
import com.joanzapata.iconify.fonts.FontAwesomeIcons

import kotlinx.android.synthetic.main.activity_main.*

import zalmedor.vtuber.MainApplication
import zalmedor.vtuber.R
import zalmedor.vtuber.fragments.timelines.VTuberListFragment
import zalmedor.vtuber.fragments.timelines.VTuberLiveListFragment
import zalmedor.vtuber.fragments.timelines.VTuberVideoListFragment
import zalmedor.vtuber.models.VTuberListModel
import zalmedor.vtuber.models.VTuberLiveListModel
import zalmedor.vtuber.models.VTuberVideoListModel
import zalmedor.vtuber.zalmedor.vtuber.activitys.SettingsActivity
import zalmedor.vtuber.zalmedor.vtuber.activitys.VideoHistoryActivity
import zalmedor.vtuber.zalmedor.vtuber.activitys.search.SearchActivity
import zalmedor.vtuber.zalmedor.vtuber.fragments.timelines.VTuberFavoriteListFragment
import zalmedor.vtuber.zalmedor.vtuber.models.VTuberFavoriteListModel
import zalmedor.vtuber.zalmedor.vtuber.views.adapters.timelines.TimeLineViewPagerAdapter
import zalmedor.vtuber.utils.Util

class MainActivity : BaseActivity(),
		VTuberListFragment.OnListFragmentInteractionListener,
		VTuberVideoListFragment.OnListFragmentInteractionListener,
		VTuberLiveListFragment.OnListFragmentInteractionListener, ViewPager.OnPageChangeListener,
		VTuberFavoriteListFragment.OnListFragmentInteractionListener {

	// Selecting the tab that is already shown scrolls its list to the top; otherwise switches page.
	private val mOnNavigationItemSelectedListener = object : BottomNavigationView.OnNavigationItemSelectedListener {
		override fun onNavigationItemSelected(item: MenuItem): Boolean {
			when (item.itemId) {
				R.id.navigation_vtuber -> {
					val adapter = viewPager.adapter as? TimeLineViewPagerAdapter
					// If the adapter is missing or of another type, the tap does nothing, yet
					// still returns true, so the bar marks the item selected.
					if (adapter != null) {
						// This looks up the fragment currently on screen, not the tapped one, and
						// its type decides the branch. Example: on page 1 (videos), tapping
						// navigation_vtuber finds a VTuberVideoListFragment, so the pager jumps to
						// page 0 without animation.
						val fragment = adapter.findFragmentByPosition(viewPager, viewPager.currentItem)
						if (fragment is VTuberListFragment) {
							fragment.scrollToTop()
						} else {
							viewPager.setCurrentItem(0, false)
						}
					}
					return true
				}
				R.id.navigation_video -> {
					val adapter = viewPager.adapter as? TimeLineViewPagerAdapter
					if (adapter != null) {
						val fragment = adapter.findFragmentByPosition(viewPager, viewPager.currentItem)
						if (fragment is VTuberVideoListFragment) {
							fragment.scrollToTop()
						} else {
							viewPager.setCurrentItem(1, false)
						}
					}
					return true
				}
				R.id.navigation_live -> {
					val adapter = viewPager.adapter as? TimeLineViewPagerAdapter
					if (adapter != null) {
						val fragment = adapter.findFragmentByPosition(viewPager, viewPager.currentItem)
						if (fragment is VTuberLiveListFragment) {
							fragment.scrollToTop()
						} else {
							viewPager.setCurrentItem(2, false)
						}
					}
					return true
				}
				R.id.navigation_favorite -> {
					val adapter = viewPager.adapter as? TimeLineViewPagerAdapter
					if (adapter != null) {
						val fragment = adapter.findFragmentByPosition(viewPager, viewPager.currentItem)

						if (fragment is VTuberFavoriteListFragment) {
							fragment.scrollToTop()
						} else {
							viewPager.setCurrentItem(3, false)
						}
					}
					return true
				}
			}
			// Returning false for an unknown id tells the bar not to select that item.
			return false
		}

	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_main)

		navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)

		navigation.menu.findItem(R.id.navigation_vtuber).icon = IconDrawable(this, FontAwesomeIcons.fa_user).actionBarSize()
		navigation.menu.findItem(R.id.navigation_video).icon = IconDrawable(this, FontAwesomeIcons.fa_film).actionBarSize()
		navigation.menu.findItem(R.id.navigation_live).icon = IconDrawable(this, FontAwesomeIcons.fa_youtube_play).actionBarSize()
		navigation.menu.findItem(R.id.navigation_favorite).icon = IconDrawable(this, FontAwesomeIcons.fa_star).actionBarSize()

		viewPager.addOnPageChangeListener(this)
		// With pages 0 to 3, every page stays within four of the current one, so no page fragment
		// is destroyed when swiping.
		viewPager.offscreenPageLimit = 4
		viewPager.adapter = TimeLineViewPagerAdapter(supportFragmentManager)
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.timeline_menu, menu)

		// The search icon is tinted white through colorRes before sizing.
		menu.findItem(R.id.search).icon = IconDrawable(this, FontAwesomeIcons.fa_search).colorRes(R.color.colorWhite).actionBarSize()
		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			R.id.search -> {
				startActivity(Intent(this, SearchActivity::class.java))
				true
			}
			R.id.setting -> {
				startActivity(Intent(this, SettingsActivity::class.java))
				true
			}
			R.id.video_history -> {
				startActivity(Intent(this, VideoHistoryActivity::class.java))
				true
			}
			// The up arrow closes this screen instead of going to a parent activity.
			android.R.id.home -> {
				finish()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	override fun onListFragmentInteraction(item: VTuberListModel?) {
		// A null item is ignored, so no screen opens.
		if (item != null) {
			val intent = Intent(this, VTuberDetailActivity::class.java)
			intent.putExtra("INTENT_VTUBER_ID", item.id)
			startActivity(intent)
		}
	}

	override fun onListFragmentInteraction(item: VTuberFavoriteListModel?) {
		if (item != null) {
			val intent = Intent(this, VTuberDetailActivity::class.java)
			// Favorites pass their pk under the same extra name that the main list uses for id, so
			// the detail screen reads one key for both.
			intent.putExtra("INTENT_VTUBER_ID", item.pk)
			startActivity(intent)
		}
	}

	override fun onListFragmentInteraction(item: VTuberVideoListModel?) {
		if (item != null) {
			val intent = Intent(this, VideoDetailActivity::class.java)
			// The video list opens the app's own detail screen, while live items open in the
			// browser below.
			intent.putExtra("INTENT_VIDEO_ID", item.video_id)
			startActivity(intent)
		}
	}

	override fun onListFragmentInteraction(item: VTuberLiveListModel?) {
		if (item != null) {
			// The event carries the id as text, the title and the fixed label "live"; it is
			// skipped when MainApplication.instance is null.
			MainApplication.instance?.sendEvent(item.id.toString(), item.title, "live")

			val url = "https://www.youtube.com/watch?v=${item.live_id}"
			Util.openIntentChromeCustomTabs(this@MainActivity, url)
		}
	}

	/**
	 * These two callbacks are empty but must exist to satisfy ViewPager.OnPageChangeListener.
	 */
	override fun onPageScrollStateChanged(state: Int) {
	}

	override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
	}

	/**
	 * This relies on menu item order matching page order: page 2 checks getItem(2). Any position
	 * above 3 leaves the bar unchanged.
	 */
	override fun onPageSelected(position: Int) {
		when (position) {
			0 -> {
				navigation.menu.getItem(0).isChecked = true
			}
			1 -> {
				navigation.menu.getItem(1).isChecked = true
			}
			2 -> {
				navigation.menu.getItem(2).isChecked = true
			}
			3 -> {
				navigation.menu.getItem(3).isChecked = true
			}
		}
	}
}
