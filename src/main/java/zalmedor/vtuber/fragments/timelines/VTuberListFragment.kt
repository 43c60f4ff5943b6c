package zalmedor.vtuber.fragments.timelines

import android.content.Context

import zalmedor.vtuber.api.createVtuberListService
import zalmedor.vtuber.models.VTuberListModel
import zalmedor.vtuber.zalmedor.vtuber.fragments.ItemListFragment

/**
 * The VTuber timeline: loads page 1, then the next page each time the list nears its end.
 */
class VTuberListFragment : ItemListFragment<VTuberListModel>({ it.name }, { it.icon_url }) {

    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: VTuberListModel?)
    }

    override fun listenerOf(context: Context) =
            (context as? OnListFragmentInteractionListener)?.let { it::onListFragmentInteraction }

    // A new service is made for each page, and the rows are appended in the order the answers
    // arrive.
    override fun fetchPage(page: Int) = createVtuberListService().getVtuberList(page).enqueue(addRows())
}
