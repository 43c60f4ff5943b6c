/*
 * Shows the search results for one keyword in two swipeable tabs, one for videos and one for
 * VTubers, and opens the matching detail screen when a result is tapped. onCreate reads the
 * keyword from the launching intent and sets it as the title. It then passes the keyword to
 * TabAdapter, which copies it into each fragment's arguments. Reselecting the current tab scrolls
 * that page back to the top.
 */
package zalmedor.vtuber.activitys.search

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.joanzapata.iconify.IconDrawable
import com.joanzapata.iconify.fonts.FontAwesomeIcons

import kotlinx.android.synthetic.main.activity_search_result.*

import zalmedor.vtuber.R
import zalmedor.vtuber.activitys.BaseActivity
import zalmedor.vtuber.activitys.VTuberDetailActivity
import zalmedor.vtuber.activitys.VideoDetailActivity
import zalmedor.vtuber.fragments.searchresult.VTuberSearchFragment
import zalmedor.vtuber.fragments.searchresult.VideoSearchFragment
import zalmedor.vtuber.zalmedor.vtuber.activitys.search.SearchActivity
import zalmedor.vtuber.zalmedor.vtuber.models.VTuberSearchModel
import zalmedor.vtuber.zalmedor.vtuber.models.VideoSearchModel

class SearchResultActivity : BaseActivity()
                                , VideoSearchFragment.OnListFragmentInteractionListener
                                , VTuberSearchFragment.OnListFragmentInteractionListener {

    companion object {
        /**
         * The same key is used for the keyword extra in the launching intent and for the argument
         * bundle given to each result fragment.
         */
        const val INTENT_SERACH_KEY_WORD = "INTENT_SEARCH_KEY_WORD"
    }

    // Stays empty until onCreate fills it from the intent.
    private var keyword: String = ""

    // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed, while the
    // other page is held at started.
    class TabAdapter(val keyword: String
                     , supportFragmentManager: FragmentManager
    ): FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Builds a new fragment each time the pager asks for one, and each fragment carries the
         * keyword. The blank Fragment branch is not reached while getCount returns 2.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    val bundle = Bundle()
                    bundle.putString(INTENT_SERACH_KEY_WORD, keyword)
                    VideoSearchFragment().apply { arguments = bundle }
                }
                1 -> {
                    val bundle = Bundle()
                    bundle.putString(INTENT_SERACH_KEY_WORD, keyword)
                    VTuberSearchFragment().apply { arguments = bundle }
                }
                else -> {
                    Fragment()
                }
            }
        }

        /**
         * instantiateItem returns the fragment already added for this position, found by the tag
         * the adapter gave it, and calls getItem only when none exists. This lets reselect
         * handling reach the page the user is actually seeing.
         */
        fun findFragmentByPosition(viewPager: ViewPager, position: Int): Fragment{
            return instantiateItem(viewPager, position) as Fragment
        }

        /**
         * Titles follow the same order as getItem, so each tab label matches its page.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return when(position) {
                0 -> "動画"
                1 -> "VTuber"
                else -> ""
            }
        }

        override fun getCount(): Int {
            return 2
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_result)

        // If the extra is absent, getStringExtra gives null, and toString turns it into the text
        // "null". That text then becomes both the title and the search word.
        keyword = intent.getStringExtra(INTENT_SERACH_KEY_WORD).toString()

        title = keyword
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        pager.adapter = TabAdapter(keyword, supportFragmentManager)
        // setupWithViewPager creates one tab per page from getPageTitle and keeps tab and page
        // selection in step, so onTabSelected needs no body.
        tabs.setupWithViewPager(pager)
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                // The as? cast yields null for any other adapter type, and reselecting then does
                // nothing.
                var currentAdapter = pager.adapter as? TabAdapter
                if (currentAdapter != null) {
                    var fragment = currentAdapter.findFragmentByPosition(pager, tab.position)
                    // Both the position and the fragment type are checked, because each fragment
                    // class has its own scrollToTop.
                    when (tab.position) {
                        0 -> {
                            if (fragment is VideoSearchFragment) {
                                fragment.scrollToTop()
                            }
                        }
                        1 -> {
                            if (fragment is VTuberSearchFragment) {
                                fragment.scrollToTop()
                            }
                        }
                    }
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })
    }

    // The search icon is drawn from the Font Awesome set in white at action-bar size, and the
    // settings and video-history items of the shared timeline_menu are hidden here.
    override fun onCreateOptionsMenu(menu: Menu): Boolean{
        val menuInflater = getMenuInflater()
        menuInflater.inflate(R.menu.timeline_menu, menu)
        val menuItem = menu.findItem(R.id.search)
        menuItem.icon = IconDrawable(this, FontAwesomeIcons.fa_search).colorRes(R.color.colorWhite).actionBarSize()

        val settingItem = menu.findItem(R.id.setting)
        settingItem.isVisible = false

        val videoHistoryItem = menu.findItem(R.id.video_history)
        videoHistoryItem.isVisible = false

        return true
    }

    // Returns true for the up arrow and for search, which are handled here, and passes any other
    // item to the superclass. Search opens SearchActivity on top of this screen, which stays on
    // the back stack.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var returnVal = true

        when(item.getItemId()) {
            android.R.id.home -> finish()
            R.id.search -> {
                startActivity(Intent(this, SearchActivity::class.java))
            }
            else -> {
                returnVal = super.onOptionsItemSelected(item)
            }
        }
        return returnVal
    }

    // A null item is ignored. Otherwise the tapped video's id goes to VideoDetailActivity.
    override fun onListFragmentInteraction(item: VideoSearchModel?) {
        if (item != null) {
            val intent = Intent(this, VideoDetailActivity::class.java).apply {
                putExtra("INTENT_VIDEO_ID", item.id)
            }
            startActivity(intent)
        }
    }

    override fun onListFragmentInteraction(item: VTuberSearchModel?) {
        if (item != null) {
            val intent = Intent(this, VTuberDetailActivity::class.java).apply {
                putExtra("INTENT_VTUBER_ID", item.id)
            }
            startActivity(intent)
        }
    }
}
