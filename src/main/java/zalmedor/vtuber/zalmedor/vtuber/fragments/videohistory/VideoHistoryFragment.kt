/*
 * Shows a one-column list of history videos that a remote service returns for the ids
 * `Util.getVideoHistoryId` reads from the host activity, and drops any locally kept `pk` the
 * service no longer returns. `onViewCreated` builds the `RecyclerView` and its adapter, loads once
 * without a dialog, and wires pull-to-refresh. `onRefresh` scrolls to the top, stops the spinner,
 * clears the adapter and loads again behind a non-cancelable dialog. A delete from the adapter
 * arrives in `onClick`, which removes that id and then refreshes. `onAttach` runs before
 * `onViewCreated`, so the adapter gets the host's listener.
 */
package zalmedor.vtuber.zalmedor.vtuber.fragments.videohistory

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import dmax.dialog.SpotsDialog

import zalmedor.vtuber.R
import zalmedor.vtuber.api.VideoHistoryListInterface
import zalmedor.vtuber.api.creatVideoHistoryService
import zalmedor.vtuber.zalmedor.vtuber.models.VideoHistoryModel
import zalmedor.vtuber.zalmedor.vtuber.views.adapters.videohistory.VideoHistoryItemRecyclerViewAdapter
import zalmedor.vtuber.utils.Util

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideoHistoryFragment : Fragment(),
        VideoHistoryItemRecyclerViewAdapter.OnDeleteButtonListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set to the host activity in `onAttach` and cleared in `onDetach`; the adapter receives
     * whatever value it holds when `onViewCreated` runs.
     */
    private var listener: OnListFragmentInteractionListener? = null
    /**
     * The service is created on the first `fetchVideos` call and reused for every later request.
     */
    private val videoHistoryInterface: VideoHistoryListInterface by lazy { creatVideoHistoryService() }

    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: VideoHistoryModel)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_video_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView: RecyclerView = requireView().findViewById(R.id.video_history_recycler_view)
        with(recyclerView) {
            // A span count of 1 makes the grid a single vertical column.
            layoutManager = GridLayoutManager(this@VideoHistoryFragment.context, 1)
            adapter = VideoHistoryItemRecyclerViewAdapter(listener, this@VideoHistoryFragment)
        }
        // Passing false skips the dialog on the first load, which runs before the swipe listener
        // is attached.
        fetchVideos(false)
        val swipeLayout: SwipeRefreshLayout = requireView().findViewById(R.id.swipelayout)
        swipeLayout.setColorSchemeResources(R.color.md_red_500, R.color.md_green_500, R.color.md_blue_500, R.color.md_orange_500)
        swipeLayout.setOnRefreshListener(this@VideoHistoryFragment)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the interface, or attaching fails with a `RuntimeException`.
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
     * A dialog is built on every call but shown only when `isProcessDialog` is true; both
     * callbacks dismiss it only if it is showing.
     */
    private fun fetchVideos(isProcessDialog: Boolean = true) {
        val dialog = SpotsDialog.Builder()
                .setContext(context)
                .setMessage(getString(R.string.loading_text))
                .setCancelable(false)
                .build()
        if(isProcessDialog){
            dialog.show()
        }
        activity?.let {
            val videoHistoryIdList = Util.getVideoHistoryId(it)
            videoHistoryInterface.getVideos(videoHistoryIdList).enqueue(object : Callback<List<VideoHistoryModel>> {
                // On failure only the dialog is closed, so a list that `onRefresh` just cleared
                // stays empty.
                override fun onFailure(call: Call<List<VideoHistoryModel>>, t: Throwable) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun onResponse(call: Call<List<VideoHistoryModel>>, response: Response<List<VideoHistoryModel>>) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    // An unsuccessful response or a null body leaves the list and the stored ids
                    // unchanged.
                    if (response.isSuccessful) {
                        response.body()?.let { responseModel ->
                            val videos: MutableList<VideoHistoryModel> = mutableListOf()
                            val serverSidePk : MutableList<Int> = mutableListOf()
                            for (model in responseModel) {
                                videos.add(model)
                                serverSidePk.add(model.pk)
                            }
                            // Drop locally stored ids that the server no longer returns
                            for(pk in Util.getVideoHistoryIdList(it)){
                                // For example, if the server returns pk 3 and 5 while the local
                                // list holds 3, 4 and 5, only 4 is deleted.
                                if(!serverSidePk.contains(pk)){
                                    Util.deleteVideoHistoryId(it, pk)
                                }
                            }
                            // The view is gone if the user left before the response arrived.
                            val recyclerView: RecyclerView? = view?.findViewById(R.id.video_history_recycler_view)
                            (recyclerView?.adapter as? VideoHistoryItemRecyclerViewAdapter)?.add(videos)
                        }
                    }
                }
            })
        }
    }

    /**
     * Also called from `onClick`, so each delete triggers the same scroll, clear and dialog-backed
     * reload.
     */
    override fun onRefresh() {
        val recyclerView: RecyclerView? = requireView().findViewById(R.id.video_history_recycler_view)
        recyclerView?.smoothScrollToPosition(0)
        // The progress dialog of fetchVideos takes over from the pull-down spinner.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipelayout).isRefreshing = false
        (recyclerView?.adapter as? VideoHistoryItemRecyclerViewAdapter)?.clear()
        fetchVideos()
    }

    /**
     * A null item is ignored; the id is removed locally before the reload, so the next fetch no
     * longer asks for it.
     */
    override fun onClick(item: VideoHistoryModel?) {
        item?.let {
            activity?.let { _activity ->
                Util.deleteVideoHistoryId(_activity, it.pk)
                onRefresh()
            }
        }
    }


}
