package zalmedor.vtuber.zalmedor.vtuber.views.adapters.timelines

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import zalmedor.vtuber.fragments.timelines.VTuberListFragment
import zalmedor.vtuber.fragments.timelines.VTuberLiveListFragment
import zalmedor.vtuber.fragments.timelines.VTuberVideoListFragment
import zalmedor.vtuber.zalmedor.vtuber.fragments.timelines.VTuberFavoriteListFragment

/**
 * The four timeline pages of the main screen. Only the shown page is resumed, so the favourite
 * page reloads whenever it is selected or the screen comes back with it shown.
 */
class TimeLineViewPagerAdapter(supportFragmentManager: FragmentManager)
    : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Positions follow the order of the bottom navigation menu: vtuber, video, live, favorite.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> VTuberListFragment()
            1 -> VTuberVideoListFragment()
            // Any position from 3 up gives the favourite page; getCount keeps positions in 0..3.
            2 -> VTuberLiveListFragment()
            else -> VTuberFavoriteListFragment()
        }
    }

    /**
     * FragmentPagerAdapter.instantiateItem returns the fragment already attached under this
     * position's tag if there is one, so this reaches the live page rather than a fresh copy.
     */
    fun findFragmentByPosition(viewPager: ViewPager, position: Int): Fragment{
        return instantiateItem(viewPager, position) as Fragment
    }

    /**
     * Must match the pages getItem builds and the items of the bottom navigation menu.
     */
    override fun getCount(): Int = 4
}
