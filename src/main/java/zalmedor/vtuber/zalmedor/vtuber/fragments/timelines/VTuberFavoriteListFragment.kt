package zalmedor.vtuber.zalmedor.vtuber.fragments.timelines

import android.content.Context

import zalmedor.vtuber.R
import zalmedor.vtuber.api.createVTuberFavoriteListService
import zalmedor.vtuber.zalmedor.vtuber.fragments.ItemListFragment
import zalmedor.vtuber.zalmedor.vtuber.models.VTuberFavoriteListModel
import zalmedor.vtuber.zalmedor.vtuber.utils.Preferences

/**
 * The favourite VTubers stored in the preferences. The list reloads in every onResume, so it
 * follows changes made on other screens.
 */
class VTuberFavoriteListFragment :
        ItemListFragment<VTuberFavoriteListModel>({ it.fields.name }, { it.fields.icon_url }) {

    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: VTuberFavoriteListModel?)
    }

    // The favourites come from one request for all stored ids, so no further page is asked for.
    override val paged = false

    // A host that does not implement the interface gives a null listener.
    override fun listenerOf(context: Context) =
            (context as? OnListFragmentInteractionListener)?.let { it::onListFragmentInteraction }

    override fun onResume() {
        super.onResume()
        fetchFavorites()
    }

    /**
     * The ids are stored as a JSON array of ints, as Util.isFavoriteVtuber reads them. With none
     * stored nothing is fetched and the list is emptied; otherwise the answer replaces the rows.
     */
    private fun fetchFavorites() {
        val jsonArray = Preferences.loadArrayList(requireContext(), getString(R.string.preference_key_vtuber_favorite))
        // A stored [2, 4] gives ids 2 and 4, sent below as "2,4".
        val ids = (0 until jsonArray.length()).map { jsonArray.getInt(it) }
        if (ids.isEmpty()) {
            // Without this, the rows of the last load would stay after the final favourite is
            // removed.
            listAdapter?.clear()
            return
        }
        createVTuberFavoriteListService().getVtubers(ids.joinToString(",")).enqueue(addRows(replace = true))
    }
}
