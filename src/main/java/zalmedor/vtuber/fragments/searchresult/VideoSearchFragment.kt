package zalmedor.vtuber.fragments.searchresult

import android.content.Context

import zalmedor.vtuber.activitys.search.SearchResultActivity
import zalmedor.vtuber.api.createVideoSearchService
import zalmedor.vtuber.zalmedor.vtuber.fragments.ItemListFragment
import zalmedor.vtuber.zalmedor.vtuber.models.VideoSearchModel

/**
 * Lists the videos matching the word in the arguments, loading page 1 first and the next page
 * whenever the list nears its end. A word without matches leaves the list empty.
 */
class VideoSearchFragment : ItemListFragment<VideoSearchModel>({ it.title }, { it.thumbnail_url }) {
    // One service is made lazily and shared by all the pages of this search.
    private val service by lazy { createVideoSearchService() }

    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: VideoSearchModel?)
    }

    override fun listenerOf(context: Context) =
            (context as? OnListFragmentInteractionListener)?.let { it::onListFragmentInteraction }

    override fun fetchPage(page: Int) {
        // The request goes out even when the arguments hold no word.
        val word = arguments?.getString(SearchResultActivity.INTENT_SERACH_KEY_WORD) ?: ""
        // Each page's rows are appended to the list and never replace it.
        service.getVideoSearch(word, page).enqueue(addRows())
    }
}
