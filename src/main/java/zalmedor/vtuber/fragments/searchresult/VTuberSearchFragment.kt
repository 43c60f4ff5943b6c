package zalmedor.vtuber.fragments.searchresult

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import zalmedor.vtuber.R
import zalmedor.vtuber.activitys.search.SearchResultActivity
import zalmedor.vtuber.api.VTuberSearchInterface
import zalmedor.vtuber.api.createVTuberSearchService
import zalmedor.vtuber.utils.EndlessScrollListener
import zalmedor.vtuber.zalmedor.vtuber.models.VTuberSearchModel
import zalmedor.vtuber.zalmedor.vtuber.views.adapters.searchresult.VTuberSearchItemRecyclerViewAdapter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Lists the VTubers matching the word in the arguments, loading page 1 first and the next page
 * whenever the list nears its end. A word without matches leaves the list empty.
 */
class VTuberSearchFragment : Fragment() {
    private var listener: OnListFragmentInteractionListener? = null
    private val vtuberSearchInterface: VTuberSearchInterface by lazy { createVTuberSearchService() }

    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: VTuberSearchModel?)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_search_result_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView: RecyclerView = view.findViewById(R.id.search_result_list)
        val gridLayoutManager = GridLayoutManager(context, 1)
        with(recyclerView) {
            layoutManager = gridLayoutManager
            adapter = VTuberSearchItemRecyclerViewAdapter(listener)
            addOnScrollListener(object : EndlessScrollListener(gridLayoutManager) {
                override fun onLoadMore(currentPage: Int) {
                    fetchVTubers(currentPage)
                }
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

    /**
     * Called by the host when this page's tab is tapped again.
     */
    fun scrollToTop() {
        view?.findViewById<RecyclerView>(R.id.search_result_list)?.smoothScrollToPosition(0)
    }

    /**
     * Failures are ignored; a page that arrives after the view is gone is dropped.
     */
    private fun fetchVTubers(page: Int) {
        val word = arguments?.getString(SearchResultActivity.INTENT_SERACH_KEY_WORD) ?: ""
        vtuberSearchInterface.getVTuberSearch(word, page).enqueue(object : Callback<List<VTuberSearchModel>> {
            override fun onFailure(call: Call<List<VTuberSearchModel>>, t: Throwable) {}

            override fun onResponse(call: Call<List<VTuberSearchModel>>, response: Response<List<VTuberSearchModel>>) {
                val recyclerView = view?.findViewById<RecyclerView>(R.id.search_result_list)
                response.body()?.let { (recyclerView?.adapter as? VTuberSearchItemRecyclerViewAdapter)?.add(it) }
            }
        })
    }
}
