/*
 * Lists watched videos as rows with a title, a thumbnail and a delete button. A row tap goes to
 * the fragment's interaction listener, and a delete tap goes to a separate, required listener. add
 * appends to the backing list and clear empties it, each followed by a full redraw.
 * onBindViewHolder tags the row view with its model for the shared row listener and gives the
 * delete button a listener that captures the bound item. Pressing delete does not change the list
 * here; it changes only through add and clear.
 */
package zalmedor.vtuber.zalmedor.vtuber.views.adapters.videohistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import zalmedor.vtuber.R
import zalmedor.vtuber.zalmedor.vtuber.fragments.videohistory.VideoHistoryFragment
import zalmedor.vtuber.zalmedor.vtuber.models.VideoHistoryModel

/**
 * [RecyclerView.Adapter] that can display a [VideoHistoryModel].
 */
class VideoHistoryItemRecyclerViewAdapter(
        private val mListener: VideoHistoryFragment.OnListFragmentInteractionListener?,
        private val mDeleteButtonListener: OnDeleteButtonListener
) : RecyclerView.Adapter<VideoHistoryItemRecyclerViewAdapter.ViewHolder>() {

    /**
     * Display order of history rows. It grows through add and empties only through clear.
     */
    private val mValues: MutableList<VideoHistoryModel> = ArrayList()

    /**
     * Built once in init and shared by all rows; it identifies the tapped video by the view tag,
     * so the tag must be set in onBindViewHolder.
     */
    private val mOnClickListener: View.OnClickListener

    interface OnDeleteButtonListener {
        fun onClick(item: VideoHistoryModel?)
    }

    init {
        mOnClickListener = View.OnClickListener { v ->
            val item = v.tag as VideoHistoryModel
            // Notify the listener that an item has been selected.
            mListener?.onListFragmentInteraction(item)
        }
    }

    fun add(items: List<VideoHistoryModel>) {
        for (model : VideoHistoryModel in items) {
            mValues.add(model)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.fragment_video_history_list_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mValues[position]
        holder.title.text = item.fields.title
        Glide.with(holder.imageView.context).load(item.fields.thumbnail_url).into(holder.imageView)

        with(holder.mView) {
            tag = item
            setOnClickListener(mOnClickListener)
        }

        // A new listener is created on every bind, so the captured item matches the row's current
        // data. When a holder is recycled, this replaces the previous one instead of keeping a
        // stale item.
        holder.deleteButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mDeleteButtonListener.onClick(item)
            }
        })
    }

    override fun getItemCount(): Int = mValues.size

    /**
     * After this call getItemCount returns 0, and the redraw removes all rows until add supplies
     * new items.
     */
    fun clear() {
        mValues.clear()
        notifyDataSetChanged()
    }

    inner class ViewHolder internal constructor(val mView: View) : RecyclerView.ViewHolder(mView) {
        val title: TextView = mView.findViewById(R.id.video_title)
        val imageView: ImageView = mView.findViewById(R.id.video_image)
        val deleteButton: Button = mView.findViewById(R.id.delete_button)
    }

}
