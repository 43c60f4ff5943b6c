package zalmedor.vtuber.fragments.timelines

import android.content.Context

import zalmedor.vtuber.api.createVTuberVideoListService
import zalmedor.vtuber.models.VTuberVideoListModel
import zalmedor.vtuber.zalmedor.vtuber.fragments.ItemListFragment

/**
 * The video timeline: loads page 1, then the next page each time the list nears its end.
 */
class VTuberVideoListFragment : ItemListFragment<VTuberVideoListModel>({ it.title }, { it.thumbnail_url }) {

    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: VTuberVideoListModel?)
    }

    override fun listenerOf(context: Context) =
            (context as? OnListFragmentInteractionListener)?.let { it::onListFragmentInteraction }

    // A new service is made for each page, and each answer is appended to the rows already shown.
    override fun fetchPage(page: Int) = createVTuberVideoListService().getVTuberVideoList(page).enqueue(addRows())
}
