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
import zalmedor.vtuber.api.createVtuberBeforeLiveListService
import zalmedor.vtuber.api.createVtuberOnairLiveListService
import zalmedor.vtuber.models.VTuberLiveListModel
import zalmedor.vtuber.zalmedor.vtuber.views.adapters.timelines.VTuberLiveListItemRecyclerViewAdapter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The live timeline: the lives on air, followed by those not yet started, in one list.
 */
class VTuberLiveListFragment : Fragment() {
    private var listener: OnListFragmentInteractionListener? = null
    private var listAdapter: VTuberLiveListItemRecyclerViewAdapter? = null

    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: VTuberLiveListModel?)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_timeline_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listAdapter = VTuberLiveListItemRecyclerViewAdapter(listener)
        with(view.findViewById<RecyclerView>(R.id.timeline_list)) {
            layoutManager = GridLayoutManager(context, 1)
            adapter = listAdapter
        }
        // The upcoming lives are asked for only once the on-air ones are in, which keeps the order.
        fetchLives(createVtuberOnairLiveListService().getOnairLiveList()) {
            fetchLives(createVtuberBeforeLiveListService().getBeforeLiveList())
        }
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
     * Appends the answer's rows, then runs next whether or not the call succeeded.
     */
    private fun fetchLives(call: Call<List<VTuberLiveListModel>>, next: () -> Unit = {}) {
        call.enqueue(object : Callback<List<VTuberLiveListModel>> {
            override fun onFailure(call: Call<List<VTuberLiveListModel>>, t: Throwable) = next()

            override fun onResponse(call: Call<List<VTuberLiveListModel>>, response: Response<List<VTuberLiveListModel>>) {
                response.body()?.let { listAdapter?.add(it) }
                next()
            }
        })
    }
}
