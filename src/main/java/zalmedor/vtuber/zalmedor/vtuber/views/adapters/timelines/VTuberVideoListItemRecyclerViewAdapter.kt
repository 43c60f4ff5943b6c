package zalmedor.vtuber.zalmedor.vtuber.views.adapters.timelines

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import zalmedor.vtuber.R
import zalmedor.vtuber.fragments.timelines.VTuberVideoListFragment
import zalmedor.vtuber.models.VTuberVideoListModel

/**
 * [RecyclerView.Adapter] that displays videos by title and thumbnail and reports taps to the listener.
 */
class VTuberVideoListItemRecyclerViewAdapter(
        private val mListener: VTuberVideoListFragment.OnListFragmentInteractionListener?
) : RecyclerView.Adapter<VTuberVideoListItemRecyclerViewAdapter.ViewHolder>() {

    private val mValues: MutableList<VTuberVideoListModel> = ArrayList()

    // One listener serves all rows; it reads the row's model from the view tag.
    private val mOnClickListener = View.OnClickListener { v ->
        mListener?.onListFragmentInteraction(v.tag as VTuberVideoListModel)
    }

    /**
     * Appends a page of rows.
     */
    fun add(items: List<VTuberVideoListModel>) {
        mValues.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_timeline_list_item, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mValues[position]
        holder.name.text = item.title
        Glide.with(holder.imageView.context).load(item.thumbnail_url).into(holder.imageView)
        with(holder.mView) {
            tag = item
            setOnClickListener(mOnClickListener)
        }
    }

    override fun getItemCount(): Int = mValues.size

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val name: TextView = mView.findViewById(R.id.timeline_name)
        val imageView: ImageView = mView.findViewById(R.id.timeline_image)
    }
}
