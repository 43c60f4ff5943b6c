package zalmedor.vtuber.fragments.timelines

import android.content.Context

import zalmedor.vtuber.api.createVtuberBeforeLiveListService
import zalmedor.vtuber.api.createVtuberOnairLiveListService
import zalmedor.vtuber.models.VTuberLiveListModel
import zalmedor.vtuber.zalmedor.vtuber.fragments.ItemListFragment

/**
 * The live timeline: the lives on air, followed by those not yet started, in one list.
 */
class VTuberLiveListFragment : ItemListFragment<VTuberLiveListModel>({ it.title }, { it.thumbnail_url }) {

    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: VTuberLiveListModel?)
    }

    // No scroll listener is added, so fetchPage runs only once, with page 1.
    override val paged = false

    override fun listenerOf(context: Context) =
            (context as? OnListFragmentInteractionListener)?.let { it::onListFragmentInteraction }

    /**
     * The whole list is one page. The upcoming lives are asked for only once the on-air ones are
     * in, or have failed, which keeps the order.
     */
    override fun fetchPage(page: Int) = createVtuberOnairLiveListService().getOnairLiveList().enqueue(addRows {
        // This inner callback has no next, so the chain ends after the upcoming lives.
        createVtuberBeforeLiveListService().getBeforeLiveList().enqueue(addRows())
    })
}
