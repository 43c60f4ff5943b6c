package zalmedor.vtuber.zalmedor.vtuber.views.adapters.timelines

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import zalmedor.vtuber.R
import zalmedor.vtuber.zalmedor.vtuber.fragments.timelines.VTuberFavoriteListFragment
import zalmedor.vtuber.zalmedor.vtuber.models.VTuberFavoriteListModel

/**
 * [RecyclerView.Adapter] that displays favourite VTubers by name and icon and reports taps to the
 * listener.
 */
class VTuberFavoriteListItemRecyclerViewAdapter(
        private val mListener: VTuberFavoriteListFragment.OnListFragmentInteractionListener?
) : RecyclerView.Adapter<VTuberFavoriteListItemRecyclerViewAdapter.ViewHolder>() {

    private val mValues: MutableList<VTuberFavoriteListModel> = ArrayList()

    // One listener serves all rows; it reads the row's model from the view tag.
    private val mOnClickListener = View.OnClickListener { v ->
        mListener?.onListFragmentInteraction(v.tag as VTuberFavoriteListModel)
    }

    fun add(items: List<VTuberFavoriteListModel>) {
        mValues.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Drops every row, so a reload shows only the favourites stored now.
     */
    fun clear() {
        mValues.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_timeline_list_item, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mValues[position]
        holder.name.text = item.fields.name
        Glide.with(holder.imageView.context).load(item.fields.icon_url).into(holder.imageView)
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
