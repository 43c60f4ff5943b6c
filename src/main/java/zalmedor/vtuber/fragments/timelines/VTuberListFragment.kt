package zalmedor.vtuber.fragments.timelines

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import zalmedor.vtuber.R
import zalmedor.vtuber.api.createVtuberListService
import zalmedor.vtuber.models.VTuberListModel
import zalmedor.vtuber.utils.EndlessScrollListener
import zalmedor.vtuber.zalmedor.vtuber.views.adapters.timelines.VTuberListItemRecyclerViewAdapter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The VTuber timeline: loads page 1, then the next page each time the list nears its end.
 */
class VTuberListFragment : Fragment() {
    private var listener: OnListFragmentInteractionListener? = null
    private var listAdapter: VTuberListItemRecyclerViewAdapter? = null

    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: VTuberListModel?)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_timeline_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gridLayoutManager = GridLayoutManager(context, 1)
        listAdapter = VTuberListItemRecyclerViewAdapter(listener)
        with(view.findViewById<RecyclerView>(R.id.timeline_list)) {
            layoutManager = gridLayoutManager
            adapter = listAdapter
            addOnScrollListener(object : EndlessScrollListener(gridLayoutManager) {
                override fun onLoadMore(currentPage: Int) = fetchVTubers(currentPage)
            })
        }
        fetchVTubers(1)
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

    // A failed page is not retried; the rows already shown stay.
    private fun fetchVTubers(page: Int) {
        createVtuberListService().getVtuberList(page).enqueue(object : Callback<List<VTuberListModel>> {
            override fun onFailure(call: Call<List<VTuberListModel>>, t: Throwable) {}

            override fun onResponse(call: Call<List<VTuberListModel>>, response: Response<List<VTuberListModel>>) {
                response.body()?.let { listAdapter?.add(it) }
            }
        })
    }
}
