package zalmedor.vtuber.fragments.searchresult

import android.content.Context

import zalmedor.vtuber.activitys.search.SearchResultActivity
import zalmedor.vtuber.api.createVTuberSearchService
import zalmedor.vtuber.zalmedor.vtuber.fragments.ItemListFragment
import zalmedor.vtuber.zalmedor.vtuber.models.VTuberSearchModel

/**
 * Lists the VTubers matching the word in the arguments, loading page 1 first and the next page
 * whenever the list nears its end. A word without matches leaves the list empty.
 */
class VTuberSearchFragment : ItemListFragment<VTuberSearchModel>({ it.name }, { it.icon_url }) {
    // One service is made lazily and reused for every page.
    private val service by lazy { createVTuberSearchService() }

    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: VTuberSearchModel?)
    }

    override fun listenerOf(context: Context) =
            (context as? OnListFragmentInteractionListener)?.let { it::onListFragmentInteraction }

    override fun fetchPage(page: Int) {
        // With no arguments or no word, the request is still sent.
        val word = arguments?.getString(SearchResultActivity.INTENT_SERACH_KEY_WORD) ?: ""
        // Rows are appended in the order the answers arrive.
        service.getVTuberSearch(word, page).enqueue(addRows())
    }
}
