package zalmedor.vtuber.zalmedor.vtuber.fragments.timelines

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import zalmedor.vtuber.R
import zalmedor.vtuber.api.createVTuberFavoriteListService
import zalmedor.vtuber.zalmedor.vtuber.models.VTuberFavoriteListModel
import zalmedor.vtuber.zalmedor.vtuber.utils.Preferences
import zalmedor.vtuber.zalmedor.vtuber.views.adapters.timelines.VTuberFavoriteListItemRecyclerViewAdapter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The favourite VTubers stored in the preferences. The list reloads in every onResume, so it
 * follows changes made on other screens.
 */
class VTuberFavoriteListFragment : Fragment() {
    private var listener: OnListFragmentInteractionListener? = null
    private var listAdapter: VTuberFavoriteListItemRecyclerViewAdapter? = null

    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: VTuberFavoriteListModel?)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_timeline_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listAdapter = VTuberFavoriteListItemRecyclerViewAdapter(listener)
        with(view.findViewById<RecyclerView>(R.id.timeline_list)) {
            layoutManager = GridLayoutManager(context, 1)
            adapter = listAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        fetchFavorites()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnListFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    fun scrollToTop() {
        view?.findViewById<RecyclerView>(R.id.timeline_list)?.smoothScrollToPosition(0)
    }

    /**
     * The ids are stored as a JSON array of ints, as Util.isFavoriteVtuber reads them. With none
     * stored nothing is fetched and the list is emptied; otherwise the answer replaces the rows.
     */
    private fun fetchFavorites() {
        val jsonArray = Preferences.loadArrayList(requireContext(), getString(R.string.preference_key_vtuber_favorite))
        val ids = (0 until jsonArray.length()).map { jsonArray.getInt(it) }
        if (ids.isEmpty()) {
            listAdapter?.clear()
            return
        }
        createVTuberFavoriteListService().getVtubers(ids.joinToString(",")).enqueue(object : Callback<List<VTuberFavoriteListModel>> {
            override fun onFailure(call: Call<List<VTuberFavoriteListModel>>, t: Throwable) {}

            override fun onResponse(call: Call<List<VTuberFavoriteListModel>>, response: Response<List<VTuberFavoriteListModel>>) {
                response.body()?.let {
                    listAdapter?.clear()
                    listAdapter?.add(it)
                }
            }
        })
    }
}
