package zalmedor.vtuber.zalmedor.vtuber.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import zalmedor.vtuber.R
import zalmedor.vtuber.utils.EndlessScrollListener
import zalmedor.vtuber.zalmedor.vtuber.views.adapters.ListItemRecyclerViewAdapter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A one-column list of [T] rows, each showing [text] beside the image at [imageUrl], that reports a
 * tapped row to the host. A subclass finds the host's listener and loads the rows.
 */
abstract class ItemListFragment<T>(
        private val text: (T) -> String,
        private val imageUrl: (T) -> String
) : Fragment() {
    /**
     * Set in onAttach and cleared in onDetach, so taps after detaching do nothing.
     */
    private var onItemClick: ((T) -> Unit)? = null
    protected var listAdapter: ListItemRecyclerViewAdapter<T>? = null

    /**
     * Whether [fetchPage] is asked for the next page each time the list nears its end.
     */
    protected open val paged = true

    /**
     * The host's OnListFragmentInteractionListener as a function, or null if the host lacks it.
     */
    protected abstract fun listenerOf(context: Context): ((T) -> Unit)?

    /**
     * Loads page [page] into the list; page 1 is asked for as soon as the list is made.
     */
    protected open fun fetchPage(page: Int) {}

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_item_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A one-column grid, and the scroll listener reads this same manager.
        val gridLayoutManager = GridLayoutManager(context, 1)
        // The tap goes through onItemClick when it happens, so the adapter never holds the host.
        listAdapter = ListItemRecyclerViewAdapter(text, imageUrl) { onItemClick?.invoke(it) }
        with(view.findViewById<RecyclerView>(R.id.item_list)) {
            layoutManager = gridLayoutManager
            adapter = listAdapter
            if (paged) {
                addOnScrollListener(object : EndlessScrollListener(gridLayoutManager) {
                    override fun onLoadMore(currentPage: Int) = fetchPage(currentPage)
                })
            }
        }
        // Page 1 is asked for on every new view, paged or not; the scroll listener asks for the
        // later pages.
        fetchPage(1)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without the listener fails at attach rather than on the first tap.
        onItemClick = listenerOf(context)
            ?: throw RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener")
    }

    override fun onDetach() {
        super.onDetach()
        onItemClick = null
    }

    /**
     * Called by the host when this page's tab is tapped again.
     */
    fun scrollToTop() {
        // Does nothing before the view exists or after it is gone.
        view?.findViewById<RecyclerView>(R.id.item_list)?.smoothScrollToPosition(0)
    }

    /**
     * A callback that adds the answer's rows, dropping the old ones first if [replace], then runs
     * [next] whether or not the call succeeded. A failed call is not retried; the rows shown stay.
     */
    protected fun addRows(replace: Boolean = false, next: () -> Unit = {}): Callback<List<T>> =
            object : Callback<List<T>> {
                // next also runs on failure, so a chain like the live list goes on.
                override fun onFailure(call: Call<List<T>>, t: Throwable) = next()

                override fun onResponse(call: Call<List<T>>, response: Response<List<T>>) {
                    // A null body, as on an error status, adds nothing and keeps the old rows even
                    // when replace is set.
                    response.body()?.let {
                        if (replace) listAdapter?.clear()
                        listAdapter?.add(it)
                    }
                    next()
                }
            }
}
